/*
 * Shows one report. Its title and time come straight from the launching intent, and its body is a
 * column of images loaded from the URLs returned for ReportPresenter.getReportContent. start
 * writes the four extras, initView reads them back, and initData then uses id to request the
 * content. On success each URL becomes a full-width ImageView that Glide fills and that is
 * appended to mLinearImg; on failure a toast is shown. Each onResume sends a page-load event with
 * the action-bar title.
 */
package com.example.kunmingelectric.ui.message.view;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.message.ReportBean;
import com.example.common.bean.response.message.ReportDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.message.contract.ReportContract;
import com.example.kunmingelectric.ui.message.presenter.ReportPresenter;
import com.example.kunmingelectric.utils.OkhttpManager;

import java.io.IOException;

/**
 * 报表详情界面
 */
public class ReportDetailActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {

    /**
     * Extra keys written by start and read in initView; the same keys must be used in both places.
     */
    private static final String REPORT_ID = "report_id";
    private static final String REPORT_TITLE = "report_title";
    private static final String REPORT_TIME = "report_time";
    private static final String REPORT_TYPE = "report_type";

    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_report_title)
    TextView mTvReportTitle;
    @BindView(R.id.tv_report_time)
    TextView mTvReportTime;
    @BindView(R.id.linear_img)
    LinearLayout mLinearImg;

    /**
     * Report id from the intent, -1 when absent, sent to the presenter as is.
     */
    private int id;
    private String title;
    private String time;

    @Override
    protected void initPresenter() {
        mPresenter = new ReportPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra(REPORT_ID, -1);
        title = getIntent().getStringExtra(REPORT_TITLE);
        time = getIntent().getStringExtra(REPORT_TIME);

        mFrameActionBarBack.setOnClickListener(view -> {
            finish();
        });
        // type only sets the title: 1 gives the quick-report detail title, and any other value
        // gives the month-report one.
        int type = getIntent().getIntExtra(REPORT_TYPE, -1);
        mTvActionBarTitle.setText(type == 1 ? getResources().getString(R.string.message_detail_fast) :
                getResources().getString(R.string.message_detail_month));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // Title and time are shown at once from the intent, without waiting for the content
        // request.
        mPresenter.getReportContent(id);
        mTvReportTitle.setText(title);
        mTvReportTime.setText(time);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_detail;
    }

    public static void start(Context context, int id, int type, String title, String time) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(REPORT_ID, id);
        intent.putExtra(REPORT_TITLE, title);
        intent.putExtra(REPORT_TIME, time);
        intent.putExtra(REPORT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void getReportListSuccess(ReportBean bean) {

    }

    @Override
    public void getReportContentSuccess(ReportDetailBean bean) {
        // Images are added in the order of the URL list. Example: three URLs give three stacked
        // ImageViews, each as wide as the parent and as tall as its loaded image.
        for (String value : bean.getUrlList()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide loads asynchronously, so each view starts empty and fills when its image
            // arrives.
            Glide.with(mContext).load(value).into(imageView);
            mLinearImg.addView(imageView);
        }
    }

    @Override
    public void fail(String message) {
        // Shows only a toast; the title and time set in initData stay on screen.
        showToast(message);
    }

    /**
     * 上报页面加载事件
     */
    public void setActivityName(final String title) {
        // Builds the page-load event from the given title and the stored uid, with an empty-string
        // default. Both callbacks ignore the result.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(title);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String message, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
