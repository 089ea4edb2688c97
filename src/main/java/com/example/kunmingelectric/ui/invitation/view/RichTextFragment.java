/*
 * Shows one HTML document, chosen by the type passed to newInstance, in a WebView the fragment
 * creates itself and adds to a LinearLayout. The request waits until two flags both hold:
 * isViewCreated, set in onActivityCreated, and isVisibleToUser, set through setUserVisibleHint.
 * Whichever of the two arrives last triggers the presenter call. The presenter answers through
 * getWebContentSuccess, which wraps the content with WebViewUtil and loads it, or through failed,
 * which shows a toast. onDestroy detaches and destroys the WebView.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.common.base.BaseFragment;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.invitation.contract.RichTextFragmentContract;
import com.example.kunmingelectric.ui.invitation.presenter.RichTextFragmentPresenter;

/**
 * 富文本显示
 * 控价目标模板/招标说明
 */
public class RichTextFragment extends BaseFragment<RichTextFragmentPresenter> implements RichTextFragmentContract.View, ViewPager.OnPageChangeListener {
    //控价目标模板
    public static final int TEMPLATE = 4;
    //招标说明
    public static final int EXPLAIN = 15;

    private WebView mWebView;

    /**
     * Used when the fragment has no arguments.
     */
    private int mType = TEMPLATE;

    @BindView(R.id.fragment_rich_text_ll)
    LinearLayout mLl;

    private boolean isViewCreated;//View是否创建 viewpager初始化多个fragment 默认会调到setUserVisibleHint
    private boolean isVisibleToUser;//fragment可见状态

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        loadData();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RichTextFragmentPresenter();
    }

    public static RichTextFragment newInstance(int type) {
        RichTextFragment fragment = new RichTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        mWebView = new WebView(mContext);
        mWebView.setWebViewClient(new WebViewClient());
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(-1, -1);
        mWebView.setLayoutParams(mWebViewLp);
        mLl.addView(mWebView);

    }

    /**
     * The three page-change callbacks are empty, so the listener interface adds no behaviour.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Every change to true after the view exists sends a new request, so the content is
        // fetched again each time the page becomes visible.
        loadData();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("fragmentType");
        }

    }


    private void loadData() {
        if (isViewCreated && isVisibleToUser) {
            mPresenter.getWebContent(mType);
        }
    }

    @Override
    public void getWebContentSuccess(WebBean bean) {
        if (bean != null) {
            WebViewUtil.setSetting(mWebView);
            // A null base URL is passed because the HTML is given as a string rather than fetched
            // from an address.
            mWebView.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(bean.detail), "text/html", "UTF-8", null);

        }
    }

    @Override
    public void failed(String error) {
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mLl != null) {
            // The WebView is removed from its parent before destroy() is called, the order WebView
            // requires.
            mLl.removeView(mWebView);
        }

        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rich_text;
    }

}
