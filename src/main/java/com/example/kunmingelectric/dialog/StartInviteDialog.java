/*
 * Lists selectable start months for a power purchase and reports the one picked. The caller's
 * allow map, meal maximum and deadline travel through the fragment arguments; initView reads them
 * and builds the adapter. initData then fills the adapter with month strings starting at the
 * current month. The list runs up to the deadline month, or covers mMealMax months when no
 * deadline is given. Tapping a row posts a PickerTimeEvent with the month padded to yyyy-MM and
 * closes the dialog.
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

public class StartInviteDialog extends BaseDialogFragment implements BaseAdapter.OnItemClickListener {

    /**
     * Fields stay package-visible because the view binding class assigns them directly.
     */
    @BindView(R.id.tv_invite_time)
    TextView mTvInviteTime;
    @BindView(R.id.rv_invite_time)
    RecyclerView mRvInviteTime;
    private InviteTimeAdapter mAdapter;
    /**
     * Handed to the adapter; the dialog itself never reads it.
     */
    private HashMap<String, HashMap<String, String>> mAllowMap;
    private int mMealMax;
    private String mDeadline;

    /**
     *
     * @param allowList 可选择的月份
     * @param mealMax 月套餐最大允许值
     * @param deadline 截止时间
     */
    public static StartInviteDialog newInstance(HashMap<String, HashMap<String, String>> allowList, int mealMax, String deadline) {
        StartInviteDialog dialog = new StartInviteDialog();
        Bundle args = new Bundle();
        // The map is wrapped in BaseBundle to be stored as Serializable and is unwrapped from
        // mData in initView.
        BaseBundle<HashMap<String, HashMap<String, String>>> b = new BaseBundle<>(allowList);
        args.putSerializable("allowTime", b);
        args.putInt("mealMax", mealMax);
        args.putString("deadline", deadline);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults (null map and deadline, mealMax 0),
        // which sends initData into the mealMax branch and produces an empty list.
        if (bundle != null) {
            BaseBundle<HashMap<String, HashMap<String, String>>> b = (BaseBundle<HashMap<String, HashMap<String, String>>>) bundle.getSerializable("allowTime");
            mAllowMap = b.mData;
            mMealMax = bundle.getInt("mealMax");
            mDeadline = bundle.getString("deadline");
        }

        mTvInviteTime.setText("请选择购电起始时间");

        // initData relies on the adapter that initList creates here.
        initList();
        initListener();
    }

    @Override
    protected void initData() {
        // Months start at the current month: i=1 gives month cm of year cy. A month of 0 is
        // corrected to 12 of the year before. List items are not zero padded.
        int cy = Integer.parseInt(TimeUtil.getStringDate("yyyy")), cm = Integer.parseInt(TimeUtil.getStringDate("MM"));
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(mDeadline)) {
            // The deadline is normalised to yyyy-MM so it can match the padded form built below.
            // The loop ends on that match or once past it; a deadline before this month gives an
            // empty list. The deadline month itself is listed.
            mDeadline = TimeUtil.formatDateTime(TimeUtil.stringToLong(mDeadline, "yyyy-MM"), "yyyy-MM");
            // Bounded only by the deadline; mMealMax plays no part in this branch.
            for (int i = 1; ; i++) {
                // With cm=12, i=1 gives 24: month 24%12=0 and year 24/12+cy-1=cy+1, corrected to
                // 12 of cy; i=2 gives 25: month 1 of cy+1.
                int tempMonth = (11 + cm + i) % 12;
                int tempYear = (11 + cm + i) / 12 + cy - 1;
                if (tempMonth == 0) {
                    tempMonth = 12;
                    tempYear -= 1;
                }
                // The list shows the unpadded form, while the padded copy below exists only for
                // the comparison with the deadline.
                String timeItem = "" + tempYear + "-" + tempMonth;
                list.add(timeItem);
                if (tempMonth < 10) {
                    timeItem = "" + tempYear + "-" + "0" + tempMonth;
                } else {
                    timeItem = "" + tempYear + "-" + tempMonth;
                }
                // Plain string comparison works because both sides are yyyy-MM with four-digit
                // years. An equal item is kept and the loop stops; a deadline earlier than the
                // item removes the item just added and stops.
                if (mDeadline.compareTo(timeItem) <= 0) {
                    if (mDeadline.compareTo(timeItem) < 0) {
                        list.remove(list.size() - 1);
                    }
                    break;
                }
            }
        } else {
            // Lists exactly mMealMax months from the current one; 0 or less gives an empty list.
            for (int i = 1; i < mMealMax + 1; i++) {
                int tempMonth = (11 + cm + i) % 12;
                int tempYear = (11 + cm + i) / 12 + cy - 1;
                if (tempMonth == 0) {
                    tempMonth = 12;
                    tempYear -= 1;
                }
                String timeItem = "" + tempYear + "-" + tempMonth;
                list.add(timeItem);
            }
        }
        mAdapter.setData(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_dialog_invite_time;
    }

    @Override
    public void goToFixing() {

    }

    @Override
    public void onClick(View view, int position) {
        if(view.getId() == R.id.rlyt_item_invite_time){
            String timeItem = mAdapter.getItem(position);

            // Splits on the first '-' and re-pads the month, so an item ending in -3 is sent as
            // -03.
            int tempYear = Integer.parseInt(timeItem.substring(0, timeItem.indexOf("-")));
            int tempMonth = Integer.parseInt(timeItem.substring(timeItem.indexOf("-") + 1));
            String tempTime;
            if(tempMonth < 10){
                tempTime = ""+tempYear+"-0"+tempMonth;
            } else {
                tempTime = timeItem;
            }
            // The event carries the padded month and the fixed value 1, and the dialog closes
            // right after posting.
            EventBus.getDefault().post(new PickerTimeEvent(tempTime, 1));
            dismiss();
        }
    }

    private void initList(){
        mAdapter = new InviteTimeAdapter(mContext, mAllowMap);
        mRvInviteTime.setLayoutManager(new LinearLayoutManager(mContext));
        mRvInviteTime.setAdapter(mAdapter);
    }

    private void initListener(){
        mAdapter.setOnItemClickListener(this);
    }
}
