/*
 * Shows HTML text fetched by ContractPresenter in a WebView; the kind of content is an int passed
 * through getInstance and read back in initData, and the presenter answers through success or
 * fail.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.example.common.base.BaseFragment;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.meal.contract.ContractContract;
import com.example.kunmingelectric.ui.meal.presenter.ContractPresenter;

public class ContractFragment extends BaseFragment<ContractPresenter> implements
        ContractContract.View {

    @BindView(R.id.wb_content)
    WebView mWbContent;

    /**
     * Argument key; CONTRACT and PARAMS are values callers pass to getInstance.
     */
    public static final String TYPE = "meal_contract_type";
    public static final int CONTRACT = 4;
    public static final int PARAMS = 5;


    @Override
    protected void initPresenter() {
        mPresenter = new ContractPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_simple_web;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Relies on arguments set by getInstance; a missing TYPE gives -1, which is passed to the
        // presenter unchanged.
        int type = getArguments().getInt(TYPE,-1);
        mPresenter.getWebContent(type);
    }

    public static ContractFragment getInstance(int type) {
        ContractFragment packingFragment = new ContractFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        packingFragment.setArguments(bundle);
        return packingFragment;
    }

    @Override
    public void success(WebBean content) {
        // A null result leaves the WebView untouched.
        if (content != null) {
            WebViewUtil.setSetting(mWbContent);
            // The page is built from content.detail and loaded from a string rather than fetched
            // from a URL.
            mWbContent.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(content.detail),
                    "text/html", "UTF-8", null);
        }
    }

    @Override
    public void fail(String error) {
        // On failure only a toast appears, and the WebView keeps whatever it showed before.
        showToast(error);
    }
}
