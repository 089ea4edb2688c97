/*
 * Base dialog fragment that builds a dialog with no title and a window animation, shown full width
 * at the bottom of the screen on a transparent background. In onCreateView it inflates the
 * subclass layout, binds views, creates and attaches the presenter, then runs initView and
 * initData. onDestroy detaches the presenter and unbinds the views. The BaseView methods show
 * toasts and the shared loading dialog or open login by class name; goToFixing is left to
 * subclasses.
 */
package com.example.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.common.R;
import com.example.common.utils.SharedPreferencesUtil;
import com.example.common.utils.ToastUtil;
import com.example.common.widget.DialogHelper;

public abstract class BaseDialogFragment<T extends BasePresenter> extends DialogFragment implements BaseView {
    /**
     * TAG 即 当前对象类名
     */
    private static String TAG;
    /**
     * 当前Dialog
     */
    protected Dialog mDialog;
    /**
     * 根布局
     */
    protected View mRootView;
    /**
     * 当前Context
     */
    protected Context mContext;
    /**
     * 通用Presenter
     */
    protected T mPresenter;
    /**
     * ButterKnife解绑
     */
    private Unbinder mUnbinder;
    /**
     * 可见性
     */
    private boolean mIsVisible;
    /**
     * SpUtil
     */
    protected SharedPreferencesUtil mSpUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 获取布局
        mRootView = inflater.inflate(getContentView(), container, false);
        mContext = getActivity();
        TAG = this.getClass().getSimpleName();
        // 绑定控件
        mUnbinder = ButterKnife.bind(this, mRootView);
        mSpUtil = new SharedPreferencesUtil(mContext);
        // mIsVisible is read once from the user visible hint here and nothing in this class
        // changes it later. showProgress therefore only shows a dialog when the hint was true at
        // view creation.
        if (this.getUserVisibleHint()) {
            mIsVisible = true;
        }
        // Presenter
        initPresenter();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }

        // 初始化布局
        initView();
        // 数据加载
        initData();
        return mRootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // FEATURE_NO_TITLE is requested on the new dialog before any content is set, because
        // requesting a window feature after content is added throws.
        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initAnim reads mDialog, so it has to run after the dialog is assigned above.
        initAnim();
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and applies the window attributes once the dialog exists; overriding
        // initBackground replaces the bottom, full-width, transparent layout.
        initBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // View关联删除取消
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        // 解绑ButterKnife
        mUnbinder.unbind();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg, mContext);
    }

    @Override
    public void goToLogin() {
        mSpUtil.clear();
        Intent intent = new Intent();
        intent.setClassName(mContext, "com.example.kunmingelectric.ui.login.view.LoginActivity");
        startActivity(intent);
    }

    @Override
    public void showProgress(String msg) {
        if (mIsVisible) {
            DialogHelper.showLoadingDialog(mContext, msg);
        }
    }

    @Override
    public void hideProgress() {
        DialogHelper.dismissLoadingDialog(mContext);
    }


    /**
     * Dialog的入场动画
     */
    protected void initAnim() {
        // Sets the window animation from the library's animTranslate style; a subclass can
        // override this to use another style or none.
        mDialog.getWindow().getAttributes().windowAnimations = R.style.animTranslate;
    }

    /**
     * 初始化宽高和背景
     */
    protected void initBackground() {
        Window window = mDialog.getWindow();

        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only gravity and width change; the height keeps its current value.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(d);
            window.setAttributes(lp);
        }
    }

    /**
     * 加载布局
     *
     * @return
     */
    protected abstract int getContentView();

    protected abstract void initPresenter();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void initData();

}
