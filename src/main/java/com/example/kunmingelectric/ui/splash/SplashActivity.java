/*
 * Splash screen that picks the first real screen. It opens FixingActivity when the availability
 * check says the app cannot be used or the check fails, and MainActivity otherwise. initData
 * starts the check, then either shows the first-launch agreement dialog or starts a 500 ms timer.
 * The timer sets timeUp and the check answer sets checked, and whichever arrives second calls
 * doNext, which opens the next screen and finishes this one.
 */
package com.example.kunmingelectric.ui.splash;

import android.content.Intent;
import android.os.Handler;

import com.example.common.base.BaseActivity;
import com.example.kunmingelectric.MyApplication;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.dialog.FirstLoginDialog;
import com.example.kunmingelectric.ui.home.FixingActivity;
import com.example.kunmingelectric.ui.main.MainActivity;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    boolean isFix;

    private boolean checked;
    private boolean timeUp;

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SplashPresenter();
    }

    @Override
    protected void initView() {
        transparentAndFitSystemWindows(true, false);
    }

    @Override
    protected void initData() {
        mPresenter.checkCanUsed();
        // The flag defaults to true, so the agreement dialog appears until the user agrees once;
        // submit writes false, which sends later launches down the timer path.
        if ((Boolean) mSpUtil.getData("first_login_agree", true)) {
            showAgreeDialog();
        } else {
            startTimer();
        }
    }

    private void startTimer() {
        // Leaves after 500 ms, or when the availability check answers if that comes later.
        // isFix is read only when doNext runs, not when the timer starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                timeUp = true;
                if (checked) {
                    doNext();
                }
            }
        }, 500);
    }

    private void doNext() {
        if (isFix) {
            startActivity(new Intent(this, FixingActivity.class));
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }

    private void showAgreeDialog() {
        FirstLoginDialog dialog = new FirstLoginDialog(this, "");
        dialog.setDialogOnClickListener(new FirstLoginDialog.DialogOnClickListener() {
            @Override
            public void submit() {
                mSpUtil.putData("first_login_agree", false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        doNext();
                    }
                }, 200);
            }

            @Override
            public void cancel() {
                // Refusing the agreement ends the process through exitWithKill instead of moving
                // on to any screen.
                MyApplication.exitWithKill();
            }
        });
        dialog.show();
    }

    @Override
    public void checkCanUsedSuccess(boolean canUsed) {
        // canUsed false sets isFix, which leads to FixingActivity; canUsed true leads to
        // MainActivity.
        isFix = !canUsed;
        onCheckDone();
    }

    private void onCheckDone() {
        // The checked guard lets only the first answer, success or failure, trigger navigation.
        if (!checked) {
            checked = true;
            if (timeUp) {
                doNext();
            }
        }
    }

    @Override
    public void fail(String msg) {
        // A failed check is handled the same way as an answer that the app cannot be used.
        isFix = true;
        onCheckDone();
    }
}
