/*
 * Presents a dialog fragment that lists the months a user can pick as an end time, and posts the
 * chosen month on the EventBus. newInstance packs the start month, the minimum and maximum range,
 * an optional deadline and an availability map into arguments. initView unpacks them and sets up
 * the adapter, and initData computes the list of months. The list starts at the start month plus
 * the minimum range less one and runs month by month up to an upper bound. That bound is either
 * the current month plus the maximum range or the deadline month. The walk also stops at the first
 * month that has no entry in the availability map.
 */
package com.example.kunmingelectric.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseBundle;
import com.example.common.base.BaseDialogFragment;
import com.example.common.bean.event.PickerTimeEvent;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.InviteTimeAdapter;
import com.example.kunmingelectric.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EndInviteDialog extends BaseDialogFragment implements BaseAdapter.OnItemClickListener {

    @BindView(R.id.tv_invite_time)
    TextView mTvInviteTime;
    @BindView(R.id.rv_invite_time)
    RecyclerView mRvInviteTime;

    private InviteTimeAdapter mAdapter;
    private int mMinRange;
    private int mMaxRange;
    private String mStartTime;
    private String mDeadline;

    /**
     * Maps year strings to maps keyed by month numbers without leading zeros, for example "3". A
     * month counts as available when an entry exists for it.
     */
    private HashMap<String, HashMap<String, String>> mAllowMap;
    public static EndInviteDialog newInstance(String startTime, int minRange, int maxRange,
                                             String deadline, HashMap<String, HashMap<String, String>> allowMap) {
        EndInviteDialog dialog = new EndInviteDialog();

        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putInt("minRange", minRange);
        bundle.putInt("maxRange", maxRange);
        bundle.putString("deadline", deadline);
        // The map is wrapped in BaseBundle and read back from its mData field in initView.
        bundle.putSerializable("allowTime", new BaseBundle<>(allowMap));

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_dialog_invite_time;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mStartTime = bundle.getString("startTime");
            // If these keys are missing from the arguments, the range defaults to 1 through 99
            // months.
            mMinRange = bundle.getInt("minRange", 1);
            mMaxRange = bundle.getInt("maxRange", 99);
            mDeadline = bundle.getString("deadline");
            mAllowMap = ((BaseBundle<HashMap<String, HashMap<String, String>>>) bundle.getSerializable("allowTime")).mData;
        }

        mTvInviteTime.setText("请选择购电结束时间");
        initList();
        initListener();
    }

    @Override
    protected void initData() {
        // 判断开始时间 和 结束时间
        if (!TextUtils.isEmpty(mStartTime)) {
            // Expects mStartTime in the form year-month, for example "Y-3". The month is parsed as
            // an int, so leading zeros do not matter.
            int dashIndex = mStartTime.indexOf("-");
            int startYear = Integer.parseInt(mStartTime.substring(0, dashIndex));
            int startMonth = Integer.parseInt(mStartTime.substring(mStartTime.indexOf("-") + 1));

            // 结束时间 最大时间
            int endYear, endMonth;
            int currentYear = Integer.parseInt(TimeUtil.getStringDate("yyyy"));
            int currentMonth = Integer.parseInt(TimeUtil.getStringDate("MM"));

            // 最大时间 当前时间 + 最大月数
            if (TextUtils.isEmpty(mDeadline)) {
                // Uses modulo to wrap the month into the next years. For example, current month 5
                // with maxRange 7 gives 12 % 12 = 0 and adds one year, which the endMonth == 0
                // step below turns back into December of the current year.
                endMonth =  (currentMonth + mMaxRange) % 12;
                endYear = currentYear + (currentMonth + mMaxRange) / 12;
            } else { // 否则最大时间为截止时间
                // When a deadline is given, the upper bound is the deadline's own month rather
                // than one computed from maxRange.
                long longTime = TimeUtil.stringToLong(mDeadline, "yyyy-MM");
                endMonth = Integer.parseInt(TimeUtil.formatDateTime(longTime, "MM"));
                endYear = Integer.parseInt(TimeUtil.formatDateTime(longTime, "yyyy"));
            }

            if (endMonth == 0) {// 年份未进1
                endYear = endYear - 1;
                endMonth = 12;
            }

            // 开始时间 加最小时间长度
            int lastMonth;
            // The first selectable month is startMonth + mMinRange - 1. For example, start month
            // 11 with minRange 3 gives 13, which wraps to month 1 of the next year.
            if (startMonth + mMinRange - 1 > 12) {
                int lastYear = startYear + 1;
                lastMonth = startMonth + mMinRange - 12 - 1;
                startYear = lastYear;
            } else {
                lastMonth = startMonth + mMinRange - 1;
            }

            List<String> list = new ArrayList<>();

            // The list is filled only when the first month is not after the upper bound; otherwise
            // the adapter receives an empty list.
            if ((startYear < endYear) || ((startYear == endYear) && (lastMonth <= endMonth))) {
                // Produces at most 99 entries. Each month is added before it is checked, so the
                // walk ends either on the bound month or on the first month that is missing from
                // mAllowMap. After December the walk rolls over to January of the next year.
                for (int i = 0; i < 99; i++) {
                    list.add(startYear + "-" + lastMonth);
                    if ((startYear + "-" + lastMonth).equals(endYear + "-" + endMonth)) {
                        break;
                    } else {
                        if (mAllowMap.get(startYear + "") != null && mAllowMap.get(startYear + "").get(lastMonth + "") != null) {

                            if (lastMonth < 12) {
                                lastMonth = lastMonth + 1;
                            } else {
                                startYear = startYear + 1;
                                lastMonth = 1;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }

            mAdapter.setData(list);
        }
    }

    @Override
    public void goToFixing() {

    }

    /**
     * Pads single-digit months to two digits before posting. For example, "Y-3" becomes "Y-03" and
     * "Y-11" is posted unchanged, with type 2 in the PickerTimeEvent. The fragment then dismisses
     * itself.
     */
    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rlyt_item_invite_time:
                String s = mAdapter.getItem(position);
                int dashIndex = s.indexOf("-");
                int year = Integer.parseInt(s.substring(0, dashIndex));
                int month = Integer.parseInt(s.substring(s.indexOf("-") + 1));
                String resultMon = (month < 10 ? year + "-" + "0" + month : s);

                EventBus.getDefault().post(new PickerTimeEvent(resultMon, 2));
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter also receives mAllowMap, so it must run after initView has read the arguments;
     * initView calls it in that order.
     */
    private void initList() {
        mAdapter = new InviteTimeAdapter(mContext, mAllowMap);
        mRvInviteTime.setLayoutManager(new LinearLayoutManager(mContext));
        mRvInviteTime.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }
}
