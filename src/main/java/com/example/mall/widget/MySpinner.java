/*
 * Overlay drop-down list: a RecyclerView of SpinnerBean rows above a background area, inflated
 * into this FrameLayout and kept hidden until show is called. Style attributes are read into a
 * SpinnerStyleBean before inflation, and setData hands that bean to each new SpinnerAdapter it
 * creates. Checked and cancel-checked listeners are stored here, so they reach the adapter whether
 * they are set before or after setData. show and hide toggle visibility with animations, guarded
 * by isShowing, and tapping the background calls hide.
 */
package com.example.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.mall.R;
import com.example.mall.adapter.SpinnerAdapter;
import com.example.mall.bean.SpinnerBean;
import com.example.mall.bean.SpinnerStyleBean;

import java.util.List;

public class MySpinner extends FrameLayout{

    private Context mContext;
    private View mRootView;

    private RecyclerView mRvSpinnerMain;
    private RelativeLayout mRlytSpinnerBg;

    private List<SpinnerBean> mData;
    private SpinnerStyleBean mStyleBean;

    private SpinnerAdapter mAdapter;
    private SpinnerAdapter.OnItemCheckedListener mCheckedListener;
    private SpinnerAdapter.OnItemCancelCheckedListener mCancelCheckedListener;

    private boolean isShowing;

    public MySpinner(Context context) {
        this(context, null);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initAttr runs first and uses the constructor's context, because mContext is only
        // assigned inside initView.
        initAttr(context,attrs);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // With attachToRoot true, inflate returns its root argument. That makes mRootView this
        // spinner itself, so its visibility hides or shows the whole widget.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner,this,true);
        mRlytSpinnerBg = mRootView.findViewById(R.id.rlyt_spinner_bg);
        mRvSpinnerMain = mRootView.findViewById(R.id.rv_spinner_main);

        // INVISIBLE rather than GONE, so the closed spinner still keeps its measured space in the
        // layout.
        mRootView.setVisibility(View.INVISIBLE);

        mRlytSpinnerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    private void initAttr(Context context, AttributeSet attributeSet){
        mStyleBean = new SpinnerStyleBean();

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MySpinner);

        // Pixel size, or -1 when the attribute is absent. type is also -1 when absent, and the tip
        // drawable is null.
        float textSize = typedArray.getDimension(R.styleable.MySpinner_textSize, -1.0f);
        // Colour resource ids, as SpinnerAdapter reads them; -1 marks a colour left unset.
        int textColorId = typedArray.getResourceId(R.styleable.MySpinner_textColor, -1);
        int textSelectedColorId = typedArray.getResourceId(R.styleable.MySpinner_textSelectedColor, -1);
        int lineColorId = typedArray.getResourceId(R.styleable.MySpinner_lineColor, -1);
        int type = typedArray.getInt(R.styleable.MySpinner_type, -1);
        Drawable drawable = typedArray.getDrawable(R.styleable.MySpinner_tipImage);

        mStyleBean.textSize = textSize;
        mStyleBean.textColorId = textColorId;
        mStyleBean.textSelectedColorId = textSelectedColorId;
        mStyleBean.lineColorId = lineColorId;
        mStyleBean.type = type;
        mStyleBean.image = drawable;

        typedArray.recycle();
    }

    public void setData(List<SpinnerBean> data){
        mData = data;

        // Replaces any previous adapter, so getSelectedList afterwards reads only from the one
        // built here.
        mAdapter = new SpinnerAdapter(mContext,mStyleBean);
        mAdapter.setData(mData);

        // Listeners registered before setData are applied here, since no adapter existed when they
        // were set.
        if(mCheckedListener != null){
            mAdapter.setOnItemCheckedListener(mCheckedListener);
        }

        if(mCancelCheckedListener != null){
            mAdapter.setOnItemCancelCheckedListener(mCancelCheckedListener);
        }

        mRvSpinnerMain.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSpinnerMain.setAdapter(mAdapter);
    }

    public void setItemCheckedListener(SpinnerAdapter.OnItemCheckedListener checkedListener){
        mCheckedListener = checkedListener;

        // Before setData there is no adapter, and the stored listener is applied once setData
        // builds one.
        if(mAdapter != null){
            mAdapter.setOnItemCheckedListener(mCheckedListener);
        }
    }

    public void setItemCancelCheckedListener(SpinnerAdapter.OnItemCancelCheckedListener cancelCheckedListener){
        mCancelCheckedListener = cancelCheckedListener;

        if(mAdapter != null){
            mAdapter.setOnItemCancelCheckedListener(mCancelCheckedListener);
        }
    }

    public List<SpinnerBean> getSelectedList(){
        // Needs setData to have run first, since mAdapter is only created there.
        return mAdapter.getSelectedList();
    }

    public boolean isSpinnerShowing(){
        return isShowing;
    }

    public void show(){
        if(!isShowing){
            mRootView.setVisibility(View.VISIBLE);
            mRvSpinnerMain.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_spinner_show));
            // Set at once, so a second show call during the opening animation does nothing.
            isShowing = true;
        }
    }

    public void hide(){
        if(isShowing){
            //执行动画
            Animation hideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_spinner_hide);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The list stays visible until the hide animation finishes and only then
                    // becomes INVISIBLE, so it can be seen leaving.
                    mRootView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mRvSpinnerMain.startAnimation(hideAnimation);
            // Cleared when the animation starts rather than when it ends, so isSpinnerShowing
            // reports false while the list is still on screen.
            isShowing = false;
        }

    }
}
