package com.example.common.base;

/**
 * Implemented by the base Activity, Fragment and dialog classes, so presenters drive any of them
 * alike.
 */
public interface BaseView {
    /**
     * 错误提示
     *
     * @param msg
     */
    void showToast(String msg);

    /**
     * 错误码，跳转登录界面
     */
    void goToLogin();

    /**
     * 跳转维护界面
     */
    void goToFixing();

    /**
     * 显示进度条
     */
    void showProgress(String msg);

    /**
     * 隐藏进度条
     */
    void hideProgress();


}
