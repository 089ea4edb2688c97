/*
 * Search box built from an inflated layout: an EditText inside a bordered container, plus an
 * optional clear button. Attributes are read into fields first. initView then applies them to the
 * container's background, the hint, and the text size and colour, and wires the listeners.
 * Pressing the keyboard's search action with non-empty text passes the text to the registered
 * OnSearchListener. Typing shows or hides the clear button when it is enabled, and tapping the
 * button empties the field.
 */
package com.example.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mall.R;

public class SearchView extends FrameLayout {

    private LinearLayout mLinearLayout;
    private EditText mEditText;
    private ImageView mImageView;

    /**
     * Stays null until setOnSearchListener receives a non-null listener; with none set, search
     * actions are not consumed.
     */
    private OnSearchListener mOnSearchListener;

    /**
     * 是否显示清除输入框按钮
     */
    private boolean isShowClear;
    /**
     * 提示文字
     */
    private String hint;
    /**
     * 边框宽度
     */
    private float borderWidth;
    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 圆角
     */
    private float corners;
    /**
     * 背景色
     */
    private int backgroundColor;



    public SearchView(@NonNull Context context) {
        this(context, null);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation precedes initAttr and initView, and initAttr precedes initView, because
        // initView looks up the inflated children and reads the attribute fields.
        View root = LayoutInflater.from(context).inflate(R.layout.search_view, this, true);

        initAttr(context, attrs);
        initView(root);

    }

    private void initView(View root) {
        mImageView = root.findViewById(R.id.search_clear);
        mEditText = root.findViewById(R.id.search_container);
        mLinearLayout = root.findViewById(R.id.search_parent);

        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the button again.
                mEditText.setText("");
            }
        });

        // The cast needs the container's background to be a GradientDrawable. mutate gives this
        // view its own drawable state, so the changes below do not alter other views that use the
        // same resource.
        GradientDrawable background = (GradientDrawable) mLinearLayout.getBackground().mutate();
        // -1 is the absent-attribute value; 0 is still applied and gives square corners.
        if (corners >= 0) {
            background.setCornerRadius(corners);
        }
        // Rounds the pixel width to the nearest whole pixel, so 2.6 becomes 3. Without the
        // attribute the width is 1dp in pixels, which is 3 on a density-3 screen.
        background.setStroke((int) (borderWidth + 0.5f), borderColor);
        if (backgroundColor != -1) {
            background.setColor(backgroundColor);
        }
        mEditText.setHint(hint);

        //点击软件盘上的搜索按钮时的监听
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchContent = getSearchContent();
                //点击搜索按钮且搜索内容不能为空
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchContent)) {
                    //开始搜索
                    if (mOnSearchListener != null) {
                        mOnSearchListener.onSearch(searchContent);
                        return true;
                    }
                }
                // Other actions, empty text or a missing listener return false and leave the event
                // to the editor's default handling.
                return false;

            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//搜索内容改变时隐藏或显示清除按钮
                // When the clear button is disabled, initView has already made it GONE, so text
                // changes leave it alone.
                if (!isShowClear) {
                    return;
                }
                if (TextUtils.isEmpty(s.toString())) {
                    // INVISIBLE keeps the button's space, so the text field does not shift as the
                    // button appears and disappears.
                    mImageView.setVisibility(INVISIBLE);
                } else {
                    mImageView.setVisibility(VISIBLE);
                }
            }
        });


        if (isShowClear) {
            // Matches the button to any text already present when the view is built.
            mImageView.setVisibility(TextUtils.isEmpty(getSearchContent()) ? INVISIBLE : VISIBLE);
        } else {
            mImageView.setVisibility(GONE);
        }

        if (textSize != -1) {
            // getDimension returned pixels, so the size is applied in pixel units to avoid scaling
            // it a second time.
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textColor != -1) {
            mEditText.setTextColor(textColor);
        }
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        corners = typedArray.getDimension(R.styleable.SearchView_search_corners, -1);
        // true turns the clear button on; it is off when the attribute is absent.
        isShowClear = typedArray.getBoolean(R.styleable.SearchView_search_hide_clear, false);
        hint = typedArray.getString(R.styleable.SearchView_search_hint);
        borderWidth = typedArray.getDimension(R.styleable.SearchView_search_border_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
        // Without the attribute, the border uses the red colour resource.
        borderColor = typedArray.getColor(R.styleable.SearchView_search_border_color, getResources().getColor(R.color.red));
        backgroundColor = typedArray.getColor(R.styleable.SearchView_search_background, -1);

        textSize = typedArray.getDimension(R.styleable.SearchView_textSize, -1);
        textColor = typedArray.getColor(R.styleable.SearchView_textColor, -1);

        typedArray.recycle();
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getSearchContent() {
        return mEditText.getText().toString();
    }


    public void setOnSearchListener(OnSearchListener onSearchListener) {
        // Null is ignored, so a listener, once set, cannot be cleared through this method.
        if (onSearchListener != null) {
            this.mOnSearchListener = onSearchListener;
        }
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public interface OnSearchListener {
        /**
         * 点击搜索
         *
         * @param keyword 搜索内容
         */
        void onSearch(String keyword);
    }

}
