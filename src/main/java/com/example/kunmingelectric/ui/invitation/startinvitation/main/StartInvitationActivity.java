/*
 * Builds and submits a purchase invitation. The user picks an open or store-specific type, start
 * and end months, a response deadline, monthly volumes and optional stores, and these values are
 * collected into one StartInviteDto that the presenter sends. When the screen loads, the
 * presenter's allowed-time call supplies the minimum and maximum month span, an optional deadline
 * and the allowed months, and these build the start-month dialog. The end-month dialog is built
 * only after a start month arrives as a PickerTimeEvent, and either month choice clears the volume
 * plan. Volumes come back from EditVolumeActivity and stores from SearchInvitationActivity through
 * onActivityResult.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.main;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseBundle;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.PickerTimeEvent;
import com.example.common.bean.request.StartInviteDto;
import com.example.common.bean.response.invitation.AllowDateBean;
import com.example.common.bean.response.store.StoreListBean;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.InviteStoreShowAdapter;
import com.example.kunmingelectric.dialog.EndInviteDialog;
import com.example.kunmingelectric.dialog.StartInviteDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.invitation.startinvitation.edit.EditVolumeActivity;
import com.example.kunmingelectric.ui.invitation.startinvitation.search.SearchInvitationActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.InviteUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.TimeUtil;
import com.example.kunmingelectric.widget.MyDatePickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起邀约
 */
