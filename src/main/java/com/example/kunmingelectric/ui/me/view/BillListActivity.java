/*
 * Shows a paged, filterable list of bills. Filter values from a date picker and from a drop-down
 * popup are all kept in one parameter map, and every request to the presenter sends that map.
 * initData asks for page 1 as a refresh and loadMore asks for the next page; the presenter answers
 * through getBillListSuccess or failed, which read mLoadingMoreItem to tell which of the two is
 * finishing. Tapping a row serialises that bill to JSON and opens the detail screen, and each
 * resume posts a page-load event carrying the screen title.
 */
package com.example.kunmingelectric.ui.me.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.bill.BillListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.BillListAdapter;
import com.example.kunmingelectric.dialog.BillChoicePopup;
import com.example.kunmingelectric.ui.me.contract.BillContract;
import com.example.kunmingelectric.ui.me.presenter.BillPresenter;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillListActivity extends BaseActivity<BillPresenter> implements BillContract.View, View.OnClickListener {
    /**
     * Used only as the log tag in the row click handler.
     */
    public static final String TAG = "BillActivity";

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionTitle;

    @BindView(R.id.bill_view_action)
    View mViewAction;

    // 筛选
    @BindView(R.id.bill_tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.bill_tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.bill_tv_choice)
    TextView mTvChoice;
    @BindView(R.id.bill_ll_end_date)
    LinearLayout mLlEndPicker;
    @BindView(R.id.bill_ll_start_date)
    LinearLayout mLlStartPicker;
    /**
     * Receives the same map instance as mParam, and its confirm callback re-requests with whatever
     * that map then holds.
     */
    private BillChoicePopup mChoicePopup;

    @BindView(R.id.bill_srlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.bill_rlv)
    RecyclerView mRlv;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mCartEmptyView;

    /**
     * Request parameters: "size" stays 10, "page" is rewritten before each request, and the date
     * and filter keys below are added or removed by the picker and the popup.
     */
    private Map<String, Object> mParam;
    private BillListAdapter mAdapter;
    /**
     * The list the adapter shows; a refresh replaces it with the response's list and a load-more
     * appends to it.
     */
    private List<BillListBean.ResultBean> mData;
    /**
     * mTotalPages is set only from a refresh response; loadMore stops asking once mCurrentPage
     * reaches it.
     */
    private int mTotalPages = 1;
    private int mCurrentPage = 1;
    /**
     * True while a load-more request is outstanding; it decides whether a response is appended or
     * replaces the list.
     */
    private boolean mLoadingMoreItem = false;


    private TimePickerView mPvCustomTime;
    /**
     * Tells the shared picker callback which date it is choosing; set by openTimePicker before the
     * picker is shown.
     */
    private boolean mPickingStartDate;
    /**
     * Last accepted dates, null until picked; each is checked against the other to reject a
     * reversed range.
     */
    private Date mStartDate, mEndDate;
    /**
     * Reused to seed the picker with the date already chosen for the field being edited.
     */
    private Calendar mCalendarStart, mCalendarEnd;

    /**
     * Keys written into mParam; onClickReset removes them by these names.
     */
    public static final String TYPES = "types";
    public static final String FLOW_SN = "flowSn";
    public static final String ORDER_SN = "orderSn";
    public static final String TX_UNIT = "companyTxUnitNum";
    public static final String COMPANY_NAME = "companyName";
    public static final String PACKAGE_NAME = "productName";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";

    @Override
    protected int getContentView() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BillPresenter();
    }

    @Override
    protected void initView() {
        mTvActionTitle.setText(getString(R.string.bill));
        mFlBack.setOnClickListener(this);
        mTvChoice.setOnClickListener(this);
        mLlEndPicker.setOnClickListener(this);
        mLlStartPicker.setOnClickListener(this);

        mData = new ArrayList<>();
        mCalendarStart = Calendar.getInstance();
        mCalendarEnd = Calendar.getInstance();

        // The picker callback touches mParam only when a date is chosen, so building the picker
        // before the map exists is fine.
        initCustomTimePicker();
        mParam = new HashMap<>(16);
        mParam.put("size", 10);

        mAdapter = new BillListAdapter(this);
        // The adapter is handed mData itself, so the load-more path can append to mData and then
        // notify the adapter.
        mAdapter.setData(mData);
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        // 局部刷新时item不闪烁
        ((SimpleItemAnimator) mRlv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Built after mParam is filled so the popup gets the live map rather than null.
        mChoicePopup = new BillChoicePopup(this, mParam);

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reports one page-load event using the current title text.
        setActivityName(mTvActionTitle.getText().toString());
    }

    private void initListener() {
        // 监听上拉/下拉
        mSrlyt.setOnLoadMoreListener(refreshLayout -> loadMore());
        mSrlyt.setOnRefreshListener(refreshLayout -> initData());

        mChoicePopup.setOnBillChoiceChangedListener(new BillChoicePopup.OnBillChoiceChangedListener() {
            @Override
            public void onClickConfirm() {
                initData();
                mChoicePopup.dismiss();
            }

            @Override
            public void onClickReset() {
                // Only the popup's filter keys are removed; START_DATE and END_DATE stay, and no
                // request is sent until confirm.
                mParam.remove(TYPES);
                mParam.remove(FLOW_SN);
                mParam.remove(ORDER_SN);
                mParam.remove(TX_UNIT);
                mParam.remove(COMPANY_NAME);
                mParam.remove(PACKAGE_NAME);
            }
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            Log.i(TAG, "initListener: onClick: positioin" + position);
            // position indexes mData, the same list the adapter shows, and the bean travels to the
            // detail screen as a JSON string.
            BillDetailActivity.start(BillListActivity.this, JsonUtil.toJson(mData.get(position)));
        });
    }

    @Override
    protected void initData() {
        // A refresh always restarts at page 1; mCurrentPage moves only on success of a later
        // load-more.
        mParam.put("page", 1);
        mCurrentPage = 1;
        // If a load-more is still in flight, its footer is closed as failed and the flag cleared,
        // so the next response to arrive is handled as a refresh.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        }
        mPresenter.getBillList(mParam, true);
    }

    private void loadMore() {
        // With mTotalPages 3: at mCurrentPage 1 this requests page 2; at mCurrentPage 3 no request
        // is sent and the footer shows that no more data exists.
        if (mCurrentPage < mTotalPages) {
            mLoadingMoreItem = true;
            mParam.put("page", mCurrentPage + 1);
            mPresenter.getBillList(mParam, false);
        } else {
            mSrlyt.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.bill_tv_choice:
                // The filter button toggles the popup, which drops down below mViewAction.
                if (mChoicePopup.isShowing()) {
                    mChoicePopup.dismiss();
                } else {
                    mChoicePopup.showAsDropDown(mViewAction);
                }
                break;
            case R.id.bill_ll_start_date:
                openTimePicker(true);
                break;
            case R.id.bill_ll_end_date:
                openTimePicker(false);
                break;
            default:
                break;
        }
    }

    private void initCustomTimePicker() {
        // Bounds of the selectable date range offered by the picker.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        mPvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            // One picker serves both dates; a start later than the chosen end, or an end earlier
            // than the chosen start, only shows a toast and leaves the text, the stored date and
            // mParam unchanged.
            if (mPickingStartDate) {
                if (mEndDate != null && date.after(mEndDate)) {
                    showToast("开始时间不能晚于结束时间");
                    return;
                }
                mStartDate = date;
                mTvStartDate.setText(TimeUtil.getStringTime(date));
            } else {
                if (mStartDate != null && date.before(mStartDate)) {
                    showToast("结束时间不能早于开始时间");
                    return;
                }
                mEndDate = date;
                mTvEndDate.setText(TimeUtil.getStringTime(date));
            }
            // The accepted date goes into mParam in the same string form shown on screen, then the
            // list reloads from page 1.
            mParam.put(mPickingStartDate ? START_DATE : END_DATE, TimeUtil.getStringTime(date));
            initData();
        })
                .setDate(mCalendarStart)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                    // returnData hands the wheel's current date to the selection callback above,
                    // which validates and stores it.
                    tv_finish.setOnClickListener(v1 -> {
                        mPvCustomTime.dismiss();
                        mPvCustomTime.returnData();
                    });
                    tv_cancel.setOnClickListener(v12 -> mPvCustomTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(3.0f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(true)
                .setItemVisibleCount(7)//Number of visible items
                .setLabel("", "", "", "", "", "")
                .setDividerColor(0xfff0f0f0)
                .build();
    }

    private void openTimePicker(boolean isStartDate) {
        // When the chosen field already has a date the picker opens on it; otherwise it is not
        // re-seeded before showing.
        if (isStartDate && mStartDate != null) {
            mCalendarStart.setTime(mStartDate);
            mPvCustomTime.setDate(mCalendarStart);
        } else if (!isStartDate && mEndDate != null) {
            mCalendarEnd.setTime(mEndDate);
            mPvCustomTime.setDate(mCalendarEnd);
        }
        mPickingStartDate = isStartDate;
        mPvCustomTime.show();
    }

    @Override
    public void getBillListSuccess(BillListBean bean) {
        // A null bean or null result counts as no data: a load-more just ends as failed, a refresh
        // empties the list.
        if (bean != null && bean.getResult() != null) {
            if (mLoadingMoreItem) {
                mSrlyt.finishLoadMore(true);
                // The page counter advances only after a page actually arrives, so a failed
                // load-more retries the same page next time.
                mCurrentPage++;
                mLoadingMoreItem = false;
                int itemCount = mData.size();
                mData.addAll(bean.getResult());
                // For example, 10 rows shown plus 10 new ones notifies an insert at position 10
                // with count 10, which avoids redrawing existing rows.
                mAdapter.notifyItemRangeInserted(itemCount, bean.getResult().size());
            } else {
                mSrlyt.finishRefresh(true);
                // Total pages come from the refresh response's pagination and bound later
                // load-more calls.
                mTotalPages = bean.getPagination().getTotalPage();
                // The response's list becomes mData, so later load-mores append to it and later
                // clears empty it.
                mData = bean.getResult();
                mAdapter.setData(mData);
            }
        } else if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(true);
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The empty view replaces the list whenever the adapter holds no items, after either path.
        mRlv.setVisibility(mAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        mCartEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void failed(String error) {
        // Any failure ends the refresh spinner, and the load-more footer if one is active; page
        // counters are left as they were.
        mSrlyt.finishRefresh(false);
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        }
        showToast(error);
    }

    /**
     * Opens the screen with no extras; filters always start empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BillListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Builds a "PageLoad" event with the given title and the stored user id; both callbacks are
     * empty, so the outcome is ignored.
     */
    public void setActivityName(String activityName) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(activityName);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult baseResult) {
            }
        });
    }

}
