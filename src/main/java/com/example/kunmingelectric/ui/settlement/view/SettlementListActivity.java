/*
 * Shows a paged list of settlements of one of two kinds, chosen by the "settlementType" extra. The
 * user can filter it by a month range and by popup choices, and can download a row's PDF. Every
 * query setting lives in one map, mParam: the time picker, the filter popup and the pager write
 * into it before the presenter is asked for a page. Results come back through the contract
 * callbacks, which replace the list for page 1 and append to it for later pages. A PDF download is
 * a round trip: a row tap asks the presenter for the file's URL and name, and the success callback
 * hands them to the system DownloadManager, with a ContentObserver reporting the outcome;
 * selectPosition links the tap to that later callback.
 */
package com.example.kunmingelectric.ui.settlement.view;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.chat.ContentBean;
import com.example.common.bean.response.settlement.PdfInfoBean;
import com.example.common.bean.response.settlement.SettlementListBean;
import com.example.common.bean.response.settlement.SettlementListNewBean;
import com.example.common.bean.response.settlement.SettlementPayBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.SettlementListAdapter;
import com.example.kunmingelectric.dialog.SettlementChoicePopup;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.settlement.contract.SettlementListContract;
import com.example.kunmingelectric.ui.settlement.presenter.SettlementListPresenter;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettlementListActivity extends BaseActivity<SettlementListPresenter> implements SettlementListContract.View, View.OnClickListener {

    /**
     * Keys written into mParam. END_MONTH and START_MONTH hold months as "yyyyMM" strings, and the
     * other keys are filter entries that the popup's reset removes.
     */
    private static final String END_MONTH = "dateTime";
    private static final String DIFF_LIST = "differenceStatusList";
    private static final String COMPANY_NAME = "sellerCompanyName";
    private static final String TX_UNIT = "sellerTxUnitNum";
    private static final String START_MONTH = "startMonth";
    /**
     * Also a filter key removed on reset; being public, other classes can use the same key string.
     */
    public static final String POWER_GRID_LIST = "powerGridStatusList";
    /**
     * Values of the "settlementType" extra. TYPE_POWER_GRID is the default when the extra is
     * absent, and the type picks the title, the adapter mode, the list requested and the PDF
     * request used.
     */
    public static final int TYPE_POWER_GRID = 1;
    public static final int TYPE_DIFFERENCES = 2;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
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
    @BindView(R.id.bill_rlv)
    RecyclerView mRlv;
    @BindView(R.id.bill_srlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.bill_view_action)
    View mViewAction;
    /**
     * Rows the adapter shows. A refresh replaces this reference, while load-more appends to it and
     * notifies only the inserted range.
     */
    private List<SettlementListBean.ResultBean> mData;
    private SettlementChoicePopup mChoicePopup;
    private Calendar mCalendarStart;
    private Calendar mCalendarEnd;
    private TimePickerView mPvCustomTime;
    private int mSettlementType;
    private String settlementTypeStr;
    private SettlementListAdapter mAdapter;
    /**
     * mTotalPages comes from the last page-1 response and mCurrentPage is the last page asked for;
     * loadMore only requests while current is below total.
     */
    private int mTotalPages = 1;
    private int mCurrentPage = 1;
    /**
     * True only between a load-more request and its result, so the callbacks know to append rather
     * than replace and which spinner to finish.
     */
    private boolean mLoadingMoreItem = false;
    /**
     * Tells the shared picker callback which bound it is editing; openTimePicker sets it before
     * showing the picker.
     */
    private boolean mPickingStartDate;
    /**
     * Both stay null until the user picks that bound, and each one is used to reject a range where
     * start falls after end.
     */
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Request settings passed by reference to SettlementChoicePopup, so anything the popup puts
     * here is sent with every later list request.
     */
    private Map<String, Object> mParam;
    /**
     * Row whose PDF was last requested. startDownload reads it again for the month, and
     * onRequestPermissionsResult reads it to repeat the request.
     */
    private int selectPosition;
    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue for the latest download; the observer queries only this id.
     */
    private long mRequestId;
    private boolean mIsStart;
    /**
     * Only one observer is kept registered, because startDownload unregisters the old one before
     * adding a new one.
     */
    private DownloadStatusObserver mObserver;
    private File mDownloadFile;
    private String mLocalUrl;
    private ContentBean mBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettlementListPresenter();
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mTvChoice.setOnClickListener(this);
        mLlEndPicker.setOnClickListener(this);
        mLlStartPicker.setOnClickListener(this);
        mData = new ArrayList<>();
        mCalendarStart = Calendar.getInstance();
        // The default end month is one month before now. mCalendarStart also opens the picker
        // wheel in initCustomTimePicker, so it must be set before that call.
        mCalendarStart.add(Calendar.MONTH, -1);
        mCalendarEnd = Calendar.getInstance();
        initCustomTimePicker();
        mParam = new HashMap<>(8);
        mParam.put("pageSize", 10);
        mParam.put("key","YOUR_API_KEY");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        // Only the end month is sent at first; START_MONTH joins the request once a start date is
        // picked.
        mParam.put(END_MONTH, format.format(mCalendarStart.getTime()));
        mTvEndDate.setText(TimeUtil.getStringTime(mCalendarStart.getTime()));

        // A missing extra gives 1, which is TYPE_POWER_GRID.
        mSettlementType = getIntent().getIntExtra("settlementType", 1);
        mTvPageTitle.setText(mSettlementType == TYPE_POWER_GRID ? "电网电费结算" : "批零差额结算");
        // Sent with every list request to choose which list the presenter fetches.
        settlementTypeStr= mSettlementType == TYPE_POWER_GRID ?"list":"inforList";
        mAdapter = new SettlementListAdapter(this, mSettlementType == TYPE_POWER_GRID);
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mRlv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Built after mParam exists, because the popup receives that map.
        mChoicePopup = new SettlementChoicePopup(this, mParam, mSettlementType);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvPageTitle.getText().toString());
    }

    private void initListener() {
        mChoicePopup.setOnBillChoiceChangedListener(new SettlementChoicePopup.OnBillChoiceChangedListener() {
            @Override
            public void onClickConfirm() {
                // Confirm reloads from page 1 with whatever the popup left in mParam.
                initData();
                mChoicePopup.dismiss();
            }

            @Override
            public void onClickReset() {
                // Reset only strips the filter keys and keeps both month keys. No reload happens
                // until confirm is pressed.
                mParam.remove(POWER_GRID_LIST);
                mParam.remove(DIFF_LIST);
                mParam.remove("orderSn");
                mParam.remove(TX_UNIT);
                mParam.remove(COMPANY_NAME);
            }
        });
        mAdapter.setOnActionListener(new SettlementListAdapter.OnActionListener() {
            @Override
            public void onClickCheck(String orderId) {
                // Only power-grid rows open a detail screen; taps on the other type do nothing.
                if (mSettlementType == TYPE_POWER_GRID) {
                    SettlementDetailActivity.start(SettlementListActivity.this, orderId);
                }
            }

            @Override
            public void onClickPay(String orderId) {
                showToast(mSettlementType == TYPE_POWER_GRID ?
                        getString(R.string.settlement_list_txt_power_grid_pay_tip) :
                        getString(R.string.settlement_list_txt_differences_pay_tip));
            }

            @Override
            public void onClickDownloadPDF(int position) {
                selectPosition = position;
                // 1 is TYPE_POWER_GRID. The row's settlementStatus is sent, which for rows built
                // in getSettlementListNewSuccess holds the item id.
                if (mSettlementType == 1){
                    mPresenter.getSettlementPdf(mData.get(selectPosition).getSettlementStatus(),"",true);
                }else {
                    mPresenter.getInformationPdf(mData.get(selectPosition).getSettlementStatus(),"",true);
                }
            }

        });
        // Pull-to-refresh always restarts at page 1, while pull-up goes through loadMore's page
        // check.
        mSrlyt.setOnRefreshListener(refreshLayout -> initData());
        mSrlyt.setOnLoadMoreListener(refreshLayout -> loadMore());

        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动时恢复图片加载
                    Glide.with(SettlementListActivity.this).resumeRequests();
                } else {
                    //滚动时暂停图片加载
                    Glide.with(SettlementListActivity.this).pauseRequests();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Every reload resets paging to page 1: refresh, filter confirm, a picked date and a
        // payment all come here. Reloads pass true as the third argument, while loadMore passes
        // false.
        mCurrentPage = 1;
        mParam.put("pageNum", mCurrentPage);
        mParam.put("userNo", "");
        mPresenter.getSettlementListNew(settlementTypeStr,mParam, true);
    }

    private void initCustomTimePicker() {
        //开始日期可选范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the month meant.
        // These two calendars bound how far the wheels scroll.
        startDate.set(2014, 1, 23);
        //结束日期可选范围
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        mPvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            // A rejected pick returns before mParam is touched, so the list is not reloaded and
            // the old bound stays.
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
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
            // The date is written as a four-digit year directly followed by a two-digit month,
            // under the key of the bound being edited, before the reload.
            mParam.put(mPickingStartDate ? START_MONTH : END_MONTH, format.format(date));
            initData();
        }).setDate(mCalendarStart).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, view -> {
            TextView finishView = (TextView) view.findViewById(R.id.tv_finish);
            TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
            // returnData passes the wheels' current date to the select callback above.
            finishView.setOnClickListener(v -> {
                mPvCustomTime.dismiss();
                mPvCustomTime.returnData();
            });
            // Cancel closes the picker without running the callback, so neither bound changes.
            cancelView.setOnClickListener(v -> mPvCustomTime.dismiss());

        }).setContentTextSize(16).setType(new boolean[]{true, true, false, false, false, false}).setLineSpacingMultiplier(3.0f).setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setItemVisibleCount(7).setLabel("", "", "", "", "", "").setDividerColor(0xfff0f0f0).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_ll_end_date:
                openTimePicker(false);
                break;
            case R.id.bill_ll_start_date:
                openTimePicker(true);
                break;
            case R.id.bill_tv_choice:
                // The choice button toggles the filter popup, which is anchored below mViewAction.
                if (mChoicePopup.isShowing()) {
                    mChoicePopup.dismiss();
                } else {
                    mChoicePopup.showAsDropDown(mViewAction);

                }
                break;
            case R.id.frame_actionBar_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void loadMore() {
        // Example: with mTotalPages 3 and mCurrentPage 2, page 3 is requested; at page 3 nothing
        // is sent and the footer shows no more data. The page is advanced before the request, and
        // the failure paths step it back.
        if (mCurrentPage < mTotalPages) {
            mCurrentPage++;
            mLoadingMoreItem = true;
            mParam.put("pageNum", mCurrentPage);
            mPresenter.getSettlementListNew(settlementTypeStr, mParam, false);
        } else {
            mSrlyt.finishLoadMoreWithNoMoreData();
        }
    }

    private void openTimePicker(boolean pickingStartDate) {
        // Until a bound has been picked, the wheel keeps the date it last showed. After that it
        // opens on that bound's saved date.
        if (pickingStartDate && mStartDate != null) {
            mCalendarStart.setTime(mStartDate);
            mPvCustomTime.setDate(mCalendarStart);
        } else if (!pickingStartDate && mEndDate != null) {
            mCalendarEnd.setTime(mEndDate);
            mPvCustomTime.setDate(mCalendarEnd);
        }
        mPickingStartDate = pickingStartDate;
        mPvCustomTime.show();
    }

    /**
     * Handles the older response type. Load-more appends the new rows, while a refresh takes the
     * page count from the pagination block and replaces the list; a null bean or result changes no
     * rows.
     */
    @Override
    public void getSettlementListSuccess(SettlementListBean bean) {
        if (bean != null && bean.getResult() != null) {
            if (mLoadingMoreItem) {
                mSrlyt.finishLoadMore(true);
                mCurrentPage++;
                mLoadingMoreItem = false;
                int start = mData.size();
                mData.addAll(bean.getResult());
                mAdapter.notifyItemRangeInserted(start, bean.getResult().size());
            } else {
                mSrlyt.finishRefresh(true);
                mTotalPages = bean.getPagination().getTotalPage();
                mData = bean.getResult();
                mAdapter.setData(mData);
            }
        }
        // Runs for every response, including null or empty ones, so exactly one of the list and
        // the empty view is visible.
        mRlv.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getSettlementListNewSuccess(SettlementListNewBean result) {
        // Converts each item into the row type the adapter already shows, so both response types
        // feed one adapter.
        List<SettlementListBean.ResultBean> resultBeans = new ArrayList<>();
        if (null != result && null != result.getList()) {
            if (mLoadingMoreItem) {
                mSrlyt.finishLoadMore(true);
                mLoadingMoreItem = false;
                int start = mData.size();
                for (SettlementListNewBean.ListDTO listDTO:result.getList()){
                    SettlementListBean.ResultBean newBeans = new SettlementListBean.ResultBean();
                    // A dash goes after the fourth character, so "yyyyMM" becomes "yyyy-MM". That
                    // text also ends up in downloaded PDF file names.
                    StringBuilder str = new StringBuilder(listDTO.getDeliveryDate().toString());
                    str.insert(4,"-");
                    newBeans.setMonth(str.toString());
                    // The item id is stored in settlementStatus, which is the value the PDF
                    // requests send.
                    newBeans.setSettlementStatus(listDTO.getId());
                    newBeans.setSellerCompanyName(listDTO.getBusinessName());
                    resultBeans.add(newBeans);
                }
                mData.addAll(resultBeans);
                mAdapter.notifyItemRangeInserted(start, resultBeans.size());
            } else {
                mSrlyt.finishRefresh(true);
                // Only a page-1 response updates mTotalPages; load-more responses leave it as it
                // was.
                mTotalPages = result.getPages();
                for (SettlementListNewBean.ListDTO listDTO:result.getList()){
                    SettlementListBean.ResultBean newBeans = new SettlementListBean.ResultBean();
                    StringBuilder str = new StringBuilder(listDTO.getDeliveryDate().toString());
                    str.insert(4,"-");
                    newBeans.setMonth(str.toString());
                    newBeans.setSettlementStatus(listDTO.getId());
                    newBeans.setSellerCompanyName(listDTO.getBusinessName());
                    resultBeans.add(newBeans);
                }
                mData = resultBeans;
                mAdapter.setData(mData);
            }
        } else if (mLoadingMoreItem) {
            // A null response or list counts as a failure: the active spinner ends with false and
            // no rows change.
            mLoadingMoreItem = false;
            // loadMore advanced the page before asking; the next load-more asks for it again.
            mCurrentPage--;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(false);
        }
        mRlv.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the screen with the given type. Any value other than TYPE_POWER_GRID is handled like
     * TYPE_DIFFERENCES by the title, the list and the PDF choice.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SettlementListActivity.class);
        starter.putExtra("settlementType", type);
        context.startActivity(starter);
    }

    /**
     * Both kinds of PDF end in the same download path, which also uses selectPosition.
     */
    @Override
    public void getSettlementPdfSuccess(PdfInfoBean pdfInfoBean) {
        startDownload(pdfInfoBean);

    }

    @Override
    public void getInformationPdfSuccess(PdfInfoBean pdfInfoBean) {
        startDownload(pdfInfoBean);
    }

    @Override
    public void paySettlementSuccess(SettlementPayBean payBean) {
        //刷新列表数据
        initData();
    }

    /**
     * 监听下载事件。
     */
    private class DownloadStatusObserver extends ContentObserver {

        /**
         * onChange is delivered through the given Handler's looper.
         */
        DownloadStatusObserver(Handler handler) {
            super(handler);
        }

        /**
         * Fires for any change under the downloads URI, so each time it re-reads the status of
         * mRequestId. Only success and failure show a toast; success also unregisters this
         * observer, while failure leaves it registered.
         */
        public void onChange(boolean selfChange) {
            int[] bytesAndStatus = getBytesAndStatus(mRequestId);
            int downloadedBytes = bytesAndStatus[0];
            int totalBytes = bytesAndStatus[1];
            int status = bytesAndStatus[2];
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    showToast("下载成功！");
                    getContentResolver().unregisterContentObserver(mObserver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    showToast("下载失败！");
                    mIsStart = false;
                    break;
            }
        }
    }

    @Override
    public void getSettlementListFailed(String msg) {
        // Ends whichever spinner is active with failure and shows the message; rows already shown
        // stay.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            // loadMore advanced the page before asking; the next load-more asks for it again.
            mCurrentPage--;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(false);
        }
        showToast(msg);
    }

    @Override
    public void failed(String msg) {
        // Only shows the message; no spinner is finished here.
        showToast(msg);
    }


    private void startDownload(PdfInfoBean pdfInfoBean) {
        mBean = new ContentBean();
        mBean.url = pdfInfoBean.getUrl();
        // Example: the name "bill.pdf" for a row whose month is "yyyy-MM" becomes
        // "billyyyy-MM.pdf". This gives each month's file its own name.
        StringBuilder pdfName = new StringBuilder(pdfInfoBean.getName());
        pdfName.insert(pdfName.lastIndexOf("."), mData.get(selectPosition).getMonth());
        mBean.mediaName = pdfName.toString();
        mBean.size = 11;
        // Without the storage permission nothing is enqueued here. On a grant, the permission
        // result repeats the PDF request, which leads back into this method.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_DOWNLOAD_FILE);
        } else {
            //启动下载监听，可以在下载成功之后进行提示
            if (mObserver != null) {
                // Drops the previous observer so that only one listens at a time.
                getContentResolver().unregisterContentObserver(mObserver);
            }
            mObserver = new DownloadStatusObserver(new Handler());
            // notifyForDescendants is true, so changes to individual download rows under this URI
            // also reach the observer.
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true,
                    mObserver);

            mDownloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mBean.url));
            // The file is saved in the public Downloads folder under mediaName, and its
            // notification stays visible after completion.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mBean.mediaName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // enqueue returns at once; the returned id is what the observer queries later.
            mRequestId = mDownloadManager.enqueue(request);
        }
    }

    /**
     * Returns bytes so far, total bytes and status for one download. With no matching row the
     * defaults -1, -1 and 0 come back, and 0 matches none of the DownloadManager status constants,
     * so onChange does nothing.
     */
    public int[] getBytesAndStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is the request code passed in startDownload.
        if (requestCode == Constant.REQUEST_CODE_DOWNLOAD_FILE) {
            // An empty grantResults, as when the request is interrupted, is treated as a denial.
            // On a grant, the same PDF request as onClickDownloadPDF is repeated for
            // selectPosition.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mSettlementType == TYPE_POWER_GRID) {
                    mPresenter.getSettlementPdf(mData.get(selectPosition).getSettlementStatus(),"",true);
                } else {
                    mPresenter.getInformationPdf(mData.get(selectPosition).getSettlementStatus(),"",true);
                }
            } else {
                showToast("无访问存储文件权限，请检查");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer in case the download never reached success.
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }

    }
    /**
     * Sends a PageLoad event with the page title and the stored login uid on every resume; the uid
     * is an empty string when none is stored. Both callbacks are empty, so the reply has no effect
     * on the screen.
     */
    public void setActivityName(String mPageName) {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(mPageName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
