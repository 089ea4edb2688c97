/*
 * Drives the form for filing an appeal against one order, identified by the "sn" extra. initData
 * asks the presenter for the order detail, the list of problem types and the user's phone, and the
 * matching success callbacks fill the order summary, the problem picker and the phone field.
 * Images picked in Matisse go to the presenter for compression, come back through
 * compressImageSuccess to be uploaded, and land in uploadImageSuccess. That method stores each
 * local path in mUrlData and the server key at the same index in mImgKeys. handleSubmit validates
 * the form and sends the problem value, text, phone, image keys and the ids taken from the order
 * detail.
 */
package com.example.kunmingelectric.ui.appeal.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.UploadImageBean;
import com.example.common.bean.response.appeal.AppealProblemBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.UploadImageAdapter;
import com.example.kunmingelectric.dialog.BottomDialog;
import com.example.kunmingelectric.ui.appeal.contract.AppealContract;
import com.example.kunmingelectric.ui.appeal.presenter.AppealPresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AppealActivity extends BaseActivity<AppealPresenter> implements AppealContract.View, View.OnClickListener {

    @BindView(R.id.appeal_tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.appeal_iv_img)
    ImageView mIvImg;
    @BindView(R.id.appeal_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.appeal_detail_tv_valid_delivery_time)
    TextView mTvValidDeliveryTime;
    @BindView(R.id.appeal_detail_tv_duration)
    TextView mTvDuration;
    @BindView(R.id.appeal_detail_tv_fixed_fee)
    TextView mTvFixedFee;
    @BindView(R.id.appeal_detail_tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.appeal_detail_tv_total_deposit)
    TextView mTvDeposit;
    @BindView(R.id.appeal_problem)
    TextView mTvProblemTop;
    @BindView(R.id.appeal_tv_problem)
    TextView mTvProblem;
    @BindView(R.id.appeal_et_describe_problem)
    EditText mEtDescribe;
    @BindView(R.id.appeal_et_phone)
    EditText mEtPhone;
    @BindView(R.id.appeal_rlv)
    RecyclerView mRlv;
    @BindView(R.id.appeal_btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvPageTitle;
    @BindView(R.id.appeal_tv_contract_fee)
    TextView mTvContractFee;

    /**
     * Value of the chosen problem type; -1 means nothing has been picked yet, and handleSubmit
     * refuses to submit in that state.
     */
    private int mProblemValue = -1;

    private Pattern mPhonePattern;
    /**
     * Server keys of uploaded images, kept index-aligned with mUrlData so that deleting or
     * replacing image i also touches key i; the list is sent as "recommendProduct".
     */
    private List<String> mImgKeys;
    private List<String> mUrlData;
    /**
     * True when the next picked images are appended, false when the single image at mImgPosition
     * is being replaced; it sets both the picker's limit and how uploadImageSuccess stores the
     * result.
     */
    private boolean mAddPhoto = true;
    /**
     * Grid index of the image being replaced; only read when mAddPhoto is false.
     */
    private int mImgPosition = -1;
    /**
     * Number of picked images whose upload has not finished yet. The picker stays closed while it
     * is above zero, so mAddPhoto and mImgPosition keep the values the pending uploads rely on.
     */
    private int mPendingUploads = 0;
    private List<AppealProblemBean> mProblemBeanList;
    private List<String> mProblemStrList;
    private UploadImageAdapter mAdapter;
    /**
     * Copied from the order detail and sent with the appeal; they stay 0 until
     * getOrderDetailSuccess runs.
     */
    private int mStoreId;
    private int mCompanyId;
    private String mSn;

    private String mLinkPrice = "";

    /**
     * Callers must pass the order number; initData reads it back under the same "sn" key.
     */
    public static void start(Context context, String sn) {
        Intent intent = new Intent(context, AppealActivity.class);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AppealPresenter();
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvPageTitle.setText("我要申诉");
        mAdapter = new UploadImageAdapter(this);
        mTvProblemTop.setOnClickListener(this);
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter.getFooterView().setOnClickListener(this);
        // Capacity 3 matches the three-image limit kept by the picker's maxSelectable and by the
        // footer visibility checks.
        mUrlData = new ArrayList<>(3);
        mImgKeys = new ArrayList<>(3);
        mAdapter.setData(mUrlData);
        mProblemBeanList = new ArrayList<>();
        mProblemStrList = new ArrayList<>();
        // Accepts exactly 11 digits whose first two or three digits match one of the listed
        // prefixes, e.g. "15" followed by nine more digits.
        mPhonePattern = Pattern.compile("^(13[0-9]|14[0-9]|15[0-9]|166" +
                "|17[0-9]|18[0-9]|19[89])\\d{8}$");
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event with the current title each time the screen returns to the
        // foreground.
        setActivityName(mTvPageTitle.getText().toString());
    }

    private void initListener() {
        mAdapter.setOnActionListener(new UploadImageAdapter.OnActionListener() {

            @Override
            public void onImgDeleted(int position) {
                // Size is checked before removing: a full grid of three has its footer hidden, so
                // once one image goes there is room again and the add tile must reappear.
                if (mUrlData.size() == 3) {
                    mAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
                mAdapter.remove(position);
                // Removing the key at the same index keeps mImgKeys aligned with the displayed
                // images.
                mImgKeys.remove(position);
            }

            @Override
            public void onChooseImg(int position) {
                // While uploads are pending the replace path is blocked, because changing
                // mImgPosition or mAddPhoto would redirect uploads already in flight.
                if (isUploading()) return;
                mImgPosition = position;
                mAddPhoto = false;
                toSelectPhoto();
            }
        });
    }

    @Override
    protected void initData() {
        mSn = getIntent().getStringExtra("sn");
        // The three requests run independently; each result arrives through its own success
        // callback or through failed.
        mPresenter.getOrderDetail(mSn);
        mPresenter.getAppealProblem("appealType");
        mPresenter.getUserDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_actionBar_back:
                //销毁当前Activity
                finish();
                break;
            // The dialog lists mProblemStrList, and the chosen index is used in both that list and
            // mProblemBeanList, which relies on getAppealProblemSuccess filling them in the same
            // order.
            case R.id.appeal_problem:
                BottomDialog.Builder builder = new BottomDialog.Builder(this)
                        .addStringList(mProblemStrList, -1);
                builder.setOnItemSelectedListener(index -> {
                    //保存申诉问题,并显示在item上
                    mProblemValue = mProblemBeanList.get(index).getValue();
                    mTvProblem.setText(mProblemStrList.get(index));
                });
                builder.create().show();
                break;
            case R.id.appeal_btn_submit:
                // ClickUtil.isDoubleClick filters a quick second tap so one press sends one
                // appeal.
                if (ClickUtil.isDoubleClick()) return;
                handleSubmit();
                break;
            // The grid's footer is the add-image tile; appending never replaces an existing slot.
            case R.id.fl_upload_footer:
                if (isUploading()) return;
                mAddPhoto = true;
                toSelectPhoto();
                break;

            default:
        }
    }

    private boolean isUploading() {
        if (mPendingUploads > 0) {
            showToast("图片上传中，请稍候");
            return true;
        }
        return false;
    }

    /**
     * 打开相册选择照片
     */
    private void toSelectPhoto() {
        //判断程序是否有权限访问外部储存设备
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is matched in onRequestPermissionsResult, which reopens the picker
            // once access is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // When appending, the limit is the number of free slots, e.g. with one image shown 3 -
            // 1 = 2; when replacing it is exactly one. Request code 1 is matched in
            // onActivityResult.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(mAddPhoto ? 3 - mUrlData.size() : 1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .imageEngine(new GlideEngine())
                    .forResult(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as from an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toSelectPhoto();
            } else {
                showToast("无访问存储文件权限，请检查");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> selectList = Matisse.obtainPathResult(data);
            // The counter is raised for the whole batch before any compression starts, so
            // isUploading blocks the picker at once; e.g. picking two images sets it to 2 and each
            // uploadImageSuccess takes one off.
            mPendingUploads += selectList.size();
            for (int i = 0; i < selectList.size(); i++) {
                compressImage(selectList.get(i));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSubmit() {
        // Checks run in the order problem, description, phone present, phone format; the first
        // failure shows a toast and stops.
        if (mProblemValue == -1) {
            showToast("请选择投诉问题");
            return;
        }
        if (TextUtils.isEmpty(mEtDescribe.getText().toString())) {
            showToast("描述说明不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("手机号不能为空");
            return;
        }
        if (!(mPhonePattern.matcher(mEtPhone.getText().toString()).matches())) {
            showToast("请输入正确的手机号码");
            return;
        }
        // companyId and storeId come from the order detail; recommendProduct carries the image
        // keys in display order.
        Map<String, Object> map = new HashMap<>(8);
        map.put("appealContent", mEtDescribe.getText().toString());
        map.put("appealPhone", mEtPhone.getText().toString());
        map.put("appealType", mProblemValue);
        map.put("companyId", mCompanyId);
        map.put("recommendProduct", mImgKeys);
        map.put("sn", mSn);
        map.put("storeId", mStoreId);
        mPresenter.submitAppeal(map);
    }

    /**
     * 压缩图片
     */
    private void compressImage(String path) {
        mPresenter.compressImage(this, path);
    }

    /**
     * 图片压缩处理成功，将图片转化为上传格式并上传
     *
     * @param files 要上传的图片文件
     */
    @Override
    public void compressImageSuccess(File files) {
        // The form fields sent with the image part have fixed values. The local path is passed
        // along so uploadImageSuccess can show the local file next to its server key.
        Map<String, RequestBody> map = new HashMap<>(4);
        map.put("businessType", CommonUtil.toRequestBodyOfText(String.valueOf(0)));
        map.put("generateThumb", CommonUtil.toRequestBodyOfText("false"));
        map.put("permission", CommonUtil.toRequestBodyOfText(String.valueOf(1)));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image",
                files.getName(), CommonUtil.toRequestBodyOfImage(files));
        mPresenter.uploadSingleImage(map, filePart, files.getPath());
    }

    @Override
    public void getUserDetailSuccess(UserDetailBean userDetailBean) {
        mEtPhone.setText(userDetailBean.getPhone());
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        // Submit is enabled only here, so an appeal can be sent once a non-null order has loaded.
        if (orderDetailBean != null) {
            mBtnSubmit.setEnabled(true);
            mTvStoreName.setText(orderDetailBean.getStoreName());
            Glide.with(this).load(orderDetailBean.getProductPicUrl()).centerCrop().into(mIvImg);
            mTvProductName.setText(orderDetailBean.getProductName());
            String validDeliveryTimeFormat = getResources().getString(R.string.txt_valid_delivery_time);
            mTvValidDeliveryTime.setText(String.format(validDeliveryTimeFormat,
                    orderDetailBean.getValidStartTime(),
                    orderDetailBean.getValidEndTime()));
            String durationFormat = getResources().getString(R.string.txt_duration);
            mTvDuration.setText(String.format(durationFormat,
                    orderDetailBean.getDurationTime()));

            if (!TextUtils.isEmpty(orderDetailBean.getFixedFee())) {
                String fixedFeeFormat = mContext.getResources().getString(R.string.txt_fixed_fee);
                mTvFixedFee.setText(String.format(fixedFeeFormat, orderDetailBean.getFixedFee()));
            } else {
                mTvFixedFee.setText("固定费用: 无");
            }

            // Price type 0 shows a min–max range formatted by CommonUtil.doubleTrans; type 1 shows
            // the named price; any other type leaves the field as the layout set it.
            if (orderDetailBean.getProductPriceType() == 0) {
                String unitPriceFormat = getResources().getString(R.string.txt_unit_price);
                mTvUnitPrice.setText(String.format(unitPriceFormat,
                        CommonUtil.doubleTrans(orderDetailBean.getPriceMin()),
                        CommonUtil.doubleTrans(orderDetailBean.getPriceMax())));
            } else if (orderDetailBean.getProductPriceType() == 1) {
                mLinkPrice = orderDetailBean.getPriceName();
                mTvUnitPrice.setText("单价: " + mLinkPrice);
            }
            mTvDeposit.setText(String.format(getString(R.string.txt_deposit), orderDetailBean.getDepositAmount()));
            mTvContractFee.setText(String.format(getString(R.string.txt_contract_fee), orderDetailBean.getContractAmount()));
            // Stored for handleSubmit, which sends them with the appeal.
            mCompanyId = orderDetailBean.getCompanyId();
            mStoreId = orderDetailBean.getStoreId();
        }
    }

    @Override
    public void getAppealProblemSuccess(List<AppealProblemBean> dataBeanList) {
        // A null or empty list leaves the picker empty, so the problem dialog opens with no
        // choices.
        if (dataBeanList == null || dataBeanList.size() <= 0) {
            return;
        }

        // Names are appended at the same indices as the beans, so dialog index i maps to bean i.
        mProblemBeanList = dataBeanList;
        for (int i = 0; i < dataBeanList.size(); i++) {
            mProblemStrList.add(dataBeanList.get(i).getText());
        }
    }

    @Override
    public void uploadImageSuccess(UploadImageBean imageBean, String path) {
        // Guarded so the counter never drops below zero, e.g. when failed has reset it to 0 while
        // another upload was still returning.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        if (imageBean != null) {
            // Append path: path and key are added in step, and once the third image is in, the
            // footer is hidden so no more can be added.
            if (mAddPhoto) {
                mAdapter.insertLase(path);
                mImgKeys.add(imageBean.getKey());
                if (mUrlData.size() == 3) {
                    mAdapter.getFooterView().setVisibility(View.GONE);
                }
            } else {
                // Replace path: the slot's path and key are overwritten and only that item is
                // redrawn.
                if (mImgPosition != -1) {
                    mUrlData.set(mImgPosition, path);
                    mImgKeys.set(mImgPosition, imageBean.getKey());
                    mAdapter.notifyItem(mImgPosition);
                }
            }
        }
    }

    @Override
    public void submitAppealSuccess() {
        showToast("提交申诉成功");
        Intent intent = new Intent(this, AppealListActivity.class);
        // CLEAR_TOP brings the list screen forward and closes any activities above it in the task;
        // finish removes this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void failed(String msg) {
        // Any failure, upload or otherwise, clears the pending count so the picker can be used
        // again.
        mPendingUploads = 0;
        showToast(msg);
    }

    public void setActivityName(String titleName) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(titleName);
        pageLoadParams.setEvent("PageLoad");
        // The uid is read from shared preferences with an empty default; both callbacks are empty,
        // so the outcome of the report is ignored.
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
