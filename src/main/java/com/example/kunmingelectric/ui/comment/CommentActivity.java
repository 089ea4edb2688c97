/*
 * Screen for writing a new store comment or editing an existing one. It reads order, store and
 * picture data from the intent, lets the user rate, write text and attach up to five pictures, and
 * submits through CommentPresenter. Each picked picture is compressed by the presenter
 * (compressImageSuccess) and then uploaded (uploadImageSuccess). After upload, its local path is
 * shown in the grid and the returned key goes into mImgKeys at the same index. mPendingSlots and
 * mPendingUploads track pictures still in flight, so deletions, replacements and the five-picture
 * cap stay consistent. On submit success and on back press, the current score, text, paths and
 * keys are posted as a CommentEvent on EventBus.
 */
package com.example.kunmingelectric.ui.comment;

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
import com.example.common.bean.event.CommentEvent;
import com.example.common.bean.response.UploadImageBean;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.UploadImageAdapter;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.ScoreUtil;
import com.example.kunmingelectric.widget.MyRatingBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View, View.OnClickListener {

    /**
     * Serves as both the permission request code and the picker result code;
     * onRequestPermissionsResult and onActivityResult each check it.
     */
    public static final int SELECT_PHOTO = 1;
    @BindView(R.id.comment_iv_product)
    ImageView mIvProduct;
    @BindView(R.id.comment_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_comment_name_text)
    TextView mTvCommentNameText;
    @BindView(R.id.comment_et_comment)
    EditText mEtComment;
    /**
     * Only this rating bar's score is restored, shown and submitted.
     */
    @BindView(R.id.comment_rb_hype)
    MyRatingBar mRbHype;
    @BindView(R.id.comment_rb_order_fulfillment)
    MyRatingBar mRbOrderFulfillment;
    @BindView(R.id.comment_rb_service)
    MyRatingBar mRbService;
    @BindView(R.id.comment_rlv)
    RecyclerView mRlv;
    @BindView(R.id.comment_btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.comment_tv_score_hype)
    TextView mTvScoreHype;
    @BindView(R.id.comment_tv_score_order_fulfillment)
    TextView mTvScoreOrderFulfillment;
    @BindView(R.id.comment_tv_score_service)
    TextView mTvScoreService;

    private UploadImageAdapter mAdapter;
    /**
     * mUrlData holds the paths or urls shown in the grid, and mImgKeys holds the key for each one
     * at the same index; both stay at five entries or fewer.
     */
    private List<String> mUrlData, mImgKeys;
    private int mOrderId, mStoreId;
    /**
     * True when picking from the add tile, which appends; false when a tapped picture is being
     * replaced.
     */
    private boolean mAddPhoto = true;
    /**
     * Index of the picture being replaced; -1 when none is chosen or when that picture was deleted
     * meanwhile.
     */
    private int mImgPosition = -1;
    // Target slot of each picture picked and not yet uploaded, keyed by picked path and, once
    // compressed, by compressed path: -1 appends, -2 drops a replacement whose image was deleted
    // meanwhile.
    private final Map<String, Integer> mPendingSlots = new HashMap<>();
    // Picked images whose upload has not finished; the picker leaves their slots free.
    private int mPendingUploads = 0;
    /**
     * Id of the edited comment; it stays 0 for a new comment and is still sent as commentId and in
     * CommentEvent.
     */
    private int mCommentId;
    /**
     * Chooses edit mode; it also decides whether pictures are submitted as a comma-joined string
     * or as an array, and which presenter call is made.
     */
    private boolean changeComment;

    @Override
    protected void initPresenter() {
        mPresenter = new CommentPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment;
    }

    /*
    新建评价，进入评论页面
     */
    public static void start(Context context, int orderId, int storeId, String url, String productName, String storeName) {
        Intent starter = new Intent(context, CommentActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra("storeId", storeId);
        starter.putExtra("url", url);
        starter.putExtra("productName", productName);
        starter.putExtra("storeName", storeName);
        context.startActivity(starter);
    }


    /*
    修改已有评价，进入评论页面
     */
    public static void start(Context context, boolean canChangeComment, ReceiveBean.ResultBean oldComment) {
        Intent starter = new Intent(context, CommentActivity.class);
        starter.putExtra("canChangeComment", canChangeComment);
        starter.putExtra("oldCommentBean", oldComment);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {

        mTvActionBarTitle.setText("商家评价");
        mFlBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        // Capacity matches the five-picture cap; in edit mode both lists are replaced by copies of
        // the old picture array.
        mUrlData = new ArrayList<>(5);
        mImgKeys = new ArrayList<>(5);

        changeComment = getIntent().getBooleanExtra("canChangeComment", false);

        String urlData, companyName;
        if (changeComment) {
            // Edit mode needs this extra; without it, getSerializableExtra returns null and the
            // next line throws.
            ReceiveBean.ResultBean oldComment = (ReceiveBean.ResultBean) getIntent().getSerializableExtra("oldCommentBean");

            mCommentId = oldComment.getId();
            mOrderId = oldComment.getOrderId();
            mStoreId = oldComment.getStoreId();
            urlData = oldComment.getProductPic();
            companyName = oldComment.getStoreName();

            if (oldComment.getCommentPic() != null) {
                // Both lists start as the same old picture strings, so each existing picture's
                // string serves as its key until it is replaced. Old pictures [a, b] give mUrlData
                // [a, b] and mImgKeys [a, b]. Using separate lists lets them diverge when a
                // replacement stores a new path and key.
                mUrlData = new ArrayList<>(Arrays.asList(oldComment.getCommentPic()));
                mImgKeys = new ArrayList<>(Arrays.asList(oldComment.getCommentPic()));
            }

            mRbHype.setScore(oldComment.getScore());
            mTvScoreHype.setText(ScoreUtil.changeScoreToString(oldComment.getScore()));
            mEtComment.setText(oldComment.getCommentContent());
        } else {
            // Missing extras fall back to 0.
            mOrderId = getIntent().getIntExtra("orderId", 0);
            mStoreId = getIntent().getIntExtra("storeId", 0);
            urlData = getIntent().getStringExtra("url");
            companyName = getIntent().getStringExtra("storeName");
        }

        Glide.with(this).load(urlData).centerCrop().into(mIvProduct);
        mTvProductName.setText(companyName);
        mTvCommentNameText.setText("评价商家：" + companyName);

        mAdapter = new UploadImageAdapter(this);
        mAdapter.getFooterView().setOnClickListener(this);
        // The grid shows mUrlData; later size checks on mUrlData follow the adapter's insert and
        // remove calls.
        mAdapter.setData(mUrlData);
        // An edited comment may already hold five pictures: no add tile then.
        if (mUrlData.size() >= 5) mAdapter.getFooterView().setVisibility(View.GONE);
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new GridLayoutManager(this, 4));

        initListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    private void initListener() {
        mRbHype.setOnRatingListener(score -> {
            mTvScoreHype.setText(ScoreUtil.changeScoreToString(score));
        });

        mAdapter.setOnActionListener(new UploadImageAdapter.OnActionListener() {
            @Override
            public void onImgDeleted(int position) {
                // Checked before removal: a size of 5 means the add tile was hidden and must come
                // back.
                if (mUrlData.size() == 5) {
                    mAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
                mAdapter.remove(position);
                // The key is removed at the same index so paths and keys stay aligned.
                mImgKeys.remove(position);
                for (Map.Entry<String, Integer> entry : mPendingSlots.entrySet()) {
                    int slot = entry.getValue();
                    if (slot == position) {
                        entry.setValue(-2);
                    } else if (slot > position) {
                        entry.setValue(slot - 1);
                    }
                }
                // The picture chosen for replacing follows the same way.
                if (mImgPosition == position) {
                    mImgPosition = -1;
                } else if (mImgPosition > position) {
                    mImgPosition--;
                }
            }

            @Override
            public void onChooseImg(int position) {
                // Tapping a picture replaces it, and the picker is then limited to one image.
                mImgPosition = position;
                mAddPhoto = false;
                toSelectPhoto();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_upload_footer:
                // Pictures still uploading count toward the cap. With 3 shown and 2 uploading, the
                // total is 5, so a toast appears instead of the picker.
                if (mUrlData.size() + mPendingUploads >= 5) {
                    showToast("图片上传中，请稍候");
                    break;
                }
                mAddPhoto = true;
                toSelectPhoto();
                break;
            case R.id.frame_actionBar_back:
                // Going back posts the current state, just as a successful submit does, even when
                // nothing was submitted.
                CommentEvent event = new CommentEvent(mCommentId);
                event.setScore((int) mRbHype.getScore());
                event.setCommentContent(mEtComment.getText().toString());
                event.setPicUrlList(mUrlData);
                event.setPicKeyList(mImgKeys);
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.comment_btn_submit:
                handleSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void toSelectPhoto() {

        // Without storage permission, the permission is requested and the picker is reopened from
        // onRequestPermissionsResult once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    SELECT_PHOTO);
        } else { //权限已经被授予
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(mAddPhoto ? 5 - mUrlData.size() - mPendingUploads : 1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .imageEngine(new GlideEngine())
                    .forResult(SELECT_PHOTO);
        }
    }

    private void handleSubmit() {

        // A score of 0 means the store was not rated, so nothing is sent.
        if (mRbHype.getScore() == 0) {
            showToast("请对店铺进行评价");
            return;
        }

        Map<String, Object> map = new HashMap<>(8);
        map.put("commentContent", mEtComment.getText().toString());
        List<EvaluationBean> list = new ArrayList<>();
        EvaluationBean eb1 = new EvaluationBean();
        // The evaluation list has a single entry, type 1, paired with the hype score.
        eb1.setEvaluation(1);
        eb1.setScore((int) mRbHype.getScore());
        list.add(eb1);
        map.put("evaluation", list);
        map.put("orderId", mOrderId);
        map.put("storeId", mStoreId);
        map.put("commentId", mCommentId);

        if (!changeComment) {
            // New comments send the keys trimmed and comma-joined: ["k1 ", "k2"] becomes "k1,k2",
            // and an empty list becomes "".
            StringBuilder keyStr = new StringBuilder();
            for (int i = 0; i < mImgKeys.size(); i++) {
                keyStr.append(mImgKeys.get(i).trim());
                if (i != mImgKeys.size() - 1) {
                    keyStr.append(",");
                }
            }
            map.put("commentPic", keyStr.toString());
            mPresenter.submitComment(map);
        } else {
            // Edits send the keys as an array instead.
            map.put("commentPic", mImgKeys.toArray(new String[]{}));
            mPresenter.submitChangeComment(map);
        }
    }

    @Override
    public void submitCommentSuccess() {
        showToast("已成功评价");

        CommentEvent event = new CommentEvent(mCommentId);
        event.setScore((int) mRbHype.getScore());
        event.setCommentContent(mEtComment.getText().toString());
        event.setPicUrlList(mUrlData);
        event.setPicKeyList(mImgKeys);
        EventBus.getDefault().post(event);

        finish();
    }

    @Override
    public void submitOldMealCommentSuccess() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the photo request is handled; other codes pass through to super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // SELECT_PHOTO is the code used when requesting the permission.
        if (requestCode == SELECT_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已获取存储权限
                toSelectPhoto();
            } else {
                showToast("无访问存储文件权限，请检查");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks and missing data are ignored.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> pathList = Matisse.obtainPathResult(data);
            // Every picked image counts as pending before compression; the count drops on each
            // upload success or failed call.
            mPendingUploads += pathList.size();
            for (int i = 0; i < pathList.size(); i++) {
                // Adding records -1. Replacing records mImgPosition, or -2 if that picture was
                // deleted before the result came back. Picking the same path twice keeps a single
                // entry.
                mPendingSlots.put(pathList.get(i), mAddPhoto ? -1 : (mImgPosition != -1 ? mImgPosition : -2));
                compressImage(pathList.get(i));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressImage(String path) {
        mPresenter.compressImage(this, path);
    }

    @Override
    public void compressImageSuccess(File compressFile, String path) {
        // Fixed form fields sent with every upload.
        Map<String, RequestBody> map1 = new HashMap<>(4);
        map1.put("businessType", CommonUtil.toRequestBodyOfText(String.valueOf(0)));
        map1.put("generateThumb", CommonUtil.toRequestBodyOfText("false"));
        map1.put("permission", CommonUtil.toRequestBodyOfText(String.valueOf(1)));

        MultipartBody.Part file = MultipartBody.Part.createFormData("image", compressFile.getName(),
                CommonUtil.toRequestBodyOfImage(compressFile));
        // The slot is re-keyed under the compressed path, because the upload reports that path.
        // The guard avoids storing a null slot.
        if (mPendingSlots.containsKey(path)) {
            mPendingSlots.put(compressFile.getPath(), mPendingSlots.remove(path));
        }
        // The compressed path travels with the upload so uploadImageSuccess can find the slot and
        // show the local file.
        mPresenter.uploadSingleImage(map1, file, compressFile.getPath());
    }

    @Override
    public void uploadImageSuccess(UploadImageBean uploadImageBean, String path) {
        // The guard keeps the count from going below zero.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        Integer pending = mPendingSlots.remove(path);
        // With no recorded slot, the current mode decides: append when adding, otherwise
        // mImgPosition.
        int slot = pending != null ? pending : (mAddPhoto ? -1 : mImgPosition);
        UploadImageBean bean = uploadImageBean;
        // A null bean shows nothing, but the pending count has already dropped.
        if (bean != null) {
            // The slot was recorded when the picture was picked, and shifted by later deletions.
            if (slot == -1) {
                // The path and key are appended together to keep indexes aligned.
                mAdapter.insertLase(path);
                mImgKeys.add(bean.getKey());

                // Reaching five pictures hides the add tile.
                if (mUrlData.size() == 5) {
                    mAdapter.getFooterView().setVisibility(View.GONE);
                }

            } else {
                // A slot of -2 or one out of range is ignored, so the uploaded image is not shown.
                // An example is a replacement whose target was deleted.
                if (slot >= 0 && slot < mUrlData.size()) {
                    mUrlData.set(slot, path);
                    mImgKeys.set(slot, bean.getKey());
                    mAdapter.notifyItem(slot);
                }
            }
        }
    }

    @Override
    public void failed(String msg) {
        // Every failure the presenter reports lowers the pending count, which cannot drop below
        // zero, and then shows the message.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        showToast(msg);
    }

    /**
     * Pairs an evaluation type with an integer score; handleSubmit sends a list holding one of
     * these.
     */
    public static class EvaluationBean {
        int evaluation;
        int score;

        public int getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(int evaluation) {
            this.evaluation = evaluation;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    /**
     * Sends a PageLoad event with the given title and the stored user id, defaulting to "". Both
     * callbacks are empty, so the outcome is ignored. onResume calls this with the action bar
     * title.
     */
    public void setActivityName(String activityName) {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult baseResult) {

            }
        });
    }
}
