/*
 * Collects a feedback text, a phone number and up to three images, then sends them to the server
 * through OpinionPresenter. Each picked image goes to the presenter for compression as soon as the
 * picker returns. The compressed file comes back in compressImageSuccess and is wrapped in a
 * multipart upload, and the server key arrives in uploadImageSuccess. mUrlData and mImgKeys move
 * in step: a slot is added to both when an image is picked and removed from both when it is
 * deleted, and a key fills its slot only when its upload returns data. On submit, checkInput must
 * pass, and only the keys already filled are sent.
 */
package com.example.kunmingelectric.ui.opinion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.request.OpinionDto;
import com.example.common.bean.response.UploadImageBean;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.OpinionImgAdapter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Des：意见反馈
 */
public class OpinionActivity extends BaseActivity<OpinionPresenter> implements OpinionContract.View,View.OnClickListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.et_opinion_opinion)
    EditText mEtOpinionOpinion;
    @BindView(R.id.rv_opinion_img)
    RecyclerView mRvOpinionImg;
    @BindView(R.id.et_opinion_phone)
    EditText mEtOpinionPhone;
    @BindView(R.id.btn_opinion_done)
    Button mBtnOpinionDone;


    /**
     * Picked image paths in the order they are shown. Its size sets the picker limit and whether
     * the add footer is visible.
     */
    private List<String> mUrlData;
    /**
     * Server keys of the images, index-aligned with mUrlData, sent as the picture list on submit. An
     * image's key stays null until its upload succeeds with non-null data.
     */
    private List<String> mImgKeys;
    private OpinionImgAdapter mAdapter;
    private int mImgPosition = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OpinionPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getText(R.string.str_opinion_title));
        initList();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, a page-load event with the bar title is
        // reported.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtil.isDoubleClick reports a repeated tap, so a quick second tap
        // is ignored.
        if (ClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.fl_upload_default:
                toSelectPhoto();
                break;
            case R.id.btn_opinion_done:
                if (checkInput()) {
                    String opinion = mEtOpinionOpinion.getText().toString().trim();
                    String phone = mEtOpinionPhone.getText().toString().trim();

                    OpinionDto opinionDto = new OpinionDto();
                    opinionDto.content = opinion;
                    opinionDto.phone = phone;
                    // Works on a copy of the keys and drops null slots, which are images with no
                    // key yet because the upload is pending, failed or returned no data. For
                    // example, [k1, null, k3] is sent as [k1, k3].
                    List<String> keys = new ArrayList<>(mImgKeys);
                    keys.removeAll(Collections.singleton(null));
                    opinionDto.picture = keys;
                    mPresenter.submitOpinion(opinionDto);
                }
                break;
        }
    }

    @Override
    public void onClick(View view, int position) {
        if (view.getId() == R.id.iv_upload_delete) {
            mAdapter.remove(position);
            // Removing the same index from mImgKeys keeps it aligned with the image list after the
            // adapter removes the item.
            mImgKeys.remove(position);
            // With fewer than three images left, the add footer comes back so more can be picked.
            if (mUrlData.size() < 3) {
                mAdapter.getFooterView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one toSelectPhoto uses. On a grant the picker opens right away;
        // otherwise a toast says storage access is missing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toSelectPhoto();
            } else {
                showToast("无访问存储文件权限，请检查");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 1 is the picker started in toSelectPhoto. A cancelled picker or missing data
        // changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<String> result = Matisse.obtainPathResult(data);
            for (int i = 0; i < result.size(); i++) {
                // Compression and upload start here and run asynchronously, before the path is
                // inserted. The upload result is later matched back to the image by its path.
                compressImage(result.get(i));
                // With two images already present, the one about to be inserted is the third, so
                // the add footer is hidden. During a three-image pick the size goes 0, 1, 2, and
                // the footer is hidden on the last insert.
                if (mUrlData.size() == 2) {
                    mAdapter.getFooterView().setVisibility(View.GONE);
                }
                mAdapter.insertLase(result.get(i));
                // A null placeholder keeps mImgKeys index-aligned with the inserted image until
                // its upload returns.
                mImgKeys.add(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initList() {
        // Both lists are sized for the three-image cap.
        mUrlData = new ArrayList<>(3);
        mImgKeys = new ArrayList<>(3);
        mAdapter = new OpinionImgAdapter(mContext);
        mAdapter.setData(mUrlData);
        mAdapter.setOnItemClickListener(this);
        // The adapter's footer acts as the add button, and its clicks go to onClick.
        mAdapter.getFooterView().setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvOpinionImg.setLayoutManager(layoutManager);
        mRvOpinionImg.setAdapter(mAdapter);
    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        mBtnOpinionDone.setOnClickListener(this);
    }

    /**
     * Checks run in this order: the opinion is non-empty, the phone is non-empty, and the phone
     * passes CommonUtil.isValidPhoneNumber. The first failure shows its own toast and returns
     * false, so only one message appears.
     */
    private boolean checkInput() {
        String opinion = mEtOpinionOpinion.getText().toString().trim();
        String phone = mEtOpinionPhone.getText().toString().trim();

        if (TextUtils.isEmpty(opinion)) {
            ToastUtil.show(getString(R.string.str_opinion_opinion_hint), mContext);
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.str_opinion_phone_hint), mContext);
            return false;
        }
        if (!CommonUtil.isValidPhoneNumber(phone)) {
            ToastUtil.show(getString(R.string.str_opinion_phone_error), mContext);
            return false;
        }

        return true;
    }

    private void toSelectPhoto() {

        // Without write-storage permission, it requests the permission instead.
        // onRequestPermissionsResult calls this method again on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            // The picker allows only the slots that are left: with one image shown, up to two more
            // can be picked, as JPEG or PNG.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(3 - mUrlData.size())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .imageEngine(new GlideEngine())
                    .forResult(1);
        }
    }

    private void compressImage(String path) {
        mPresenter.compressImage(this, path);
    }

    @Override
    public void compressImageSuccess(File file, String path) {
        // The text parts sent with the image are businessType 0, generateThumb false and
        // permission 1. The file itself goes in the part named "image".
        final Map<String, RequestBody> partMap = new HashMap<>(4);
        partMap.put("businessType", CommonUtil.toRequestBodyOfText(String.valueOf(0)));
        partMap.put("generateThumb", CommonUtil.toRequestBodyOfText(String.valueOf(false)));
        partMap.put("permission", CommonUtil.toRequestBodyOfText(String.valueOf(1)));
        final String fileName = file.getName();
        MultipartBody.Part body;
        body = MultipartBody.Part.createFormData("image",
                fileName, CommonUtil.toRequestBodyOfImage(file));

        // The original path travels with the upload so uploadImageSuccess can find the matching
        // slot.
        mPresenter.uploadSingleImage(partMap, body, path);
    }

    @Override
    public void uploadImageSuccess(UploadImageBean data, String path) {
        // A null result adds no key, so that image is left out of the submitted list. The key goes
        // to the first shown copy of the image still without one; a deleted image gets none.
        if (data != null) {
            for (int i = 0; i < mUrlData.size(); i++) {
                if (mUrlData.get(i).equals(path) && mImgKeys.get(i) == null) {
                    mImgKeys.set(i, data.getKey());
                    break;
                }
            }
        }
    }

    @Override
    public void submitOpinionSuccess() {
        ToastUtil.show("提交成功", mContext);
        finish();
    }

    @Override
    public void failed(String msg) {
        // Progress is hidden here because the submit observer leaves hiding on failure to this
        // method.
        hideProgress();
        ToastUtil.show(msg, mContext);
    }

    /**
     * Sends a "PageLoad" event with the given title and the user id stored under login_user_uid.
     * Both callbacks are empty, so the outcome of the report is not acted on.
     */
    public void setActivityName(String title) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(title);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String error, IOException e) {
            }

            @Override
            public void requestSuccess(BaseResult result) {
            }
        });
    }
}
