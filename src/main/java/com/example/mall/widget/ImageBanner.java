/*
 * Shows a ViewPager of image pages with a text indicator of the form current/total, and can
 * advance pages on a timer. setData builds the adapter and picks the starting page. When looping
 * is enabled it also posts message 0, which the handler answers by moving one page forward and
 * re-posting itself every mTime milliseconds until stop removes it. The banner type read from
 * attributes decides both the adapter mode and whether the timer wraps the index itself.
 */
package com.example.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.utils.ScreenUtil;
import com.example.mall.R;
import com.example.mall.adapter.BannerAdapter;

import java.util.List;

public class ImageBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ViewPager mVpBannerMain;
    private TextView mTvBannerIndicator;

    /**
     * Built with the default constructor, so it runs on the looper of the thread that creates the
     * view. Each handled message schedules the next one, so a single pending message drives the
     * loop.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int currentIndex = mVpBannerMain.getCurrentItem();      //当前居中的条目

            switch (mBannerType) {          //有限
                case BANNER_TYPE_FINITE:
                    currentIndex++;     //切换到下一条条目

                    // With mSize 4, pages 0 to 3 are shown in turn and the step after page 3 jumps
                    // back to 0.
                    if (currentIndex == mSize) {    //切到最后一条，让它循环起来
                        mVpBannerMain.setCurrentItem(0);
                    } else {                //继续播放
                        mVpBannerMain.setCurrentItem(currentIndex);
                    }

                    mHandler.sendEmptyMessageDelayed(0,mTime);
                    break;
                default:          //无限
                    // The index only grows here; onPageSelected reduces it modulo mSize for the
                    // indicator.
                    mVpBannerMain.setCurrentItem(currentIndex + 1);
                    mHandler.sendEmptyMessageDelayed(0,mTime);
                    break;
            }
        }
    };

    private int mSize;
    private int mBannerType;
    private boolean mNeedLoop;
    private int mTime;
    /**
     * Values of the bannerType attribute, also passed on to BannerAdapter.
     */
    public  static final int BANNER_TYPE_FINITE = 0;
    public  static final int BANNER_TYPE_INFINITE = 1;

    public ImageBanner(Context context) {
        this(context,null);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageBanner);
        // A missing bannerType gives a finite banner, as BannerAdapter's own default.
        mBannerType = typedArray.getInt(R.styleable.ImageBanner_bannerType, BANNER_TYPE_FINITE);
        mNeedLoop = typedArray.getBoolean(R.styleable.ImageBanner_needLoop, false);
        // Delay between automatic page changes in milliseconds, 3000 when the attribute is absent.
        mTime = typedArray.getInt(R.styleable.ImageBanner_time,3000);
        typedArray.recycle();
    }

    private void initView(Context context){
        mContext = context;
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_banner,this, true);
        mVpBannerMain = root.findViewById(R.id.vp_banner_main);
        mTvBannerIndicator = root.findViewById(R.id.tv_banner_indicator);

        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        // Banner height is 40% of the screen width, so a 1080px wide screen gives 432px; the int
        // cast truncates any fraction.
        int itemHeight = (int) (screenWidth * 0.4);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,itemHeight);
        setLayoutParams(layoutParams);
    }

    /**
     * 默认设置数据，不带监听
     *
     * @param data   数据源
     */
    public void setData(List<String> data) {
        setData(data, null);
    }

    /**
     * 设置Banner数据，带监听
     *
     * @param data           数据源
     * @param onImageClickListener  项条目点击监听
     */
    public void setData(List<String> data, BannerAdapter.OnImageClickListener onImageClickListener) {
        if (data != null) {
            BannerAdapter mAdapter = new BannerAdapter(mContext, data, mBannerType);

            if (onImageClickListener != null) {
                mAdapter.setOnImageClickListener(onImageClickListener);
            }

            //设置数据源大小
            mSize = data.size();

            //设置标识
            mTvBannerIndicator.setText("1/" + mSize);

            //设置数据和监听
            mVpBannerMain.setAdapter(mAdapter);

            // Retains up to mSize pages on each side of the current one, so loaded pages are not
            // recreated while swiping.
            mVpBannerMain.setOffscreenPageLimit(mSize);

            //有限Banner默认显示第一个条目
            if (mBannerType == BANNER_TYPE_FINITE) {
                mVpBannerMain.setCurrentItem(0);
            } else {//无限轮播默认从第 mSize * 100 个item开始
                // Starting at mSize * 100 leaves room to swipe backwards. With 5 items this is
                // page 500, and 500 % 5 + 1 makes the indicator read 1/5.
                mVpBannerMain.setCurrentItem(mSize * 100);
            }

            mVpBannerMain.addOnPageChangeListener(this);

            if (mNeedLoop) {
                // Clearing first keeps repeated setData calls from starting a second timer chain.
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, mTime);
            }
        }
    }

    /**
     * Only halts the timer; the next setData call with looping enabled starts it again.
     */
    public void stop(){
        if(mHandler != null){
            mHandler.removeMessages(0);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Maps raw positions to 1-based item numbers, so position 502 with 5 items shows 3/5.
        mTvBannerIndicator.setText("" + (i % mSize + 1) + "/" + mSize);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
