/*
 * Shows an order comment form for a meal product and submits it through the presenter. The form is
 * either new, with ids taken from intent extras, or an edit of an old comment, taken from a
 * serialized ReceiveBean. Up to five pictures are held in two parallel lists: mUrlData for display
 * and mImgKeys for server keys at the same indexes. Adding a picture runs picker, compressImage,
 * compressImageSuccess, upload and uploadImageSuccess in turn. Across these async steps,
 * mPendingSlots and mPendingUploads carry each picture's target slot and the count still in
 * flight, while deletions made in between shift the recorded slots. On success a CommentEvent is
 * posted over EventBus.
 */
package com.example.kunmingelectric.ui.comment.meal;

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
import com.example.kunmingelectric.ui.comment.CommentActivity;
import com.example.kunmingelectric.ui.comment.CommentContract;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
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

public class CommentMealActivity extends BaseActivity<CommentMealPresenter> implements CommentContract.View, View.OnClickListener {

    @BindView(R.id.comment_iv_product)
    ImageView mIvProduct;
    @BindView(R.id.comment_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_comment_name_text)
    TextView mTvCommentNameText;
    @BindView(R.id.comment_et_comment)
    EditText mEtComment;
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
    /**
     * True when the picker was opened from the add tile, false when it was opened to replace one
     * picture. It decides the picker limit and the slot recorded for the results.
     */
    private boolean mAddPhoto = true;
    /**
     * Index of the picture being replaced, or -1 when none; onImgDeleted keeps it aligned as the
     * list shifts.
     */
    private int mImgPosition = -1;
    private UploadImageAdapter mAdapter;
    private int mCommentId, mOrderId, mStoreId;
    private boolean changeComment;
    /**
     * Display paths or URLs, matched index for index by mImgKeys. The add-tile check and the
     * picker limit keep it at five or fewer.
     */
    private List<String> mUrlData;

    /**
     * Server keys, sent as commentPic on submit. For an edited comment they start as the old
     * picture values.
     */
    private List<String> mImgKeys;
    // Target slot of each picture picked and not yet uploaded, keyed by picked path and, once
    // compressed, by compressed path: -1 appends, -2 drops a replacement whose image was deleted
    // meanwhile.
    private final Map<String, Integer> mPendingSlots = new HashMap<>();
    // Picked images whose upload has not finished; the picker leaves their slots free.
    private int mPendingUploads = 0;
    //需要同步的key和url



    public final static int SELECT_PHOTO = 1;

