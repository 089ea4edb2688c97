/*
 * Shows the fixing_activity layout and keeps the user on this screen by consuming the Back key;
 * presenter, view and data setup are left empty.
 */
package com.example.kunmingelectric.ui.home;

import android.view.KeyEvent;

import com.example.common.base.BaseActivity;
import com.example.kunmingelectric.R;

public class FixingActivity extends BaseActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true marks Back as handled, so super.onKeyDown never runs and the activity is
        // not finished; every other key falls through to the default handling.
        if(keyCode== KeyEvent.KEYCODE_BACK)
        {
            // 这里重写返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected int getContentView() {
        return R.layout.fixing_activity;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
