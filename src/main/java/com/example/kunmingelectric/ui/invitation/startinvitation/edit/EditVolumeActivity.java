/*
 * Screen that shows one editable row per month string and returns the entered list plus a total.
 * It reads the month list from the launching intent and feeds it to an EditVolumeAdapter in a
 * RecyclerView. It recomputes the displayed total whenever the adapter reports a change. A fill-in
 * button copies one typed value into every row, and the done action returns the adapter's values
 * and the total text through setResult with RESULT_OK. Each resume also sends a page-load event
 * carrying the screen title.
 */
package com.example.kunmingelectric.ui.invitation.startinvitation.edit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseBundle;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.utils.CommonBaseUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.EditVolumeAdapter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.PointLengthFilter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import com.example.common.bean.request.StartInviteDto;

public class EditVolumeActivity extends BaseActivity<EditVolumePresenter> implements EditVolumeContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)        FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)          TextView mTvActionBarTitle;
    @BindView(R.id.et_edit_volume_auto)         EditText mEtEditVolumeAuto;
    @BindView(R.id.btn_edit_volume_fill_in)     Button mBtnEditVolumeFillIn;
    @BindView(R.id.rv_edit_volume_main)         RecyclerView mRvEditVolumeMain;
    @BindView(R.id.tv_edit_volume_volume)       TextView mTvEditVolumeVolume;
    @BindView(R.id.tv_edit_volume_done)         TextView mTvEditVolumeDone;

    /**
     * Created in initList; the click handler and the total listener both depend on it.
     */
    private EditVolumeAdapter mAdapter;
    /**
     * Strings from the "monthList" extra. When the extra is absent this is null and the adapter
     * gets no data.
     */
    private ArrayList<String> mMonthList;

    @Override
    protected void initPresenter() {
        mPresenter=new EditVolumePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_volume;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The list must be read before initList, which hands it to the adapter. initList must run
        // before initListener, which registers on mAdapter. The 4 and 11 given to
        // PointLengthFilter below match the scale and the digit limit applied to the total.
        mMonthList = getIntent().getStringArrayListExtra("monthList");
        //初始化标题
        mTvActionBarTitle.setText(getText(R.string.str_edit_volume_title));
        //设置长度
        mEtEditVolumeAuto.setFilters(new InputFilter[]{new PointLengthFilter(4,11)});
        //初始化列表
        initList();
        //初始化事件监听
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends another page-load event.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    /**
     * Clicks that ClickUtil reports as a double click are dropped before the switch.
     */
    @Override
    public void onClick(View v) {
        //防止暴力点击
        if (ClickUtil.isDoubleClick())
            return;
        switch (v.getId()) {
            //返回
            case R.id.frame_actionBar_back:
                finish();
                break;
            //确认
            case R.id.tv_edit_volume_done:
                List<StartInviteDto.ProductDto.PriceDto.PowerPackage> volumeList = mAdapter.getAllVolume();
                // A null list from the adapter aborts the done action: no result is set and the
                // screen stays open.
                if (volumeList == null){
                    return;
                }
                Intent intent=new Intent();
                // The list goes back wrapped in BaseBundle. volumeAll is the total exactly as
                // displayed, for example "12.3457".
                intent.putExtra("volumeList",new BaseBundle<>(volumeList));
                intent.putExtra("volumeAll", mTvEditVolumeVolume.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;

            //填入
            case R.id.btn_edit_volume_fill_in:
                //隐藏键盘
                CommonBaseUtil.hideSoftKeyBoard(mContext,mEtEditVolumeAuto);
                String valueText = mEtEditVolumeAuto.getText().toString();
                // An empty field is treated as "0", so the adapter still receives a value for
                // every row.
                if (TextUtils.isEmpty(valueText)){
                    valueText = "0";
                }
                if (mAdapter != null) {
                    //同步文本数据
                    mAdapter.iuputAllValue(valueText);
                }
                break;
        }
    }

    //初始化Adapter
    private void initList() {
        mAdapter = new EditVolumeAdapter(mContext);
        mRvEditVolumeMain.setLayoutManager(new LinearLayoutManager(mContext));
        mRvEditVolumeMain.setAdapter(mAdapter);
        if (mMonthList != null){
            mAdapter.setData(mMonthList);
        }
    }
    //初始化监听
    private void initListener(){
        // All three clickable views route to onClick.
        mFrameActionBarBack.setOnClickListener(this);
        mTvEditVolumeDone.setOnClickListener(this);
        mBtnEditVolumeFillIn.setOnClickListener(this);
        mAdapter.setOnEditTextChangedListener(new EditVolumeAdapter.OnEditTextChangedListener() {
            @Override
            public void onEditTextChanged(double all) {
                // The cast binds before the division, so this is the integer part. For example,
                // 123456789012.5 gives 123456789012, which has 12 digits and exceeds the 11-digit
                // limit, so every row is cleared and the total is reset to 0.
                long lengh = (long) all / 1;
                if (((lengh+"")).length()>11){
                    showToast("总计交易电量超出限制！");
                    mAdapter.clearAllEditView();
                    mTvEditVolumeVolume.setText("0");
                    return;
                }
                BigDecimal volNum = new BigDecimal(all);
                // new BigDecimal(double) keeps the double's exact binary value, so rounding
                // half-up to 4 places hides that noise: 12.34567 becomes 12.3457, and 5.5 stays
                // 5.5 once trailing zeros are stripped. toPlainString keeps a whole number like
                // 100 from printing as 1E+2 after stripping.
                BigDecimal bigDecimal = volNum.setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                mTvEditVolumeVolume.setText(bigDecimal.toPlainString());
            }
        });
    }

    /**
     * Builds a PageLoad event from the given title and the stored login_user_uid, which is an
     * empty string when none is stored, and sends it through OkhttpManager. Both callbacks are
     * empty, so the outcome does not affect the screen.
     */
    public void setActivityName(String title) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(title);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String message, IOException e) {
                //加载失败

            }
            @Override
            public void requestSuccess(BaseResult baseResult) {
                //加载成功

            }
        });
    }
}
