/*
 * Hosts the guide screen as tabs. initView creates empty title and fragment lists and hands them
 * to the pager adapter. initData then asks GuidePresenter for guide types. getGuideTypeSuccess
 * appends one title and one GuideFragment per type and notifies the adapter, so the tabs appear
 * only after the types arrive. Each resume reports a page-load event under the action bar title.
 */
package com.example.kunmingelectric.ui.guide.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.guide.GuideBean;
import com.example.common.bean.response.guide.GuideDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ContentPagerAdapter;
import com.example.kunmingelectric.ui.guide.contract.GuideContract;
import com.example.kunmingelectric.ui.guide.presenter.GuidePresenter;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideActivity extends BaseActivity<GuidePresenter> implements GuideContract.View {

    @BindView(R.id.tabLayout_guide)
    TabLayout mTabLayoutGuide;
    @BindView(R.id.viewPager_guide)
    ViewPager mViewPagerGuide;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;

    /**
     * These lists are shared by reference with the pager adapter. mTitles[i] labels mFragments[i],
     * so the two must always grow together.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private PagerAdapter mAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new GuidePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Removes the window background, leaving the layout to draw it.
        getWindow().setBackgroundDrawable(null);

        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        mFrameActionBarBack.setOnClickListener(view -> finish());
        mTvActionBarTitle.setText(getResources().getString(R.string.message_user_guide));

        // The adapter holds the same list objects that getGuideTypeSuccess appends to, so no new
        // adapter is needed when types arrive.
        mAdapter = new ContentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPagerGuide.setAdapter(mAdapter);
        // With this call, the tabs are built from the adapter's page titles and rebuilt when the
        // adapter reports a change.
        mTabLayoutGuide.setupWithViewPager(mViewPagerGuide);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from a detail screen, so one page-load
        // event is sent per resume using the title set in initView.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // getGuideTypeSuccess relies on the lists and adapter that initView created.
        mPresenter.getGuideType();
    }

    @Override
    public void getGuideTypeSuccess(Map<String, String> bean) {
        // Example: entries "1"→"Basics" and "2"→"Billing" give two tabs titled Basics and Billing,
        // whose fragments get type "1" and "2". An empty map adds no tabs.
        for (Map.Entry<String, String> entity : bean.entrySet()) {
            mTitles.add(entity.getValue());
            Fragment fragment = new GuideFragment();
            Bundle bundle = new Bundle();
            // The key "type" must match the one GuideFragment.initData reads from its arguments.
            bundle.putString("type", entity.getKey());
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Without this, the pager and tabs would not pick up the appended entries.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGuideListSuccess(GuideBean bean) {

    }

    @Override
    public void getGuideDetailSuccess(GuideDetailBean bean) {

    }

    @Override
    public void fail(String message) {
        showToast(message);
    }

    /**
     * No extras are needed; the screen loads its own tabs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }


    /**
     * 上报页面加载事件
     *
     * @param screen_name 页面标题
     */
    public void setActivityName(String screen_name) {
        PageLoadParams pageParam = new PageLoadParams();
        pageParam.setTitle(screen_name);
        pageParam.setEvent("PageLoad");
        // The user id comes from mSpUtil under "login_user_uid", using the given default when
        // nothing is stored.
        pageParam.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so the report's outcome has no effect on the screen.
        OkhttpManager.setPageLoad(pageParam, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String oldUrl, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
