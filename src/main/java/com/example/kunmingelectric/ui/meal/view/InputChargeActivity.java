/*
 * Lets the user set a value for each item of a list passed in as JSON, then returns the edited
 * list and a number to the caller. initData parses the POWER_LIST extra into AvailableTimeBean
 * items and hands them to an InputChargeAdapter shown in the RecyclerView. The adapter also
 * receives mTvNumber, whose text is returned under POWER_NUMBER. The auto-fill button copies one
 * typed amount into every item, capped by each item's inventory, and submit serialises the
 * adapter's list back under POWER_LIST with RESULT_OK. Touches outside a focused EditText hide the
 * soft keyboard, and each resume reports a page-load event.
 */
package com.example.kunmingelectric.ui.meal.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.InputChargeAdapter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.PointLengthFilter;

import java.io.IOException;
import java.util.List;

public class InputChargeActivity extends BaseActivity {

    /**
     * These are intent extra keys: POWER_LIST carries the JSON list in both the starting intent
     * and the result, while POWER_NUMBER appears only in the result.
     */
    public static final String POWER_NUMBER = "power_number";
    public static final String POWER_LIST = "power_list";

    @BindView(R.id.img_actionBar_back)
    ImageView mImgActionBarBack;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.recycler_charge)
    RecyclerView mRecyclerCharge;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.edit_auto_fill)
    EditText mEditFill;
    @BindView(R.id.btn_auto_fill)
    Button mBtnAutoFill;

    private InputChargeAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_charge;
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(resource(R.string.str_edit_volume_title));
        mFrameActionBarBack.setOnClickListener(v -> {
                    finish();
                }
        );

        // The adapter gets mTvNumber along with the context, and submit later returns whatever
        // text that view holds.
        mAdapter = new InputChargeAdapter(mContext, mTvNumber);
        mRecyclerCharge.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerCharge.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only once, so returning to the screen reports another
        // page load with the title set in initView.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void initData() {
        String list = getIntent().getStringExtra(POWER_LIST);
        List<AvailableTimeBean> times = JsonUtil.getObjectList(list, AvailableTimeBean.class);
        // Null electric values become "0" before the list reaches the adapter, so each item starts
        // with a numeric string.
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).getElectric() == null) {
                times.get(i).setElectric("0");
            }
        }
        mAdapter.setData(times);

        mEditFill.setFilters(new InputFilter[]{new PointLengthFilter(4, 11)});
    }

    @Override
    protected void initPresenter() {

    }

    private String resource(int resId) {
        return getResources().getString(resId);
    }

    @OnClick({R.id.btn_submit, R.id.btn_auto_fill})
    public void onClick(View v) {
        // Returns without acting when ClickUtil reports a repeated click; this check comes on top
        // of the debouncing listeners set up by the binder.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_submit: {//确认按钮
                for (AvailableTimeBean bean : mAdapter.getData()) {
                }
                // The result carries the current text of mTvNumber and the adapter's whole list
                // serialised again, including any values changed by auto-fill.
                Intent intent = new Intent();
                intent.putExtra(POWER_NUMBER, mTvNumber.getText().toString().trim());
                intent.putExtra(POWER_LIST, JsonUtil.toJson(mAdapter.getData()));
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.btn_auto_fill: {//自动填入按钮
                String temp = mEditFill.getText().toString().trim();
                // An empty box or a lone decimal point is skipped because neither parses as a
                // double.
                if (!TextUtils.isEmpty(temp) && !".".equals(temp)) {
                    double fillNumber = Double.parseDouble(temp);
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        // An item with no inventory is forced to "0" and skipped, since there is
                        // nothing to cap against.
                        if (mAdapter.getItem(i).getInventory() == null) {
                            mAdapter.getItem(i).setElectric("0");
                            mAdapter.notifyItem(i);
                            continue;
                        }
                        double item = Double.parseDouble(mAdapter.getItem(i).getInventory());
                        if (item > 0) {
                            // Each item gets the smaller of the typed amount and its inventory,
                            // stored as the original string. With "50" typed, inventory "30" gives
                            // "30" and inventory "80" gives "50"; an equal value keeps the typed
                            // text.
                            String electric = fillNumber > item ? mAdapter.getItem(i).getInventory() : temp;
                            mAdapter.getItem(i).setElectric(electric);
                        } else {
                            mAdapter.getItem(i).setElectric("0");
                        }
                        // Rows are refreshed one index at a time as each value is set, rather than
                        // once for the whole list.
                        mAdapter.notifyItem(i);
                    }
                }
            }
            break;
        }
    }

    /**
     * 按下时若触摸点在输入框之外，则隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined. The focused view is checked before dispatch, so the
        // keyboard hides as the touch starts, and the touch still reaches its target through
        // super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//MotionEvent.ACTION_DOWN 手指按下屏幕时触发
            View view = getCurrentFocus();// 得到焦点的View
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
                }
                // Only the auto-fill box loses focus; any other focused EditText keeps focus with
                // its keyboard hidden.
                if (view != null && view == mEditFill) {
                    view.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions skip the keyboard check and go to the window first, falling back to
        // onTouchEvent when the window does not consume them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在输入框之外
     *
     * @param v     当前获得焦点的View
     * @param event 触摸事件
     * @return v 为 EditText 且触摸点在其范围之外时返回 true
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Starts as true, so a null or non-EditText view counts as touched inside and the method
        // returns false.
        boolean isOnFocus = true;
        if ((v != null) && (v instanceof EditText)) {
            int[] Location = {0, 0};
            v.getLocationInWindow(Location);// 获得View在窗口中的位置
            int Left = Location[0];
            int Top = Location[1];
            int Bottom = Top + v.getHeight();
            int Right = Left + v.getWidth();

            // The view's box comes from getLocationInWindow and is compared with the event
            // position the activity receives. The bounds are strict, so a touch exactly on an edge
            // counts as outside. For example, left 100 and top 200 with size 300 by 50 gives a box
            // reaching 400 and 250, and a touch at (450, 220) returns true.
            isOnFocus = (event.getX() > Left) && (event.getX() < Right)
                    && (event.getY() > Top) && (event.getY() < Bottom);
        }
        return !isOnFocus;
    }

    /**
     * 上报页面加载事件
     *
     * @param windowName 当前页面
     */
    public void setActivityName(String windowName) {
        PageLoadParams loadParams = new PageLoadParams();
        loadParams.setTitle(windowName);
        loadParams.setEvent("PageLoad");
        // The UUID is the value stored under login_user_uid, with an empty string passed as the
        // default.
        loadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        // Both callbacks are empty, so the outcome of the report, failed or not, is ignored and
        // never affects the screen.
        OkhttpManager.setPageLoad(loadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
