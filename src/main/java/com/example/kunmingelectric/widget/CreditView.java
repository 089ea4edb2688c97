/*
 * Shows a credit score either as a star bar or, for a score of zero, as a placeholder text in
 * place of the bar. Both setters reset visibility first and then pick a case by score. They differ
 * only in the placeholder text shown for zero.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kunmingelectric.R;

public class CreditView extends LinearLayout {

    private ImageView imageView;
    private MyRatingBar ratingBar;
    private TextView mTvCreditMain;
    private View mVMain;

    public CreditView(Context context) {
        this(context, null);
    }

    public CreditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mVMain = LayoutInflater.from(context).inflate(R.layout.layout_credit_view, this, true);
        mTvCreditMain = mVMain.findViewById(R.id.tv_credit_main);
        imageView = mVMain.findViewById(R.id.iv_credit);
        ratingBar = mVMain.findViewById(R.id.credit_rating);
    }

    //新的评分
    public void setNewCredit(int credit) {
        // Visibility is reset before the switch so a reused view does not keep the previous state.
        // Scores 1 to 5 set that many on the rating bar, and 0 swaps in the placeholder. Any other
        // value leaves the bar visible with whatever score it already held.
        mTvCreditMain.setVisibility(View.GONE);
        ratingBar.setVisibility(View.VISIBLE);

        switch (credit) {
            case 0:
                mTvCreditMain.setVisibility(View.VISIBLE);
                mTvCreditMain.setText("暂无评价");
                ratingBar.setVisibility(View.GONE);
                break;
            case 1:
                ratingBar.setScore(1);
                break;
            case 2:
                ratingBar.setScore(2);
                break;
            case 3:
                ratingBar.setScore(3);
                break;
            case 4:
                ratingBar.setScore(4);
                break;
            case 5:
                ratingBar.setScore(5);
                break;
        }
    }

    /**
     * Follows the same rules as setNewCredit, with a different placeholder text for a score of
     * zero.
     */
    public void setCredit(int credit) {
        mTvCreditMain.setVisibility(View.GONE);
        ratingBar.setVisibility(View.VISIBLE);

        switch (credit) {
            case 0:
                mTvCreditMain.setVisibility(View.VISIBLE);
                mTvCreditMain.setText("未参评");
                ratingBar.setVisibility(View.GONE);
                break;
            case 1:
                ratingBar.setScore(1);
                break;
            case 2:
                ratingBar.setScore(2);
                break;
            case 3:
                ratingBar.setScore(3);
                break;
            case 4:
                ratingBar.setScore(4);
                break;
            case 5:
                ratingBar.setScore(5);
                break;
        }
    }
}
