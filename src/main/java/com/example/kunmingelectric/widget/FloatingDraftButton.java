/*
 * A floating action button the user can drag around the screen, carrying any registered child
 * buttons along. On release it snaps to the nearer side edge, and a short press is reported
 * through OnFloatClickListener. Screen size and status bar height are read once at construction
 * and bound the drag, and setBottomMargin shrinks the usable height. Dragging works only while
 * every registered child button is hidden.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.common.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * @desc 浮动的按钮，可拖动，适配了底部按钮
 */

public class FloatingDraftButton extends FloatingActionButton implements View.OnTouchListener {
    //点击回调
    private OnFloatClickListener mListener;
    //屏幕宽高
    private int screenWidth;
    private int screenHeight;
    //状态栏高度
    private int statusBarHeight;
    //相应坐标
    private int lastX;
    private int lastY;
    private int originX;
    private int originY;

    //跟随拖动的子按钮
    private ArrayList<FloatingActionButton> floatingActionButtons = new ArrayList<>();

    public FloatingDraftButton(Context context) {
        this(context, null);
    }

    public FloatingDraftButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingDraftButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
        statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        setOnTouchListener(this);
    }

    /**
     * 设置底部边距,用于去除底部按钮
     */
    public void setBottomMargin(Context context, int bottomMargin) {
        // The dp margin is converted to px and subtracted from the current height, so two calls
        // subtract it twice.
        screenHeight = screenHeight - ScreenUtil.dp2px(context, bottomMargin);
    }

    public interface OnFloatClickListener {
        void OnClick();
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        mListener = listener;
    }

    public void registerButton(FloatingActionButton floatingActionButton) {
        floatingActionButtons.add(floatingActionButton);
    }

    public ArrayList<FloatingActionButton> getButtons() {
        return floatingActionButtons;
    }

    public int getButtonSize() {
        return floatingActionButtons.size();
    }

    /**
     * Returns true when the list is empty or when no registered button is VISIBLE. A single
     * visible child blocks dragging.
     */
    public boolean isDraftable() {
        boolean flag = true;
        for (FloatingActionButton floatingActionButton : floatingActionButtons) {
            if (floatingActionButton.getVisibility() == View.VISIBLE) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    /**
     * Children get exactly the bounds of this button, so they move overlapping it rather than
     * keeping their own offsets.
     */
    private void slideButton(int l, int t, int r, int b) {
        for (FloatingActionButton floatingActionButton : floatingActionButtons) {
            floatingActionButton.layout(l, t, r, b);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false while a child is visible leaves the event to the button's normal touch
        // handling.
        if (!isDraftable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下时的屏幕横坐标
                lastX = (int) event.getRawX();
                //记录按下时的屏幕纵坐标
                lastY = (int) event.getRawY();
                originX = lastX;
                originY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                //移动坐标,用当前位置+移动距离
                int dx = (int) event.getRawX() - lastX;//移动距离
                // Movement is measured in raw screen coordinates from the previous event, not from
                // the press point, so each move applies only the new delta.
                int dy = (int) event.getRawY() - lastY;

                int left = v.getLeft() + dx;
                int right = v.getRight() + dx;
                int top = v.getTop() + dy;
                int bottom = v.getBottom() + dy;

                // The clamps run in order, and later ones win. Top is first held at 0, then at the
                // status bar height, and a bottom past screenHeight finally pulls the top back up.
                // With a 150 px button and screen height 1800, a top of 1700 becomes bottom 1800
                // and top 1650.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }

                if (top < statusBarHeight) {
                    top = statusBarHeight;
                    bottom = top + v.getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }

                v.layout(left, top, right, bottom);
                //设置子按钮位置
                slideButton(left, top, right, bottom);

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                v.postInvalidate();
                break;

            // On release the button snaps to the left edge when the finger is in the left half of
            // the screen, and to the right edge otherwise, keeping its vertical position.
            case MotionEvent.ACTION_UP:
                //避免手指拖动至边框时没有自动吸附
                if ((int) event.getRawX() < screenWidth / 2) {
                    v.layout(0, v.getTop(), v.getWidth(), v.getBottom());
                } else {
                    v.layout(screenWidth - v.getWidth(), v.getTop(), screenWidth, v.getBottom());
                }
                slideButton(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

                // Adds horizontal and vertical travel from press to release, and 20 px or more
                // counts as a drag with no click. Pressing at (100, 200) and releasing at (110,
                // 215) gives 25, which is a drag. Releasing at (105, 208) gives 13, which is a
                // tap.
                int oddscope = Math.abs((int) event.getRawX() - originX) + Math.abs((int) event.getRawY() - originY);
                if (oddscope >= 20) {
                    return true;
                }

                if (mListener != null) {
                    mListener.OnClick();
                }

                break;
        }
        // Consuming every event keeps the button's own click handling from also running.
        return true;
    }
}
