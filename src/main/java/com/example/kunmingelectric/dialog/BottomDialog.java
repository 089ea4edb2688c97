/*
 * Builds a bottom-anchored, full-width choice dialog whose rows are TextViews added to a
 * LinearLayout. The rows come from a list of AvailableTimeBean dates, a list of plain strings, or
 * both. The Builder collects the title, lists, preselected text and listeners. create() turns them
 * into rows, each followed by a 1 dp divider, and tracks one green-highlighted row in
 * mCheckedView. Tapping a row moves the highlight, passes its text to BindViewListener and its
 * position to OnItemSelectedListener, then dismisses the dialog.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

import java.util.List;

public class BottomDialog extends Dialog {
    /**
     * The constructors are private, so instances come only from Builder.
     */
    private BottomDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    private BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The lists, preselected item and title are read once inside create(), so set them before
     * calling it. The two listeners are read when a row is clicked.
     */
    public static class Builder {
        private Context mContext;
        private BottomDialog dialog;
        private View view;
        private TextView mTvDialogTitle;
        private LinearLayout mLinearLayout;
        private List<AvailableTimeBean> mList;
        private List<String> mStringList;
        /**
         * The single highlighted row. It is shared by both lists, so with both lists set, a click
         * in either list unhighlights the previous row in the other.
         */
        private TextView mCheckedView;
        private BindViewListener mBindViewListener;
        private OnItemSelectedListener mOnItemSelectedListener;
        private String mSelectedItem;
        private String mTitle;
        /**
         * -1 selects the default 39 dp row. Any other value is the total per item including its 1
         * dp divider.
         */
        private int mItemHeightDp;


        public Builder(Context context) {
            mContext = context;
            // The dialog is created here rather than in create() so that setOnDismissListener can
            // attach to it straight away.
            dialog = new BottomDialog(context);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_time, null);
            mLinearLayout = view.findViewById(R.id.linear_item);
            mTvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        }

        public Builder addList(List<AvailableTimeBean> list) {
            mList = list;
            return this;
        }

        public Builder addStringList(List<String> stringList, int itemHeightDp) {
            mStringList = stringList;
            mItemHeightDp = itemHeightDp;
            return this;
        }

        public Builder setSelectItem(String item) {
            mSelectedItem = item;
            return this;
        }

        public Builder setDialogTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * A null listener is ignored, leaving any earlier one in place.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            if (listener != null) {
                dialog.setOnDismissListener(listener);
            }
            return this;
        }

        public Builder setBindViewListener(BindViewListener bindViewListener) {
            mBindViewListener = bindViewListener;
            return this;
        }

        public Builder setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
            this.mOnItemSelectedListener = onItemSelectedListener;
            return this;
        }

        public BottomDialog create() {
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            mTvDialogTitle.setText(mTitle);
            if (mList != null) {
                for (AvailableTimeBean availableTimeBean : mList) {
                    TextView textView = new TextView(mContext);
                    // With no preselection, the first available date becomes the default
                    // highlight. Later rows fall back to black on white.
                    if (mCheckedView == null && availableTimeBean.isAvailable()) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_green_52A828));
                        textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_CAEABA));
                        mCheckedView = textView;
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_black_363636));
                        textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white_FFFFFF));
                    }
                    // Unavailable rows are disabled, so their click listener does not fire. They
                    // are grayed, and this gray replaces the color picked just above.
                    if (!availableTimeBean.isAvailable()) {
                        textView.setEnabled(false);
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_gray_C4C4C4));
                    }
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    String date = availableTimeBean.getDate();
                    // A row matching the preselected text takes the highlight from the default.
                    // For example, with dates A (unavailable), B and C and a selection of "C", B
                    // is highlighted first, then reset when C is reached.
                    if (!TextUtils.isEmpty(mSelectedItem) && mSelectedItem.equals(date)){
                        if (mCheckedView != null){
                            mCheckedView.setTextColor(mContext.getResources().getColor(R.color.color_black_363636));
                            mCheckedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white_FFFFFF));
                        }
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_green_52A828));
                        textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_CAEABA));
                        mCheckedView = textView;
                    }
                    textView.setText(date);
                    // The clicked row takes the highlight, both listeners are told, and the dialog
                    // closes. The position comes from mList.indexOf, which matches by equals and
                    // returns the first equal bean.
                    textView.setOnClickListener((view) -> {
                        if (mCheckedView != null) {
                            mCheckedView.setTextColor(mContext.getResources().getColor(R.color.color_black_363636));
                            mCheckedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white_FFFFFF));
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_green_52A828));
                            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_CAEABA));
                            mCheckedView = textView;
                            if (mBindViewListener != null) {
                                mBindViewListener.onBindView(textView.getText().toString().trim());
                            }
                            if (mOnItemSelectedListener != null) {
                                mOnItemSelectedListener.onItemSelected(mList.indexOf(availableTimeBean));
                            }
                            dialog.dismiss();
                        }
                    });
                    // A 39 dp row plus the 1 dp divider gives 40 dp per date.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = ScreenUtil.dp2px(mContext, 39);
                    mLinearLayout.addView(textView, params);

                    // A divider follows every row, including the last.
                    View view = new View(mContext);
                    ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 1));
                    view.setLayoutParams(params1);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_E9E8E9));
                    mLinearLayout.addView(view);
                }
            }

            if (mStringList != null) {
                for (int i = 0; i < mStringList.size(); i++) {
                    String text = mStringList.get(i);
                    int pos = i;
                    TextView textView = new TextView(mContext);
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(text);
                    // With no preselected text, row 0 is highlighted by default.
                    if (TextUtils.isEmpty(mSelectedItem)){
                        if (i == 0) {
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_green_52A828));
                            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_CAEABA));
                            mCheckedView = textView;
                        } else {
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_black_363636));
                            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white_FFFFFF));
                        }
                    } else {
                        // When the preselected text matches no row here, nothing in this list is
                        // highlighted until a row is clicked.
                        if (mSelectedItem.equals(text)){
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_green_52A828));
                            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_CAEABA));
                            mCheckedView = textView;
                        } else {
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_black_363636));
                            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white_FFFFFF));
                        }
                    }

                    textView.setOnClickListener((view) -> {
                        // If nothing is highlighted yet, the clicked row stands in as the previous
                        // one. The block below then resets it and highlights it again, so the
                        // click is still handled.
                        if (mCheckedView == null) {
                            mCheckedView = textView;
                        }
                        if (mCheckedView != null) {
                            mCheckedView.setTextColor(mContext.getResources().getColor(R.color.color_black_363636));
                            mCheckedView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white_FFFFFF));
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_green_52A828));
                            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_green_CAEABA));
                            mCheckedView = textView;
                            if (mBindViewListener != null) {
                                mBindViewListener.onBindView(textView.getText().toString().trim());
                            }
                            if (mOnItemSelectedListener != null) {
                                mOnItemSelectedListener.onItemSelected(pos);
                            }
                            dialog.dismiss();
                        }
                    });
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // For example, a requested 45 dp gives a 44 dp row plus the 1 dp divider, 45
                    // dp in total. A requested -1 gives 39 dp plus 1 dp.
                    if (mItemHeightDp == -1) {
                        params.height = ScreenUtil.dp2px(mContext, 39);
                    } else {
                        params.height = ScreenUtil.dp2px(mContext, mItemHeightDp - 1);
                    }
                    mLinearLayout.addView(textView, params);

                    View view = new View(mContext);
                    ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 1));
                    view.setLayoutParams(params1);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_E9E8E9));
                    mLinearLayout.addView(view);
                }
            }
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The child count includes dividers, so three items (six children) already reach
                // the 200 dp cap, while two items (four children) wrap their content. With both
                // lists set, the counts of both add together.
                if (mLinearLayout.getChildCount() >= 5) {
                    lp.height = ScreenUtil.dp2px(mContext, 200);
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                dialogWindow.setAttributes(lp);
            }
            return dialog;
        }
    }

    /**
     * Receives the trimmed text of the tapped row just before the dialog is dismissed.
     */
    public interface BindViewListener {
        void onBindView(String text);
    }

    /**
     * Receives the tapped row's position. For a string row this is its index in the string list;
     * for a date row it is the index from mList.indexOf.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }
}
