/*
 * Shows a paged list of electricity tax records for a chosen month window, along with the
 * logged-in account name and a credit grade. Pull-to-refresh resets to page 1, and load-more asks
 * for the next page. Both go through getData, which rebuilds the shared params map from month,
 * page and size before calling the presenter. getElectricSuccess and fail then settle the refresh
 * layout, the page counter and the loadMore flag. The credit rating is fetched separately and
 * written back into the stored login user JSON when it changes. A LoginSuccessEvent reloads the
 * credit, the list and the account name.
 */
package com.example.kunmingelectric.ui.electricity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.LoginSuccessEvent;
import com.example.common.bean.response.electric.ElectricTaxBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.bean.response.me.CreditBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ElectricTaxAdapter;
import com.example.kunmingelectric.dialog.BottomDialog;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ElectricTaxActivity extends BaseActivity<ElectricTaxPresenter> implements ElectricTaxContract.View {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_evaluation)
    TextView mTvEvaluation;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.linear_time)
    LinearLayout mLinearTime;
    @BindView(R.id.recycler_electric)
    RecyclerView mRecyclerElectric;
    @BindView(R.id.refresh_electric)
    SmartRefreshLayout mRefreshElectric;
    @BindView(R.id.cart_empty_view)
    View mEmptyView;

    private ElectricTaxAdapter mAdapter;
    private List<String> mTimeList;
    /**
     * This is the month window sent to the server as a string. It is replaced by the number parsed
     * from the option chosen in the dialog.
     */
    private String month = "3";
    /**
     * Pages are 1-based. The counter is reset to 1 on refresh and on login, incremented before a
     * load-more request, and stepped back by fail.
     */
    private int page = 1;
    private final int size = 10;
    /**
     * This is true only between a load-more trigger and its result, and it decides whether rows
     * are appended or replace the list.
     */
    private boolean loadMore = false;
    /**
     * A single map is reused for every list request and is created in initData, so getData must
     * not run before initData.
     */
    private Map<String, Object> params;
    /**
     * The stored user may be absent or fail to parse, so every use checks it for null.
     */
    private LoginUserBean mUserBean;

    @Override
    protected void initPresenter() {
        mPresenter = new ElectricTaxPresenter();
    }

    @Override
    protected void initView() {
        mFrameActionBarBack.setOnClickListener(v -> finish());
        mTvActionBarTitle.setText(resource(R.string.electric_title));
        mAdapter = new ElectricTaxAdapter(mContext);

        mRecyclerElectric.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerElectric.setAdapter(mAdapter);

        // Refresh leaves loadMore false, so the result replaces the adapter's data instead of
        // being appended.
        mRefreshElectric.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        // The page is advanced before the request is sent. fail undoes this if the request goes
        // wrong.
        mRefreshElectric.setOnLoadMoreListener(refreshLayout -> {
            loadMore = true;
            page++;
            getData();
        });

        mTimeList = new ArrayList<>();
        // The account name is filled in only when the stored login JSON yields a user.
        mUserBean = JsonUtil.getObject((String) mSpUtil.getData("login_user_bean", ""), LoginUserBean.class);
        if (mUserBean != null)
            mTvName.setText(mUserBean.getAccount());
        }

    @Override
    protected void onResume() {
        super.onResume();
        // A page-load event with the current title is reported on every resume, not just the
        // first.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        // Capacity 8 leaves room for the three keys getData puts in.
        params = new HashMap<>(8);
        // The credit and list requests run independently, so their results can arrive in either
        // order.
        mPresenter.getCredit();
        getData();

        // The option labels are only read when the dialog opens, so filling them after the first
        // request is harmless.
        mTimeList.add(resource(R.string.electric_month_3));
        mTimeList.add(resource(R.string.electric_month_6));
        mTimeList.add(resource(R.string.electric_month_12));
        mTimeList.add(resource(R.string.electric_month_24));
        mTimeList.add(resource(R.string.electric_month_36));
    }

    @OnClick(R.id.linear_time)
    public void onClick(View view) {
        new BottomDialog.Builder(mContext)
                .addStringList(mTimeList, -1)
                .setSelectItem(mTvTime.getText().toString().trim())
                .setBindViewListener(selectMonth -> {
                    // Takes the text between "近" and "个" as the month count; for example, a label
                    // "近12个月" gives "12". Every option label must contain both characters in that
                    // order.
                    month = selectMonth.substring(selectMonth.indexOf("近") + 1, selectMonth.indexOf("个"));
                    mTvTime.setText(selectMonth);
                    // autoRefresh triggers the refresh listener, which resets page to 1 and sends
                    // the new month.
                    mRefreshElectric.autoRefresh();
                })
                .create().show();
    }

    private void getData() {
        // Clearing the map first means no key from an earlier request is carried over.
        params.clear();
        params.put("month", month);
        params.put("page", page);
        params.put("size", size);
        mPresenter.getElectricTaxList(params);
    }

    @Override
    public void getElectricSuccess(ElectricTaxBean bean) {
        mRefreshElectric.finishRefresh();
        // When the current page reaches the last page, load-more is closed. For example, with
        // totalPage 3, page 3 ends paging, while page 2 still allows more; a totalPage of 0 ends
        // it at page 1.
        if (bean.getPagination().getTotalPage() <= page) {
            mRefreshElectric.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshElectric.finishLoadMore();
        }

        // Appended pages keep the scroll position. A fresh load replaces the rows and scrolls back
        // to the top when there is anything to show.
        if (loadMore) {
            mAdapter.insertAll(bean.getResult());
            loadMore = false;
        } else {
            mAdapter.setData(bean.getResult());
            if (mAdapter.getItemCount() != 0) {
                mRecyclerElectric.smoothScrollToPosition(0);
            }
        }
        //判断是否有数据
        if (mAdapter.getItemCount() == 0) {
            // The empty view and the list swap visibility based on the adapter's count after the
            // update.
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerElectric.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerElectric.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCreditSuccess(CreditBean bean) {
        // The numeric rating is turned into a grade by getCredit and inserted into the
        // electric_credit format string.
        mTvEvaluation.setText(String.format(mContext.getResources().getString(R.string.electric_credit), getCredit(bean.getCreditRating())));

        if (mUserBean != null) {
            // The stored user JSON is rewritten only when the rating differs, which keeps the
            // cached login user in step with the server.
            if (bean.getCreditRating() != mUserBean.getExtension().getCreditRating()) {
                mUserBean.getExtension().setCreditRating(bean.getCreditRating());
                mSpUtil.putData("login_user_bean", JsonUtil.toJson(mUserBean));
            }
        }
    }

    @Override
    public void fail(String msg) {
        // fail is shared by the list and credit requests, so both refresh and load-more are ended
        // as failed whichever request it was.
        mRefreshElectric.finishRefresh(false);
        mRefreshElectric.finishLoadMore(false);
        // A failed load-more is undone, so the next one asks for the same page again.
        if (loadMore) {
            page--;
            loadMore = false;
        }
        showToast(msg);
    }

    /**
     * 启动纳税详情页面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ElectricTaxActivity.class);
        context.startActivity(intent);
    }

    private String resource(@StringRes int id) {
        return getResources().getString(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 登录成功后重新加载数据
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Login restarts the list at page 1 and reads the stored user again, since it may now
        // belong to a different account.
        mPresenter.getCredit();
        page = 1;
        getData();
        mUserBean = JsonUtil.getObject((String) mSpUtil.getData("login_user_bean", ""), LoginUserBean.class);
        if (mUserBean != null)
            mTvName.setText(mUserBean.getAccount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Reports a page-load event with this title and the stored user id. Both callbacks are empty,
     * so the outcome is ignored.
     */
    public void setActivityName(String activityName) {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid",""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String method, IOException e) {
            }
            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_electricity_tax;
    }

    /**
     * Maps ratings 1 to 11 onto grades from C up to AAA. Any other value, such as 0 or 12, gives
     * "-".
     */
    public String getCredit(int credit) {
        String mCredit = "-";
        switch (credit) {
            case 1:
                mCredit = "C";
                break;
            case 2:
                mCredit = "B-";
                break;
            case 3:
                mCredit = "B";
                break;
            case 4:
                mCredit = "B+";
                break;
            case 5:
                mCredit = "A-";
                break;
            case 6:
                mCredit = "A";
                break;
            case 7:
                mCredit = "A+";
                break;
            case 8:
                mCredit = "AA-";
                break;
            case 9:
                mCredit = "AA";
                break;
            case 10:
                mCredit = "AA+";
                break;
            case 11:
                mCredit = "AAA";
                break;
        }
        return mCredit;
    }
}
