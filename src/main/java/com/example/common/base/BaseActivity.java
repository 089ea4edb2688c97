/*
 * Base activity that sets up a subclass's layout, view bindings, presenter, EventBus subscription
 * and network receiver in a fixed order in onCreate, and undoes them in onDestroy. Subclasses give
 * the layout id and fill initPresenter, initView and initData, which run after the presenter slot
 * is filled and before the status bar is styled. It also measures the soft keyboard height and
 * keeps it in SharedPreferences. It implements BaseView with toasts and the shared loading dialog,
 * and opens the login and maintenance screens by class name.
 */
package com.example.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.common.bean.event.NetworkChangeEvent;
import com.example.common.other.NetworkConnectChangedReceiver;
import com.example.common.utils.SharedPreferencesUtil;
import com.example.common.utils.ToastUtil;
import com.example.common.widget.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type; subclasses assign mPresenter in initPresenter, and a null presenter is
 * allowed on both attach and detach.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * 当前对象Activity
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
     * ButterKnife解绑
     */
    private Unbinder mUnbinder;
    /**
     * Activity是否可见
     */
    private boolean mIsVisible;
    /**
     * 通用SpUtil
     */
    public SharedPreferencesUtil mSpUtil;
    /**
     * 状态栏字体是否为深色
     */
    private boolean darkMode = false;
    /**
     * 状态栏是否占位
     */
    private boolean fitSystemWindows = true;
    /**
     * 网络监听广播
     */
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取布局
        setContentView(getContentView());
        // mContext is the activity itself and is set before initView runs, so subclasses can use
        // it there.
        mContext = this;
        TAG = this.getClass().getSimpleName();
        // 绑定控件
        mUnbinder = ButterKnife.bind(this);
        // 将Aty加入栈中
        BaseApplication.addActivity(this);
        // 初始化SpUtil
        mSpUtil = new SharedPreferencesUtil(mContext);
        // 初始化可见性
        mIsVisible = true;
        // 初始化P
        initPresenter();
        // View关联
        if (null != mPresenter) {
            // The view is attached before initView and initData, so those can already call the
            // presenter.
            mPresenter.attachView(this);
        }
        // 订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化布局
        initView();
        // 数据加载
        initData();
        // 初始化网络监听广播
        initBroadcastReceiver();
        // Runs after initView and initData; the layout listener is only added while no keyboard
        // height is stored yet.
        getKeyboardHeight();
        // Applied last so that a call to transparentAndFitSystemWindows from initView or initData
        // takes effect; it also walks the content views, which setContentView has already built.
        transparentStatusBar();
    }

    /**
     * Returns at once when a nonzero keyboardHeight is stored, so measuring stops for good, across
     * launches, once it succeeds. Otherwise a global layout listener is attached and stays for the
     * activity's life: an early pass stores normalBottom and a later pass with the keyboard up
     * stores keyboardHeight.
     */
    protected void getKeyboardHeight() {
        int keyboardHeight = (int) mSpUtil.getData("keyboardHeight",0);
        if(keyboardHeight!=0) return;
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = decorView.getHeight();

                        //判断键盘是否显示
                        boolean isKeyboardShowing = (double)(r.bottom - r.top) / screenHeight <0.8;
                        // The keyboard counts as shown when the visible frame is under 80% of the
                        // decor height. "normalBottom" keeps the frame bottom from a pass with no
                        // stored value and the keyboard hidden, and the height is that value minus
                        // the current bottom.
                        // Example: 1920 normal, 1100 with keyboard gives 820.
                        int lastValue = (int) mSpUtil.getData("normalBottom",0);
                        if(lastValue==0 && !isKeyboardShowing){
                            mSpUtil.putData("normalBottom",r.bottom);
                        }
                        if(isKeyboardShowing && lastValue!=0){
                            mSpUtil.putData("keyboardHeight",lastValue-r.bottom);
                        }
                    }
                });
    }

    private void transparentStatusBar() {
        Window window = getWindow();
        if (null != window) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6.0
                // When darkMode is true the light-status-bar flag is left off, and when it is
                // false the flag is set; LAYOUT_FULLSCREEN lets content draw under the status bar
                // in both branches.
                window.getDecorView().setSystemUiVisibility((darkMode ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // With fitSystemWindows the bar gets a solid color, white here and gray below API
                // 23, which has no light-status-bar flag; otherwise the bar is transparent.
                window.setStatusBarColor(fitSystemWindows ? Color.WHITE : Color.TRANSPARENT);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(fitSystemWindows ? Color.GRAY : Color.TRANSPARENT);
            }
        }
        fitSystemWindows((ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * 遍历所有的View
     *
     * @param parentGroup
     */
    private void fitSystemWindows(ViewGroup parentGroup) {
        View childView;
        // Recurses through every descendant of the content view, not only its direct children.
        // Each view gets fitsSystemWindows and each group gets clipToPadding, both set to the same
        // flag.
        int count = parentGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            childView = parentGroup.getChildAt(i);
            childView.setFitsSystemWindows(fitSystemWindows);
            if (childView instanceof ViewGroup) {
                ((ViewGroup) childView).setClipToPadding(fitSystemWindows);
                fitSystemWindows((ViewGroup) childView);
            }
        }
    }

    /**
     * Only stores the flags. They take effect when onCreate calls transparentStatusBar, so in this
     * class a call made after onCreate changes nothing.
     */
    protected void transparentAndFitSystemWindows(boolean darkMode, boolean fitSystemWindows) {
        this.darkMode = darkMode;
        this.fitSystemWindows = fitSystemWindows;
    }

    /**
     * 初始化网络监听广播
     */
    private void initBroadcastReceiver() {
        // Registered here and unregistered in onDestroy. The filter covers the connectivity action
        // and the two Wi-Fi state actions.
        mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(mNetworkConnectChangedReceiver, filter);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭Dialog
        if (null != DialogHelper.getLoadingDialog() && DialogHelper.getLoadingDialog().isShowing()) {
            DialogHelper.getLoadingDialog().dismiss();
        }
        DialogHelper.release();
        // View关联删除 取消订阅
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 解绑广播
        unregisterReceiver(mNetworkConnectChangedReceiver);
        // 解绑ButterKnife
        mUnbinder.unbind();
        // 将Aty退出栈
        BaseApplication.removeActivity(this);

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg, mContext);
    }

    @Override
    public void goToLogin() {
        // Clears the store behind mSpUtil, which getKeyboardHeight also writes to, then opens
        // login. setClassName resolves the target at run time, so a renamed class is not caught by
        // the compiler.
        mSpUtil.clear();
        Intent intent = new Intent();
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
        // Skipped when mIsVisible is false; in this class it is only set, to true, in onCreate.
        if (mIsVisible) {
            DialogHelper.showLoadingDialog(mContext, msg);
        }
    }

    @Override
    public void hideProgress() {
        DialogHelper.dismissLoadingDialog(mContext);
    }

    /**
     * 网络变化事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetworkChangeEvent event) {
        // EventBus delivers this on the main thread because the activity registers in onCreate;
        // only events with isChanged set produce the toast.
        if (event.isChanged) {
            showToast("App网络已切换");
        }
    }
}
