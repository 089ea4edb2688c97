/*
 * Runs the main screen: a three-page pager with a tab bar, plus a cart button. initView first
 * checks the device with SafetyUtil; if either check fires, it shows a dialog that can only end by
 * killing the app. It then builds the pages and tabs, requests storage write permission, and
 * guards the last page and the cart behind the login flag kept in mSpUtil. The middle page and tab
 * are invisible placeholders, so indexes 0 and 2 are the real home and mine pages, and onNewIntent
 * and onActivityResult switch tabs by those indexes.
 */
package com.example.kunmingelectric.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.kunmingelectric.MyApplication;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ContentPagerAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.ui.cart.CartActivity;
import com.example.kunmingelectric.ui.home.HomeFragment;
import com.example.kunmingelectric.ui.me.view.AccountInfoActivity;
import com.example.kunmingelectric.ui.me.view.MeFragment;
import com.example.kunmingelectric.utils.SafetyUtil;
import com.example.kunmingelectric.widget.UnScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.uvp_main)
    UnScrollViewPager mUvpMain;
    @BindView(R.id.tl_main)
    TabLayout mTlMain;
    @BindView(R.id.iv_main_cart)
    ImageView mIvMainCart;

    private List<String> mMenuNames;
    private List<Fragment> mMenuFragments;
    private List<Integer> mMenuImgs;
    private HomeFragment mHomeFragment;
    private MeFragment mMeFragment;
    private ContentPagerAdapter mPagerAdapter;

    /**
     * Tab index taken from the latest Intent's position extra, or -1 when the extra is absent.
     */
    private int mPosition;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The dialog is not cancelable and has no cancel button, so confirming, which kills the
        // process, is the only way out. show does not block, so the setup below still runs while
        // the dialog is up.
        if (SafetyUtil.isFeatures() || SafetyUtil.isDeviceRooted()) {
            Dialog notice = new ConfirmDialog.Builder(mContext)
                    .setText("提示")
                    .setSecondText("检测到App运行环境不安全，将关闭应用")
                    .setNoCancel()
                    .setClickConfirmListener(dialog -> MyApplication.exitWithKill())
                    .create();
            notice.setCancelable(false);
            notice.show();
        }

        initNavigation();
        checkPermission();
        //点击购物车按钮
        mIvMainCart.setOnClickListener(this);
        //调页面时判定有没有登录
        mUvpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the mine page. Without the login flag, the pager snaps back to home
                // before login opens, so the mine page does not stay selected.
                if (position == 2) {
                    if (!(boolean) mSpUtil.getData("login_is_login", false)) {
                        mUvpMain.setCurrentItem(0);
                        goToLogin();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initData() {
        transparentAndFitSystemWindows(true, false);
    }

    private void initNavigation() {
        mMenuNames = new ArrayList<>();
        mMenuNames.add(getString(R.string.str_main_home));
        // The three lists are parallel by index. Entry 1 is a placeholder with an empty name, a
        // plain Fragment and no image (0).
        mMenuNames.add("");
        mMenuNames.add(getString(R.string.str_main_mine));
        mMenuFragments = new ArrayList<>();
        mHomeFragment = new HomeFragment();
        mMeFragment = new MeFragment();
        mMenuFragments.add(mHomeFragment);
        mMenuFragments.add(new Fragment());
        mMenuFragments.add(mMeFragment);
        mMenuImgs = new ArrayList<>();
        mMenuImgs.add(R.drawable.bg_select_menu_home);
        mMenuImgs.add(0);
        mMenuImgs.add(R.drawable.bg_select_menu_mine);
        mPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), mMenuNames, mMenuFragments);
        mUvpMain.setAdapter(mPagerAdapter);
        // A limit of 3 covers all three pages, so every page's fragment stays created while
        // switching tabs.
        mUvpMain.setOffscreenPageLimit(3);
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
        mTlMain.setupWithViewPager(mUvpMain);

        // Each tab gets the custom layout, filled from the parallel lists. The placeholder tab is
        // made invisible but still takes its slot in the fixed-mode bar, which keeps the visible
        // tabs lined up with pages 0 and 2.
        for (int i = 0; i < mMenuNames.size(); i++) {
            TabLayout.Tab tab = mTlMain.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_item_tab);
                ImageView lineImg = tab.getCustomView().findViewById(R.id.iv_item_line);
                ImageView menuImg = tab.getCustomView().findViewById(R.id.iv_item_tab);
                TextView menuTitle = tab.getCustomView().findViewById(R.id.tv_item_tab);
                lineImg.setImageResource(R.drawable.bg_select_menu_line);
                menuImg.setImageResource(mMenuImgs.get(i));
                menuTitle.setText(mMenuNames.get(i));
                if (i == 1) {
                    ((View) tab.view).setVisibility(View.INVISIBLE);
                }
            }
        }

        // Marks the first tab's custom view as selected so it shows the selected look at start.
        mTlMain.getTabAt(0).getCustomView().setSelected(true);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_main_cart) {
            // The cart needs both a login and a 购物车/加购 entry in the saved permission map. Without
            // a login it opens login; without the entry it shows a no-permission toast.
            if (!(boolean) mSpUtil.getData("login_is_login", false)) {
                goToLogin();
            } else {
                if (CheckUserAuth("购物车/加购")) {
                    startActivity(new Intent(mContext, CartActivity.class));
                } else {
                    showToast(mContext.getResources().getString(R.string.str_error_no_auth));
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a present position extra switches tabs, and its value must be a tab index from 0 to
        // 2.
        mPosition = intent.getIntExtra("position", -1);
        if (mPosition != -1) {
            mTlMain.getTabAt(mPosition).select();
        }
    }

    //用于检查权限
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for storage write permission, with request code 1, only when it is not already
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 用于验证用户权限
     */
    private boolean CheckUserAuth(String otherModelUrl) {
        // Returns true when the stored map contains otherModelUrl as a key, whatever its value; a
        // missing map gives false.
        boolean hasAuth = false;
        HashMap hashMapData = mSpUtil.getHashMapData("SpKeyAuthMap", UserAuthBean.class);
        if (hashMapData != null && hashMapData.containsKey(otherModelUrl)) {
            hasAuth = true;
        }
        return hasAuth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //退出登录时回到首页
        if (resultCode == AccountInfoActivity.LOGOUT_SUCCESS) {
            mTlMain.getTabAt(0).select();

        }
    }
}
