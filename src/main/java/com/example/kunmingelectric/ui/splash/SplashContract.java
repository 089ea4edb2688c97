/*
 * Contract between the splash view and its presenter: one availability check, answered by either a
 * boolean result or a failure message.
 */
package com.example.kunmingelectric.ui.splash;

import com.example.common.base.BaseView;

public interface SplashContract {
    interface View extends BaseView {
        void checkCanUsedSuccess(boolean canUsed);

        void fail(String msg);
    }

    interface Presenter {
        void checkCanUsed();
    }
}
