/*
 * Shows one order's summary and its list of change and termination records, and lets the user
 * preview or download each record's attachment. The order arrives as a JSON string extra. initData
 * parses it, renders it through setOrderDetail, then asks the presenter for the records by the
 * order's sn. The presenter answers through getChangeRecordsSuccess, downloadSuccess or failed.
 * Adapter clicks carry a row position that indexes mData, so mData must stay the same list the
 * adapter displays. Downloaded attachments are stored in the app's external "Cache" files
 * directory and are reused if a file with that name already exists.
 */
package com.example.kunmingelectric.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.order.ChangeRecordBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ChangeRecordsAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.ui.order.contract.ChangeRecordsContract;
import com.example.kunmingelectric.ui.order.presenter.ChangeRecordsPresenter;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.mall.widget.photo.PhotoViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChangeRecordsActivity extends BaseActivity<ChangeRecordsPresenter> implements ChangeRecordsContract.View, View.OnClickListener {

    @BindView(R.id.frame_actionBar_back)        FrameLayout   mFlBack;
    @BindView(R.id.tv_actionBar_title)          TextView      mTvPageTitle;
    @BindView(R.id.change_record_tv_store_name) TextView      mTvStoreName;
    @BindView(R.id.change_record_iv_img)        ImageView     mIvImg;
    @BindView(R.id.change_record_tv_product_name) TextView      mTvProductName;
    @BindView(R.id.change_record_tv_valid_delivery_time) TextView      mTvValidDeliveryTime;
    @BindView(R.id.change_record_tv_duration) TextView      mTvDuration;
    @BindView(R.id.change_record_tv_fixed_fee) TextView      mTvFixedFee;
    @BindView(R.id.change_record_tv_deposit_unit) TextView      mTvDepositUnit;
    @BindView(R.id.change_record_tv_unit_price) TextView      mTvUnitPrice;
    @BindView(R.id.change_record_rlv)           RecyclerView  mRlv;
    @BindView(R.id.change_record_tv_contract_fee) TextView      mTvContractFee;

    private ChangeRecordsAdapter mAdapter;
    private OrderDetailBean      mOrderDetailBean;
    private List<ChangeRecordBean> mData;
    /**
     * Holds at most the one URL being previewed. It is created in initData, and the preview branch
     * of the click listener uses it.
     */
    private List<String> mImgUrls;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_record;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChangeRecordsPresenter();
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mTvPageTitle.setText("变更/终止信息");
        mAdapter = new ChangeRecordsAdapter(this);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        mRlv.setAdapter(mAdapter);
        mData = new ArrayList<>();
        // isPreview selects between showing the row's attachment URL as an image and downloading
        // the attachment as a file.
        mAdapter.setOnActionListener((position, isPreview) -> {
            if (isPreview) {// 预览图片
                // Clearing first keeps the list to a single entry, so the viewer, opened at index
                // 0, shows only the tapped record's image.
                if (mImgUrls.size() != 0) mImgUrls.clear();
                mImgUrls.add(mData.get(position).getAttachmentUrl());
                toPreviewImage();
            } else {// 下载文件
                toDownloadAttachment(position);
            }
        });
        setActivityName(mTvPageTitle.getText().toString());
    }

    @Override
    protected void initData() {
        mImgUrls = new ArrayList<>(1);
        // Parses the extra written by start. The steps below dereference the bean without a null
        // check, and they use mAdapter, which initView creates.
        mOrderDetailBean = JsonUtil.getObject(getIntent().getStringExtra("orderDetail"), OrderDetailBean.class);
        // Only a value of 1 enables the adapter's allow-default mode. Any other value disables it.
        mAdapter.setAllowDefault(mOrderDetailBean.getAllowDefault() == 1);
        setOrderDetail(mOrderDetailBean);
        mPresenter.getChangeRecords(mOrderDetailBean.getSn());
    }

    /**
     * 预览图片
     */
    private void toPreviewImage() {
        // Each URL is loaded into the viewer's image view with Glide, and the viewer opens at the
        // first image.
        PhotoViewUtil.with(this).setImages(mImgUrls, (imageUrl, view) -> Glide.with(this).load(imageUrl).into(view)).show(0);
    }

    private void toDownloadAttachment(int position) {
        String attachmentKey = mData.get(position).getAttachmentKey();
        String attachmentName = mData.get(position).getAttachmentName();
        File cacheDir = mContext.getExternalFilesDir("Cache");
        File file = new File(cacheDir, attachmentName);
        // The stored attachment name becomes a path under the cache directory, so it is checked
        // before use. A name that resolves outside the directory, for example "../x.pdf", is
        // reported through failed and nothing is written.
        if (!isInsideDirectory(cacheDir, file)) {
            failed("附件名称无效");
            return;
        }
        String filePath = file.getPath();

        // An existing file with the same name skips the network call and goes straight to the
        // open-file prompt.
        if (file.exists()) {
            downloadSuccess(file);
        } else {
            mPresenter.downloadFile(attachmentKey, filePath);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * If canonicalisation throws, the file is treated as outside the directory.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as ".../Cache2/a" from matching the
            // prefix ".../Cache". It also rejects a name that resolves to the directory itself.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frame_actionBar_back) {
            finish();
        }
    }

    @Override
    public void getChangeRecordsSuccess(List<ChangeRecordBean> data) {
        // A null result leaves the previous list and the adapter unchanged.
        if (data != null) {
            mData = data;
            mAdapter.setData(mData);
        }
    }

    public void setOrderDetail(OrderDetailBean bean) {
        // If the bean is null, every summary view keeps its layout text.
        if (bean == null)
            return;
        mTvStoreName.setText(bean.getStoreName());
        Glide.with(this).load(bean.getProductPicUrl()).centerCrop().into(mIvImg);
        mTvProductName.setText(bean.getProductName());

        String validDeliveryTimeFormat = getResources().getString(R.string.txt_valid_delivery_time);
        mTvValidDeliveryTime.setText(String.format(validDeliveryTimeFormat, bean.getValidStartTime(), bean.getValidEndTime()));

        String durationFormat = getResources().getString(R.string.txt_duration);
        // Shows the number of entries in the order's electricity list as the duration.
        mTvDuration.setText(String.format(durationFormat, bean.getOrderElectricityList().size()));


        // An empty or null fixed fee falls back to a literal "none" label instead of the formatted
        // resource.
        if (!TextUtils.isEmpty(bean.getFixedFee())) {
            String fixedFeeFormat = mContext.getResources().getString(R.string.txt_fixed_fee);
            mTvFixedFee.setText(String.format(fixedFeeFormat, bean.getFixedFee()));
        } else {
            mTvFixedFee.setText("固定费用: 无");
        }

        mTvDepositUnit.setText(String.format(getString(R.string.txt_deposit), bean.getDepositAmount()));

        // Price type 0 shows a min to max range, with each bound passed through
        // CommonUtil.doubleTrans. Type 1 shows the linked price name. Any other type leaves the
        // unit price view untouched.
        if (bean.getProductPriceType() == 0) {
            String unitPriceFormat = getResources().getString(R.string.txt_unit_price);
            mTvUnitPrice.setText(String.format(unitPriceFormat, CommonUtil.doubleTrans(bean.getPriceMin()), CommonUtil.doubleTrans(bean.getPriceMax())));
        } else if (bean.getProductPriceType() == 1) {
            String unitPriceLinkageFormat = getString(R.string.txt_unit_price_linkage);
            mTvUnitPrice.setText(String.format(unitPriceLinkageFormat, bean.getPriceName()));
        }
        mTvContractFee.setText(String.format(getString(R.string.txt_contract_fee), bean.getContractAmount()));
    }

    @Override
    public void downloadSuccess(File file) {
        new ConfirmDialog.Builder(this)
                .setText("附件下载成功，是否打开？")
                .setClickConfirmListener(view -> {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 通过FileProvider创建一个content类型的Uri
                        uri = FileProvider.getUriForFile(mContext, "com.example.kunmingelectric.FileProvider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= 24) {
                        // Lets the receiving app read the content URI. Without this grant it
                        // cannot open the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // If no installed app handles the URI, a toast is shown instead of starting
                    // the intent.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        showToast("您没有安装能打开该文件的应用");
                    }
                }).create().show();
    }

    @Override
    public void failed(String message) {
        showToast(message);
    }

    /**
     * Callers pass the order as a JSON string, which is stored under "orderDetail", the key
     * initData reads.
     */
    public static void start(Context context, String orderDetail) {
        Intent intent = new Intent(context, ChangeRecordsActivity.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }


    /**
     * 上报页面加载事件
     *
     * @param groupName 页面名称
     */
    public void setActivityName(String groupName) {
        PageLoadParams loadParams = new PageLoadParams();
        loadParams.setTitle(groupName);
        loadParams.setEvent("PageLoad");
        // The user id comes from stored preferences and defaults to an empty string when absent.
        loadParams.setUUID((String) mSpUtil.getData("login_user_uid",""));
        // The page-load report is sent and forgotten: both callbacks are empty, so failure has no
        // effect on the screen.
        OkhttpManager.setPageLoad(loadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult data) {
            }});
    }

}