public class StartInvitationActivity
        extends BaseActivity<StartInvitationPresenter> implements StartInvitationContract.View, View.OnClickListener, BaseAdapter.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_start_invite_add_store)
    TextView mTvStartInviteAddStore;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.rg_start_invite_type)
    RadioGroup mRgStartInviteType;
    @BindView(R.id.rv_start_invite_main)
    RecyclerView mRvStartInviteMain;
    @BindView(R.id.rb_start_invite_open)
    RadioButton mRbStartInviteOpen;
    @BindView(R.id.rb_start_invite_appoint)
    RadioButton mRbStartInviteAppoint;
    @BindView(R.id.tv_start_invite_start_time)
    TextView mTvStartInviteStartTime;
    @BindView(R.id.llyt_start_invite_start_time)
    LinearLayout mLlytStartInviteStartTime;
    @BindView(R.id.tv_start_invite_end_time)
    TextView mTvStartInviteEndTime;
    @BindView(R.id.llyt_start_invite_end_time)
    LinearLayout mLlytStartInviteEndTime;
    @BindView(R.id.tv_start_invite_response_time)
    TextView mTvStartInviteResponseTime;
    @BindView(R.id.llyt_start_invite_response_time)
    LinearLayout mLlytStartInviteResponseTime;
    @BindView(R.id.tv_start_invite_want)
    TextView mTvStartInviteWant;
    @BindView(R.id.llyt_start_invite_want)
    LinearLayout mLlytStartInviteWant;
    @BindView(R.id.cb_start_invite_agree)
    CheckBox mCbStartInviteAgree;
    @BindView(R.id.et_start_invite_remark)
    EditText mEtStartInviteRemark;
    @BindView(R.id.tv_start_invite_submit)
    TextView mTvStartInviteSubmit;
    /**
     * Shows the chosen stores and reports their delete clicks back to this activity; it is created
     * in initList.
     */
    private InviteStoreShowAdapter mAdapter;
    /**
     * Stores chosen for a store-specific invitation. It stays null until a default store is passed
     * in or SearchInvitationActivity returns a list, so every reader checks it for null first.
     */
    private List<StoreListBean> mInviteStoreList;
    /**
     * Request built up step by step: the type in initData and onCheckedChanged, the volume list in
     * onActivityResult, and the rest in setRequestData just before sending.
     */
    private StartInviteDto mInviteDto;
    /**
     * Store passed in under the "storeBean" extra; when present, the screen starts in
     * store-specific mode with this store in the list.
     */
    private StoreListBean mDefaultStore;
    /**
     * Allowed months from the server. While it is null, doNext creates no start dialog, so tapping
     * the start-time row does nothing.
     */
    private List<String> mAllowMonthList;
    private HashMap<String, HashMap<String, String>> mAllowStartMap;
    private HashMap<String, HashMap<String, String>> mAllowEndMap;
    private StartInviteDialog mStartDialog;
    private EndInviteDialog mEndDialog;

    // 购电时间
    private int mMealMin;
    /**
     * Maximum span in months. It keeps 99 unless the server's endTimeType parses as an integer;
     * mMealMin stays 0 until getAllowTimeSuccess sets it.
     */
    private int mMealMax = 99;
    /**
     * Set only when endTimeType is not an integer, in which case the raw text is passed to both
     * month dialogs instead of a numeric maximum.
     */
    private String mDeadline;
    // 响应日期
    private String mResponseDate;


    @Override
    protected void initPresenter() {
        // 创建P层对象
        mPresenter = new StartInvitationPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_start_invitation;
    }

    @Override
    protected void initView() {
        // The title set here is read again in onResume and reported as the page name.
        mTvActionBarTitle.setText(getText(R.string.str_start_invitation_title));
        // initList must run before initListener, because initListener attaches this activity to
        // mAdapter, which initList creates.
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page load on every resume, not only the first.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        showProgress("加载数据");
        // Relies on initView having already run, because the else branch below fills mAdapter,
        // which is created there.
        mDefaultStore = (StoreListBean) getIntent().getSerializableExtra("storeBean");
        // 初始化请求数据
        mInviteDto = new StartInviteDto();
        if (mDefaultStore == null) {
            // Type 1 is the open invitation and type 2 names specific stores; setRequestData
            // requires at least one store only for type 2.
            mInviteDto.invitationType = 1;
        } else {
            // 如果已经指定了商家，默认为指定商家要约
            mInviteDto.invitationType = 2;
            // 选中指定商家
            mRbStartInviteAppoint.setChecked(true);
            // 添加指定商家
            mInviteStoreList = new ArrayList<>();
            mInviteStoreList.add(mDefaultStore);
            mAdapter.setData(mInviteStoreList);
        }

        // The result arrives in getAllowTimeSuccess or getAllowTimeFailed, and either one hides
        // the progress shown above.
        mPresenter.getAllowTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps are ignored, which keeps dialogs from being shown twice and requests from
        // being sent twice.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.llyt_start_invite_start_time:
                // 开始时间，弹出对话框
                if (mStartDialog != null) {
                    // mStartDialog stays null until the allowed months have loaded, so a tap
                    // before then or after a failed load is ignored.
                    mStartDialog.show(getSupportFragmentManager(), "startMonth");
                }
                break;
            case R.id.llyt_start_invite_end_time:
                String startTime = mTvStartInviteStartTime.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请先选择起始时间");
                } else {
                    if (mEndDialog != null) {
                        // mEndDialog is created only when a start month is picked in
                        // setPickerTime.
                        mEndDialog.show(getSupportFragmentManager(), "endMonth");
                    }
                }
                break;

            case R.id.llyt_start_invite_response_time:
                // 响应截止时间
                showDateDialog();
                break;
            case R.id.llyt_start_invite_want:
                // 预购总电
                String start = mTvStartInviteStartTime.getText().toString();
                String end = mTvStartInviteEndTime.getText().toString();
                if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                    ToastUtil.show("请选择购电起始时间或者购电截止时间", mContext);
                    return;
                }
                // Every month from start to end is passed on, so a volume can be entered for each.
                // The result comes back as REQUEST_CODE_EDIT_VOLUME.
                ArrayList<String> monthList = InviteUtil.getAllMonth(start, end);
                Intent intent = new Intent(mContext, EditVolumeActivity.class);
                intent.putStringArrayListExtra("monthList", monthList);
                startActivityForResult(intent, Constant.REQUEST_CODE_EDIT_VOLUME);
                break;
            case R.id.tv_start_invite_add_store:
                // 指定商家
                Intent intent2 = new Intent(mContext, SearchInvitationActivity.class);
                // The current list, which may be null, goes to the search screen so it can show
                // which stores are already chosen.
                intent2.putExtra("checkStoreList", new BaseBundle(mInviteStoreList));
                startActivityForResult(intent2, Constant.REQUEST_CODE_CHECK_STORE);
                break;
            case R.id.tv_start_invite_submit:

                // 提交
                setRequestData();

                break;
        }
    }

    @Override
    public void onClick(View v, int position) {
        switch (v.getId()) {
            case R.id.iv_item_invite_store_delete:
                // The position comes from the adapter, so it indexes the same list the adapter was
                // last given.
                mInviteStoreList.remove(position);
                mAdapter.setData(mInviteStoreList);

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_start_invite_open:
                // 隐藏添加按钮
                mTvStartInviteAddStore.setVisibility(View.INVISIBLE);
                // The store list is hidden, but mInviteStoreList keeps its contents;
                // setRequestData ignores it while the type is 1.
                mRvStartInviteMain.setVisibility(View.GONE);
                // 请求类型
                mInviteDto.invitationType = 1;
                break;
            case R.id.rb_start_invite_appoint:
                // 显示添加按钮
                mTvStartInviteAddStore.setVisibility(View.VISIBLE);
                mRvStartInviteMain.setVisibility(View.VISIBLE);
                // 请求类型
                mInviteDto.invitationType = 2;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave earlier choices in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE_EDIT_VOLUME:
                    // 获得预制总电
                    BaseBundle bundle = (BaseBundle) data.getSerializableExtra("volumeList");
                    // The element type is not fixed here; the list is passed unchanged as the
                    // power package.
                    List mVolumeList = (List) bundle.mData;


                    // 设置显示
                    String allVolume = data.getStringExtra("volumeAll");
                    // The "总计：" prefix uses a full-width colon, and setRequestData strips
                    // everything up to that colon to read the number back.
                    mTvStartInviteWant.setText("总计：" + allVolume);
                    // 设置数据
                    if (mInviteDto.productDTO != null) {
                        // A new PriceDto replaces any earlier one, so only the latest volume list
                        // is kept.
                        mInviteDto.productDTO.priceDTO = new StartInviteDto.ProductDto.PriceDto();
                        mInviteDto.productDTO.priceDTO.powerPackage = mVolumeList;
                    } else {
                        mInviteDto.productDTO = new StartInviteDto.ProductDto();
                        mInviteDto.productDTO.priceDTO = new StartInviteDto.ProductDto.PriceDto();
                        mInviteDto.productDTO.priceDTO.powerPackage = mVolumeList;
                    }

                    break;
                case Constant.REQUEST_CODE_CHECK_STORE:
                    // 获取添加的商家
                    BaseBundle bundle2 = (BaseBundle) data.getSerializableExtra("checkStoreList");
                    // The returned list replaces the old one entirely, so stores the user removed
                    // on the search screen are gone here too.
                    mInviteStoreList = (List<StoreListBean>) bundle2.mData;
                    mAdapter.setData(mInviteStoreList);
                    break;
            }
        }
    }

    /**
     * 登陆过期
     */
    @Override
    public void goToLogin() {
        super.goToLogin();
        finish();
    }


    /**
     * 初始化列表
     */
    private void initList() {
        mAdapter = new InviteStoreShowAdapter(mContext);
        // With vertical scrolling turned off, the list lays out its rows without scrolling them
        // itself.
        LinearLayoutManager layout = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // 禁用垂直滚动
                return false;
            }
        };
        mRvStartInviteMain.setLayoutManager(layout);
        mRvStartInviteMain.setAdapter(mAdapter);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(this);
        mFrameActionBarBack.setOnClickListener(this);
        mLlytStartInviteStartTime.setOnClickListener(this);
        mLlytStartInviteEndTime.setOnClickListener(this);
        mLlytStartInviteResponseTime.setOnClickListener(this);
        mLlytStartInviteWant.setOnClickListener(this);
        mTvStartInviteAddStore.setOnClickListener(this);
        mTvStartInviteSubmit.setOnClickListener(this);
        mRgStartInviteType.setOnCheckedChangeListener(this);
    }


    /**
     * EventBus calls this on the main thread, so it can update views directly; event type 1
     * carries the start month and type 2 the end month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPickerTime(PickerTimeEvent event) {
        if (event != null) {
            //开始时间、截止时间弹窗 选择结果
            // 清除购电计划
            mTvStartInviteWant.setText("");
            if (mInviteDto.productDTO != null) {
                mInviteDto.productDTO.priceDTO = new StartInviteDto.ProductDto.PriceDto();
            } else {
                mInviteDto.productDTO = new StartInviteDto.ProductDto();
                mInviteDto.productDTO.priceDTO = new StartInviteDto.ProductDto.PriceDto();
            }
            if (event.mType == 1) {
                // 起始时间
                mTvStartInviteStartTime.setText(event.mTime);
                // The end dialog is rebuilt from the new start month, so the choices it offers
                // depend on the latest start pick.
                mAllowEndMap = InviteUtil.getAllowTimeMap(mAllowMonthList, 1);
                mEndDialog = EndInviteDialog.newInstance(event.mTime, mMealMin, mMealMax, mDeadline, mAllowEndMap);

                // 判断截止时间
                String start = event.mTime;
                String end = mTvStartInviteEndTime.getText().toString().trim();
                if (!TextUtils.isEmpty(end)) {
                    // 起始年月、截止年月
                    int startYear = Integer.parseInt(start.substring(0, start.indexOf("-")));
                    int startMonth = Integer.parseInt(start.substring(start.indexOf("-") + 1));
                    int latestStartYear = Integer.parseInt(end.substring(0, end.indexOf("-")));
                    int endMonth = Integer.parseInt(end.substring(end.indexOf("-") + 1));
                    // 满足最小购电月数的最晚起始年月
                    int latestStartMonth = 0;
                    // Finds the latest start that still gives mMealMin months, counting both ends.
                    // For example, end month 5 with a minimum of 3 gives 5-3+1 = 3, and months 3
                    // to 5 are three months. End month 2 with a minimum of 3 goes negative, so the
                    // year drops by one and the month is 2-3+13 = 12.
                    if (endMonth - mMealMin < 0) {
                        latestStartYear--;
                        latestStartMonth = endMonth - mMealMin + 13;
                    } else {
                        latestStartMonth = endMonth - mMealMin + 1;
                    }
                    // If the new start is later than that latest start, the old end month would
                    // give too short a span, so it is cleared and must be picked again.
                    if (startYear > latestStartYear) {
                        // 起始年 大于结束年
                        mTvStartInviteEndTime.setText("");
                    } else if (startYear == latestStartYear && startMonth > latestStartMonth) {
                        // 同一年则判断月份
                        mTvStartInviteEndTime.setText("");
                    }
                }

            } else if (event.mType == 2) {
                // 截止时间
                mTvStartInviteEndTime.setText(event.mTime);
            }
        }
    }

    /**
     * 设置响应截止日期
     */
    private void showDateDialog() {
        // 获取购电起始时间
        String startMonthStr = mTvStartInviteStartTime.getText().toString();
        // The date range below is bounded by the start month, so a start month must be chosen
        // first.
        if (TextUtils.isEmpty(startMonthStr)) {
            ToastUtil.show("请先选择购电起始时间！", mContext);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        MyDatePickerDialog datePickDialog = new MyDatePickerDialog(mContext, R.style.ThemeDialog, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from zero, so adding one gives the calendar month; for
                // example, month 0 and day 5 become "01" and "05".
                month++;
                String monthTxt = month < 10 ? "0" + month : month + "";
                String dayTxt = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                mResponseDate = year + "-" + monthTxt + "-" + dayTxt;
                // The date is held in mResponseDate until the time dialog adds hours and minutes
                // to it.
                showTimeDialog();

            }
        }, year, month, day);
        // 设置最大、最小时间
        long endTime = TimeUtil.stringToLong(startMonthStr, "yyyy-MM") - 24 * 60 * 60 * 1000;

        DatePicker datePicker = datePickDialog.getDatePicker();
        // Lower bound is the current moment, so past days cannot be picked.
        datePicker.setMinDate(System.currentTimeMillis());
        datePicker.setMaxDate(endTime);
        datePickDialog.myShow();
    }

    /**
     * 显示选择时间的对话框
     */
    private void showTimeDialog() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String hourTxt = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                        String minuteTxt = minute < 10 ? "0" + minute : minute + "";
                        // Seconds are always "00", giving the "yyyy-MM-dd HH:mm:ss" form that
                        // checkTimeInput parses.
                        String fullTime = mResponseDate + " " + hourTxt + ":" + minuteTxt + ":00";
                        // 判断时间
                        if (checkTimeInput(fullTime)) {
                            // 选择的时间不小于当前时间
                            mTvStartInviteResponseTime.setText(fullTime);
                        } else {
                            ToastUtil.show("响应时间不能小于当前时间！", mContext);
                        }
                    }
                }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * 判断时间
     *
     * @param endTime 截止时间
     * @return true,不小于当前时间
     */
    private boolean checkTimeInput(String endTime) {
        long now = System.currentTimeMillis();

        long end = TimeUtil.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss");

        // Equal to now counts as valid; a time even one millisecond earlier fails.
        return end - now >= 0 ? true : false;
    }

    /**
     * 提交之前的检查
     */
    private void setRequestData() {
        String startTime = mTvStartInviteStartTime.getText().toString().trim();
        String endTime = mTvStartInviteEndTime.getText().toString().trim();
        String responseTime = mTvStartInviteResponseTime.getText().toString().trim();
        String volume = mTvStartInviteWant.getText().toString().trim();
        // Removes the "总计：" label. For example, "总计：1200" becomes "1200", and text with no colon
        // is kept as it is.
        if (volume.indexOf("：") > 0) {
            volume = volume.substring(volume.indexOf("：") + 1);
        }

        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.show("请选择购电起始时间", mContext);
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtil.show("请选择购电截止时间", mContext);
            return;
        }
        if (TextUtils.isEmpty(responseTime)) {
            ToastUtil.show("请输入响应截止时间", mContext);
            return;
        }
        if (TextUtils.isEmpty(volume)) {
            ToastUtil.show("请输入预购电量", mContext);
            return;
        }

        if (mInviteDto.invitationType == 2) {
            // 指定商家
            if (mInviteStoreList == null || mInviteStoreList.size() < 1) {
                ToastUtil.show("请选择要指定的商家", mContext);
                return;
            }
            // 设置商家ID
            long[] ids = new long[mInviteStoreList.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = mInviteStoreList.get(i).id;
            }
            mInviteDto.companyIdList = ids;
        }

        // 历史购电
        mInviteDto.buyerHistoricalBattery = mCbStartInviteAgree.isChecked() ? 2 : 1;
        // 邀约说明
        mInviteDto.invitationDescription = mEtStartInviteRemark.getText().toString().trim();
        // 响应截止
        mInviteDto.responseDeadline = responseTime;
        // 预购电量
        mInviteDto.prePurchaseTotalElectricity = Double.parseDouble(volume);
        // 购电有效期
        if (mInviteDto.productDTO != null) {
            // A new ProductAttrDTO replaces any earlier one, and the priceDTO set in
            // onActivityResult is kept beside it.
            mInviteDto.productDTO.productAttrDTO = new StartInviteDto.ProductDto.ProductAttrDTO();
            mInviteDto.productDTO.productAttrDTO.validStartTime = startTime;
            mInviteDto.productDTO.productAttrDTO.validEndTime = endTime;
        } else {
            mInviteDto.productDTO = new StartInviteDto.ProductDto();
            mInviteDto.productDTO.productAttrDTO = new StartInviteDto.ProductDto.ProductAttrDTO();
            mInviteDto.productDTO.productAttrDTO.validStartTime = startTime;
            mInviteDto.productDTO.productAttrDTO.validEndTime = endTime;
        }
        // 发起邀约
        mPresenter.startInvitation(mInviteDto);
    }

    /**
     * 成功得到服务器时间
     */
    private void doNext() {
        // Without allowed months no start dialog is made, and the start-time row stays inactive.
        if (mAllowMonthList != null) {
            // The start map is built with mMealMin, while setPickerTime builds the end map with 1.
            mAllowStartMap = InviteUtil.getAllowTimeMap(mAllowMonthList, mMealMin);
            mStartDialog = StartInviteDialog.newInstance(mAllowStartMap, mMealMax, mDeadline);
        }
    }

    @Override
    public void getAllowTimeSuccess(AllowDateBean allowDateBean) {
        hideProgress();
        if (allowDateBean != null) {
            // An empty minimum defaults to one month.
            if (!TextUtils.isEmpty(allowDateBean.minTimeRange)) {
                // 最小购电
                mMealMin = Integer.parseInt(allowDateBean.minTimeRange);
            } else {
                mMealMin = 1;
            }

            if (!TextUtils.isEmpty(allowDateBean.endTimeType)) {
                // 最大购电, 这里判断是否是固定的月份，如果是的话就是固定的最大月份购电，反之就是到固定的某个月份截止
                try {
                    // A number here is the maximum span in months; any other text is kept as a
                    // deadline, and mMealMax then keeps its default of 99.
                    mMealMax = Integer.parseInt(allowDateBean.endTimeType);
                } catch (Exception e) {
                    mDeadline = allowDateBean.endTimeType;
                }
            }
            mAllowMonthList = allowDateBean.allowMonth;
        }
        // Runs even when the bean is null, in which case mAllowMonthList stays null and no start
        // dialog is made.
        doNext();
    }

    @Override
    public void getAllowTimeFailed(String errorStr) {
        hideProgress();
        // No retry is offered, so the month dialogs stay unavailable until the screen is opened
        // again.
        showToast(errorStr);
    }

    @Override
    public void startInvitationSuccess() {
        // 跳转到邀约列表
        ToastUtil.show("发起要约邀请成功", mContext);
        InvitationActivity.start(this);
        // This screen is closed so that returning from the list does not reopen the filled form.
        finish();
    }

    @Override
    public void startInvitationFailed(String errorMessage) {
        //  发起要约邀请失败 结果

        showToast(errorMessage);
    }

    /**
     * 上报页面加载，带上activity的名称
     */
    public void setActivityName(String name) {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(name);
        params.setEvent("PageLoad");
        // The user id is read from stored preferences, with an empty string as the default when
        // none is saved.
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));

        // Both callbacks are empty, so the report's outcome never affects this screen.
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