    /**
     * Opens the form for a new comment. Any id missing from the intent reads back as 0 in
     * initView.
     */
    public static void start(Context context, int commentId, int orderId, int storeId, String image, String productName, String storeName) {
        Intent intent = new Intent(context, CommentMealActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("url", image);
        intent.putExtra("productName", productName);
        intent.putExtra("storeName", storeName);
        context.startActivity(intent);
    }

    //专为可编辑的订单评价
    public static void start(Context context, boolean changeComment, ReceiveBean.ResultBean result) {
        // The bean goes in as a serializable extra, and initView casts it back from
        // getSerializableExtra.
        Intent intent = new Intent(context, CommentMealActivity.class);
        intent.putExtra("canChangeComment", changeComment);
        intent.putExtra("oldCommentBean", result);
        context.startActivity(intent);
    }


    @Override
    protected void initPresenter() {
        mPresenter = new CommentMealPresenter();
    }

    @Override
    protected void initView() {
        //主要展示的信息(产品图片、名称)、评分
        mTvActionBarTitle.setText("订单评价");
        mFlBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        // This flag alone selects edit mode; without it, all data comes from the new-comment
        // extras.
        changeComment = getIntent().getBooleanExtra("canChangeComment", false);
        String storeName, productImage, productName;
        mUrlData = new ArrayList<>(5);
        mImgKeys = new ArrayList<>(5);
        //根据是否编辑评价分开处理展示的数据
        if (changeComment) {
            // Each list gets its own copy of the old picture array, so changing one list does not
            // change the other.
            ReceiveBean.ResultBean bean = (ReceiveBean.ResultBean) getIntent().getSerializableExtra("oldCommentBean");
            mCommentId = bean.getId();
            mOrderId = bean.getOrderId();
            mStoreId = bean.getStoreId();
            productImage = bean.getProductPic();
            productName = bean.getProductName();
            storeName = bean.getStoreName();
            if (bean.getCommentPic() != null) {
                mUrlData = new ArrayList<>(Arrays.asList(bean.getCommentPic()));
                mImgKeys = new ArrayList<>(Arrays.asList(bean.getCommentPic()));
            }
            // Only the overall score is restored; the other two bars are not set in edit mode.
            mRbHype.setScore(bean.getScore());
            mTvScoreHype.setText(changeScoreToString(bean.getScore()));
            mEtComment.setText(bean.getCommentContent());
        } else {
            mCommentId = getIntent().getIntExtra("commentId", 0);
            mOrderId = getIntent().getIntExtra("orderId", 0);
            mStoreId = getIntent().getIntExtra("storeId", 0);
            productImage = getIntent().getStringExtra("url");
            productName = getIntent().getStringExtra("productName");
            storeName = getIntent().getStringExtra("storeName");
        }
        Glide.with(this).load(productImage).centerCrop().into(mIvProduct);
        mTvProductName.setText(productName);
        mTvCommentNameText.setText("评价套餐：" + productName);
        //展示图片
        mAdapter = new UploadImageAdapter(this);
        // The footer is the add-picture tile, and its click arrives in onClick as
        // fl_upload_footer.
        mAdapter.getFooterView().setOnClickListener(this);
        mAdapter.setData(mUrlData);
        // An edited comment may already hold five pictures: no add tile then.
        if (mUrlData.size() >= 5) mAdapter.getFooterView().setVisibility(View.GONE);
        mRlv.setAdapter(mAdapter);
        // Four columns, so a full set of five pictures wraps to a second row.
        mRlv.setLayoutManager(new GridLayoutManager(this, 4));
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page load every time the screen resumes, not only when it first opens.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    private void initListener() {
        mRbHype.setOnRatingListener(rating -> {
            // The hype bar shows a word label, while the other two bars show the raw number.
            mTvScoreHype.setText(changeScoreToString((int) rating));
        });
        mRbOrderFulfillment.setOnRatingListener(rating -> {
            mTvScoreOrderFulfillment.setText(String.valueOf(rating));
        });
        mRbService.setOnRatingListener(rating -> {
            mTvScoreService.setText(String.valueOf(rating));
        });
        mAdapter.setOnActionListener(new UploadImageAdapter.OnActionListener() {
            @Override
            public void onImgDeleted(int position) {
                // At five pictures the add tile was hidden; it comes back because one picture is
                // being removed.
                if (mUrlData.size() == 5) {
                    mAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
                mAdapter.remove(position);
                // Removed by index, which keeps mImgKeys aligned with the adapter's list.
                mImgKeys.remove(position);
                // A pending upload aimed at a later slot moves down by one, and one aimed at the
                // deleted slot is marked -2 so its result is dropped. Example: with a pending slot
                // of 3, deleting slot 1 makes it 2.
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
                //选择图片
                mImgPosition = position;
                // Replacing takes exactly one picture, because toSelectPhoto limits the picker to
                // 1 when mAddPhoto is false.
                mAddPhoto = false;
                toSelectPhoto();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.comment_btn_submit:
                handleSubmit();
                break;
            case R.id.fl_upload_footer:
                // Uploads still in flight count as taken slots: with 3 shown and 2 uploading the
                // sum is 5, so the picker does not open.
                if (mUrlData.size() + mPendingUploads >= 5) {
                    showToast("图片上传中，请稍候");
                    break;
                }
                mAddPhoto = true;
                toSelectPhoto();
                break;
            default:
                break;
        }
    }

    private void toSelectPhoto() {
        // Request code 1 must match the check in onRequestPermissionsResult, which calls this
        // method again once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // The limit leaves room for pending uploads: with 2 pictures shown and 1 pending,
            // adding allows 5 - 2 - 1 = 2 pictures.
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
        // Only the overall score is required; the other two ratings are not sent.
        if (mRbHype.getScore() == 0) {
            showToast("评分需填写完整！");
            return;
        }
        Map<String, Object> map = new HashMap<>(8);
        map.put("commentContent", mEtComment.getText().toString());
        map.put("comprehensiveEvaluation", mRbHype.getScore());
        map.put("productId", mOrderId);
        //评分模块
        List<CommentActivity.EvaluationBean> evaluationBeanList = new ArrayList<>();
        CommentActivity.EvaluationBean evaluationBean = new CommentActivity.EvaluationBean();
        evaluationBean.setEvaluation(1);
        evaluationBean.setScore((int) mRbHype.getScore());
        evaluationBeanList.add(evaluationBean);
        map.put("evaluation", evaluationBeanList);
        //图片信息
        List<String> list = new ArrayList<>();
        // Keys are trimmed one by one into a new list, leaving mImgKeys unchanged for the event
        // sent on success.
        for (int i = 0; i < mImgKeys.size(); i++) {
            list.add(mImgKeys.get(i).trim());
        }
        map.put("commentPic", list);
        map.put("commentId", mCommentId);
        // The flag set in initView chooses between the create request and the update request; both
        // send the same map.
        if (!changeComment)
            mPresenter.submitComment(map);
        else
            mPresenter.submitChangeComment(map);
    }

    @Override
    public void submitCommentSuccess() {
        showToast("已成功评价");
        // Only the overall score goes into the event, matching the single score sent on submit.
        CommentEvent event = new CommentEvent(mCommentId);
        //发送EventBus消息，在相应的页面完成对应页面的修改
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // A denial, or an empty result such as an interrupted request, only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toSelectPhoto();
            } else {
                showToast("无访问存储文件权限，请检查");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> mImg = Matisse.obtainPathResult(data);
                // Counted at once, before any compression starts, so the add tile and the picker
                // limit already treat these slots as taken.
                mPendingUploads += mImg.size();
                for (int i = 0; i < mImg.size(); i++) {
                    // Records a slot for each picked path: -1 to append when adding, the replaced
                    // index when replacing, or -2 if that picture was deleted while the picker was
                    // open.
                    mPendingSlots.put(mImg.get(i), mAddPhoto ? -1 : (mImgPosition != -1 ? mImgPosition : -2));
                    compressImage(mImg.get(i));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressImage(String img) {
        mPresenter.compressImage(this, img);
    }

    @Override
    public void compressImageSuccess(File file, String img) {
        //得到压缩文件，进行网络请求
        Map<String, RequestBody> params = new HashMap<>(4);
        // The upload form fields are sent as plain text parts next to the image part, which is
        // named image.
        params.put("businessType", CommonUtil.toRequestBodyOfText(String.valueOf(0)));
        params.put("generateThumb", CommonUtil.toRequestBodyOfText("false"));
        params.put("permission", CommonUtil.toRequestBodyOfText(String.valueOf(1)));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), CommonUtil.toRequestBodyOfImage(file));
        // The slot moves from the picked path to the compressed path, because the upload reply
        // passes back file.getPath().
        if (mPendingSlots.containsKey(img)) {
            mPendingSlots.put(file.getPath(), mPendingSlots.remove(img));
        }
        mPresenter.uploadSingleImage(params, part, file.getPath());
    }

    @Override
    public void uploadImageSuccess(UploadImageBean bean, String img) {
        // Guarded so the count never drops below zero.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        Integer pending = mPendingSlots.remove(img);
        // Without a recorded slot, the current picker mode decides: append when adding, otherwise
        // use the replaced index.
        int slot = pending != null ? pending : (mAddPhoto ? -1 : mImgPosition);
        // A null bean still counts as a finished upload but adds nothing.
        if (bean != null) {
            // The slot was recorded when the picture was picked, and shifted by later deletions.
            if (slot == -1) {
                mAdapter.insertLase(img);
                mImgKeys.add(bean.getKey());
                // Checked after inserting, so the add tile hides as soon as the fifth picture
                // arrives.
                if (mUrlData.size() == 5) {
                    mAdapter.getFooterView().setVisibility(View.GONE);
                }
            } else {
                // A slot of -2, or one past the end of the list after deletions, leaves both lists
                // unchanged.
                if (slot >= 0 && slot < mUrlData.size()) {
                    mUrlData.set(slot, img);
                    mImgKeys.set(slot, bean.getKey());
                    mAdapter.notifyItem(slot);
                }
            }
        }
    }

    @Override
    public void failed(String error) {
        // This callback also receives submit and compression failures, so each of those lowers the
        // in-flight count too.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        showToast(error);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_meal_detail;
    }


    @Override
    protected void initData() {

    }

    //实现自动化记录页面的统计数据
    public void setActivityName(String activityName) {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        // The user id is read from stored preferences under login_user_uid, and is empty when no
        // value is stored.
        params.setUUID((String) mSpUtil.getData("login_user_uid",""));
        // Both callbacks are empty, so a failed report makes no sound or message.
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }

    //根据评分切换为要展示的评价情况
    private String changeScoreToString(int rating) {
        // 0, 1 and any value outside 0 to 5 share the lowest label; 2 to 5 each get their own
        // label.
        switch (rating) {
            case 0:
            case 1:
                return "差";
            case 2:
                return "较差";
            case 3:
                return "一般";
            case 4:
                return "良好";
            case 5:
                return "优异";
            default:
                return "差";
        }
    }
}
