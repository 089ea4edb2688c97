/*
 * Shows a rules document in a dialog. newInstance stores a rule type in the fragment arguments,
 * initView reads it back and configures the web view, and initData asks the presenter to fetch
 * rules for that type. The presenter answers through getRulesSuccess, which puts the title in the
 * text view and renders the detail as HTML in the web view, or through getRulesFailed, which shows
 * the message as a toast. Tapping the close icon dismisses the dialog.
 */
package com.example.kunmingelectric.dialog.rule;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseDialogFragment;
import com.example.common.bean.response.web.WebBean;
import com.example.common.utils.ScreenUtil;
import com.example.common.utils.WebViewUtil;
import com.example.kunmingelectric.R;

public class ShowRulesDialog extends BaseDialogFragment<ShowRulesPresenter> implements ShowRulesContract.View, View.OnClickListener {
    /**
     * Passes the type through the arguments bundle rather than a field.
     */
    public static ShowRulesDialog newInstance(int rulesType) {
        ShowRulesDialog fragment = new ShowRulesDialog();
        Bundle args = new Bundle();
        args.putInt("rulesType", rulesType);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.tv_show_rule_title)
    TextView mTvShowRuleTitle;
    @BindView(R.id.wb_show_rule_content)
    WebView mWbShowRuleContent;
    @BindView(R.id.iv_show_rule_done)
    ImageView mIvShowRuleDone;
    /**
     * Stays 0 when no arguments were set, and that 0 is still sent to the presenter.
     */
    private int mType;
    @Override
    protected int getContentView() {
        return R.layout.dialog_show_rules;
    }
    @Override
    protected void initPresenter() {
        mPresenter = new ShowRulesPresenter();
    }
    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("rulesType");
        }
        WebViewUtil.setSetting(mWbShowRuleContent);
        mIvShowRuleDone.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on mType already having been read from the arguments in initView.
        mPresenter.getRules(mType);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.iv_show_rule_done:
                dismiss();
                break;
        }
    }

    @Override
    protected void initBackground() {
        mDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Fixes the dialog width at 330 dp, converted to pixels for the current screen density.
        params.width = ScreenUtil.dp2px(mContext,330);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setAttributes(params);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void initAnim() {

    }

    @Override
    public void getRulesSuccess(WebBean result) {
        // A null payload leaves the title and web view as they were.
        if (null != result) {
            mTvShowRuleTitle.setText(result.title);
            // The detail is loaded as a string with no base URL, so the HTML is wrapped by
            // WebViewUtil.getHtmlData first.
            mWbShowRuleContent.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(result.detail), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void getRulesFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void goToFixing() {

    }
}
