/*
 * Shows one guide. start puts the guide id into the intent, initView reads it back, and initData
 * asks GuidePresenter for that guide's details. On success, the name, the formatted update time
 * and the HTML content fill two text views and a WebView, and a page-load event is reported under
 * the guide name. Failures appear as a toast.
 */
package com.example.kunmingelectric.ui.guide.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.guide.GuideBean;
import com.example.common.bean.response.guide.GuideDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.guide.contract.GuideContract;
import com.example.kunmingelectric.ui.guide.presenter.GuidePresenter;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;
import java.util.Map;

public class GuideDetailActivity extends BaseActivity<GuidePresenter> implements GuideContract.View {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title_time)
    TextView mTitleTime;
    @BindView(R.id.web_content)
    WebView mWebContent;

    /**
     * Intent extra key, shared by start when writing the id and by initView when reading it.
     */
    private static final String GUIDE_ID = "guide_id";

    private int mGuideId;

    @Override
    protected void initPresenter() {
        mPresenter = new GuidePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide_detail;
    }

    /**
     * Shorthand for loading a string resource; it is used for the action bar title and the time
     * format.
     */
    private String resource(@StringRes int id) {
        return getResources().getString(id);
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);

        mFrameActionBarBack.setOnClickListener(view -> finish());
        mTvActionBarTitle.setText(resource(R.string.message_guide_detail));

        // If the activity was opened without this extra, -1 is stored and passed on to the detail
        // request.
        mGuideId = getIntent().getIntExtra(GUIDE_ID, -1);

        // With a WebViewClient set, links tapped in the content load inside this WebView instead
        // of going to another app.
        mWebContent.setWebViewClient(new WebViewClient());

    }

    @Override
    protected void initData() {
        // This reads mGuideId, so it depends on initView having already set it.
        mPresenter.getGuideDetail(mGuideId);
    }

    /**
     * This is the entry point that supplies the guide id this screen needs; GuideFragment calls it
     * with a tapped item's id.
     */
    public static void start(Context context, int guideId) {
        Intent intent = new Intent(context, GuideDetailActivity.class);
        intent.putExtra(GUIDE_ID, guideId);
        context.startActivity(intent);
    }

    @Override
    public void getGuideTypeSuccess(Map<String, String> bean) {

    }

    @Override
    public void getGuideListSuccess(GuideBean bean) {

    }

    @Override
    public void getGuideDetailSuccess(GuideDetailBean bean) {
        mTvTitle.setText(bean.getName());
        // message_guide_time serves as a format string, and the update time fills its placeholder.
        mTitleTime.setText(String.format(resource(R.string.message_guide_time), bean.getUpdateTime()));
        // The content is wrapped by CommonUtil.getHtmlData before loading. With a null encoding,
        // loadData does not treat the string as base64.
        mWebContent.loadData(CommonUtil.getHtmlData(bean.getContent()), "text/html;charset=utf-8", null);
        // The event is reported here rather than in onResume, so it carries the guide name and is
        // sent only after the detail has loaded.
        setActivityName(bean.getName());
    }

    @Override
    public void fail(String message) {
        showToast(message);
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
        pageParam.setUUID((String) mSpUtil.getData("login_user_uid", ""));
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
