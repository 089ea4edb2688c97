/*
 * Base fragment that, each time its view is created, inflates the subclass layout, rebinds views,
 * replaces and attaches the presenter, then runs initView and initData. The old bindings and
 * presenter are released first, because onCreateView can run again for the same fragment instance
 * while onDestroy runs only once. Visibility follows setUserVisibleHint, so the shared loading
 * dialog only appears for a fragment the user can see. Toasts and the login and maintenance
 * screens work as in the activity base.
 */
package com.example.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.common.utils.SharedPreferencesUtil;
import com.example.common.utils.ToastUtil;
import com.example.common.widget.DialogHelper;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    /**
     * 当前所在Activity
     */
    protected Context mContext;
    /**
     * TAG 即 当前对象类名
     */
    private static String TAG;
    /**
     * 通用Presenter
     */
    protected T mPresenter;
    /**
     * 根布局
     */
    protected View mRootView;
    /**
     * ButterKnife解绑
     */
    private Unbinder mUnbinder;
    /**
     * Fragment是否可见
     */
    private boolean mIsVisible;

    protected SharedPreferencesUtil mSpUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 获取布局
        mRootView = inflater.inflate(getContentView(), container, false);
        // mContext is the host activity, read again on each view creation.
        mContext = getActivity();
        TAG = this.getClass().getSimpleName();
        // 绑定控件
        if (null != mUnbinder) {
            // The view is made anew: the bindings to the previous view are undone first.
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        mSpUtil = new SharedPreferencesUtil(mContext);
        // Read at view creation from the user visible hint and kept current by
        // setUserVisibleHint; showProgress depends on it.
        if (this.getUserVisibleHint()) {
            mIsVisible = true;
        }
        // Presenter
        if (null != mPresenter) {
            // The view is made anew: the previous view's presenter is released before
            // initPresenter replaces it.
            mPresenter.detachView();
        }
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

    @Override
    public void onDestroy() {
        // Final release at the end of the fragment's life; view recreations before this point are
        // handled at the top of onCreateView.
        super.onDestroy();
        // View关联删除取消
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        // 解绑ButterKnife
        mUnbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView. The value is kept, and onCreateView can only
        // raise it to true, so a false hint stays false.
        mIsVisible = isVisibleToUser;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg,mContext);
    }

    @Override
    public void goToLogin() {
        mSpUtil.clear();
        Intent intent = new Intent();
        // setClassName resolves the target at run time, so a renamed class is not caught by the
        // compiler.
        intent.setClassName(mContext, "com.example.kunmingelectric.ui.login.view.LoginActivity");
        startActivity(intent);
    }

    @Override
    public void goToFixing() {
        Intent intent = new Intent();
        intent.setClassName(mContext, "com.example.kunmingelectric.ui.home.FixingActivity");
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
