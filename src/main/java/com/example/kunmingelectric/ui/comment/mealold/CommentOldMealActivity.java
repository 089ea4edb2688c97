/*
 * Lets the user rate a store for a meal, write a comment, attach up to five pictures and submit
 * them as an old-meal comment. Pictures pass from the picker to onActivityResult, then to
 * presenter compression, compressImageSuccess, presenter upload and finally uploadImageSuccess.
 * That last step stores the file and its returned key at the same index of mUrlData and mImgKeys.
 * Several uploads can be under way while the user deletes or replaces pictures, so mPendingUploads
 * and mPendingSlots record where each result belongs. handleSubmit sends the first rating, the
 * text, the store id and the keys; on success a refresh event is posted and the screen closes.
 */
package com.example.kunmingelectric.ui.comment.mealold;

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

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.RefreshChangeListEvent;
import com.example.common.bean.response.UploadImageBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.UploadImageAdapter;
import com.example.kunmingelectric.ui.comment.CommentContract;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.MyRatingBar;
import com.google.gson.annotations.SerializedName;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CommentOldMealActivity extends BaseActivity<CommentOldMealPresenter> implements CommentContract.View,
        View.OnClickListener {

    @BindView(R.id.comment_iv_product)
    ImageView mIvProduct;

    @BindView(R.id.comment_tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_comment_name_text)
    TextView mtvCommentNameText;

    @BindView(R.id.comment_et_comment)
    EditText mEtComment;

    @BindView(R.id.comment_rb_hype)
    MyRatingBar mRbHype; //好评/差评
    @BindView(R.id.comment_rb_order_fulfillment)
    MyRatingBar mRbOrderFulfillment;//履约/违约

@BindView(R.id.comment_rb_service)
MyRatingBar mRbService; //服务规范/不规范


    @BindView(R.id.comment_rlv)
    RecyclerView mRlv;//添加的图片
    @BindView(R.id.comment_btn_submit)
    Button mBtnSubmit;//提交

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
     * Read from the "storeId" extra and sent as retailRlatId.
     */
    private String mStoreId;
    @SerializedName("2017")
    private List<Double> year2017;
    @SerializedName("2018")
    private List<Double> year2018;
    @SerializedName("2019")
    private List<Double> year2019;
    private boolean mAddPhoto = true;//是否是添加图片
    private int mImgPosition = -1;//需要修改图片的位置
    private UploadImageAdapter mAdapter;
    /**
     * mUrlData and mImgKeys are kept index-aligned: every insert, set and remove touches both, so
     * the key for the picture at position i is mImgKeys.get(i).
     */
    private List<String> mUrlData;//展示的图片列表
    private List<String> mImgKeys;//已上传图片的key集合
    /**
     * Raised by the number of pictures picked and lowered by each upload success or failed() call,
     * never below zero; it reserves room so the picker cannot exceed five.
     */
    private int mPendingUploads = 0;//正在上传的图片数
    // Target slot of each picture picked and not yet uploaded, keyed by picked path and, once
    // compressed, by compressed path: -1 appends, -2 drops a replacement whose image was deleted
    // meanwhile.
    private final Map<String, Integer> mPendingSlots = new HashMap<>();

    public static final int SELECT_PHOTO = 0x01;//拍照/相册


    /**
     * The three extras are read back in initView.
     */
    public static void start(Context context, String storeId,String url,String productName) {
        Intent intent = new Intent(context, CommentOldMealActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("url", url);
        intent.putExtra("productName", productName);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommentOldMealPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_old_meal_detail;
    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText("套餐评价");
        mFlBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        mStoreId = getIntent().getStringExtra("storeId");
        getIntent().getStringExtra("url");
        String  productName= getIntent().getStringExtra("productName");
        mIvProduct.setVisibility(View.INVISIBLE);

        mtvCommentNameText.setText("评价商家：" + productName);

        mAdapter = new UploadImageAdapter(this);
        mAdapter.getFooterView().setOnClickListener(this);
        // A capacity of 5 matches the five-picture limit enforced by the footer check and
        // maxSelectable.
        mUrlData = new ArrayList<>(5);
        mImgKeys = new ArrayList<>(5);
        mAdapter.setData(mUrlData);
        mRlv.setAdapter(mAdapter);
        mRlv.setLayoutManager(new GridLayoutManager(this, 4));
        initListener();
    }

    @Override
    protected void onResume() {
        // Reports the page title to the behaviour statistics call on every resume, not only on
        // creation.
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    private void initListener() {
        //好评/差评
        mRbHype.setOnRatingListener((float score) -> {
            // The score is truncated before labelling, e.g. 3.5 becomes 3 and shows 一般; the other
            // two bars show the raw float.
            mTvScoreHype.setText(changeScoreToString((int) score));
        });
        //履约/违约
        mRbOrderFulfillment.setOnRatingListener((float score) -> {
            mTvScoreOrderFulfillment.setText(String.valueOf(score));
        });

        mRbService.setOnRatingListener((float score) -> {
            mTvScoreService.setText(String.valueOf(score));
        });

        mAdapter.setOnActionListener(new UploadImageAdapter.OnActionListener() {
            @Override
            public void onImgDeleted(int position) {
                //图片满5张时footer被隐藏，删除后重新显示
                if (mUrlData.size() == 5) {
                    mAdapter.getFooterView().setVisibility(View.VISIBLE);
                }
                // Removing at the same index from both lists keeps them aligned.
                mAdapter.remove(position);
                mImgKeys.remove(position);
                // A pending replacement aimed at the deleted picture becomes -2 so its result is
                // dropped, and one aimed further along shifts down; e.g. with four pictures and a
                // replacement pending for slot 2, deleting 0 moves it to 1, while deleting 2 turns
                // it to -2. Appends (-1) stay as they are because -1 is below every position.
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
                // Tapping an existing picture replaces it: mAddPhoto false limits the picker to
                // one image.
                mImgPosition = position;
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
                // Uploads still under way hold the remaining slots; the picker needs at least one.
                if (mUrlData.size() + mPendingUploads >= 5) {
                    showToast("图片上传中，请稍候");
                    break;
                }
                // Appending lets the picker take the room left, e.g. 2 pictures shown and 1
                // uploading leave 5 - 2 - 1 = 2.
                mAddPhoto = true;
                toSelectPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void toSelectPhoto() {
        // Without storage permission the request is made and the picker opens later from
        // onRequestPermissionsResult; mAddPhoto and mImgPosition keep their values across that
        // round trip, so the retry opens the same kind of picker.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_PHOTO);
            return;
        }
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(mAddPhoto ? 5 - mUrlData.size() - mPendingUploads : 1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new GlideEngine())
                .forResult(SELECT_PHOTO);
    }

    /**
     * Only mRbHype's score is checked and sent, cast to int as one evaluation entry of type 1.
     */
    private void handleSubmit() {
        //验证评分是否完整
        if (mRbHype.getScore()==0) {
            showToast("评分需填写完整！");
            return;
        }
        //组织params
        Map<String, Object> params = new HashMap<>(8);

        //评论内容
        params.put("commentContent", mEtComment.getText().toString());


        //卖家服务评级

        List<EvaluationBean> evaluationList = new ArrayList<>();
        EvaluationBean bean = new EvaluationBean();
        bean.setEvaluation(1);
        bean.setScore((int)mRbHype.getScore());
        evaluationList.add(bean);


        params.put("evaluation", evaluationList);

        params.put("retailRlatId", mStoreId);

        //商品评论图片
        List<String> picList = new ArrayList<>();
        String key;

        // Keys go in display order, so the order on screen is the order in commentPicList; a
        // picture still uploading has no key yet and is left out.
        for (int pos = 0; pos < mImgKeys.size(); pos++) {
            key = mImgKeys.get(pos);
            key = key.trim();
            picList.add(key);
        }


        params.put("commentPicList", picList);

        // Success arrives in submitOldMealCommentSuccess, which closes the screen.
        mPresenter.submitOldMealComment(params);
    }

    @Override
    public void submitCommentSuccess() {

    }

    @Override
    public void submitOldMealCommentSuccess() {
        showToast("已成功评价");
        // The change list reloads, so it no longer offers this comment.
        EventBus.getDefault().post(new RefreshChangeListEvent());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SELECT_PHOTO) {
            // A denial or an empty result from a cancelled dialog shows a toast and leaves the
            // picker closed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toSelectPhoto();
            } else {
                showToast("无访问存储文件权限，请检查");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelling the picker returns no OK result and leaves all counters unchanged.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // Every selected picture counts as pending before compression starts, so a footer tap
            // during their uploads sees those slots as taken.
            mPendingUploads += mSelected.size();
            int index;
            for (index = 0; index < mSelected.size(); index++) {
                // Each picked path records its slot: -1 to append, the index to replace, or -2
                // when the picture to replace was deleted while the picker was open, which reset
                // mImgPosition to -1.
                mPendingSlots.put(mSelected.get(index), mAddPhoto ? -1 : (mImgPosition != -1 ? mImgPosition : -2));
                compressImage(mSelected.get(index));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 压缩图片
     */
    private void compressImage(String path) {
        mPresenter.compressImage(this, path);
    }

    @Override
    public void compressImageSuccess(File file, String path) {
        Map<String, RequestBody> map = new HashMap<>(4);
        //业务类型
        map.put("businessType", CommonUtil.toRequestBodyOfText(String.valueOf(0)));
        //是否生成缩略图
        map.put("generateThumb", CommonUtil.toRequestBodyOfText("false"));
        //是否公开
        map.put("permission", CommonUtil.toRequestBodyOfText(String.valueOf(1)));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(),
                CommonUtil.toRequestBodyOfImage(file));

        // The upload reports the compressed file's path, not the picked one, so the slot is moved
        // to that key; otherwise uploadImageSuccess would miss it and fall back to the current
        // mode.
        if (mPendingSlots.containsKey(path)) {
            mPendingSlots.put(file.getPath(), mPendingSlots.remove(path));
        }
        mPresenter.uploadSingleImage(map, part, file.getPath());
    }

    @Override
    public void uploadImageSuccess(UploadImageBean bean, String file) {
        // Lowered even when bean is null, so a result without data still frees its picker slot.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        Integer pending = mPendingSlots.remove(file);
        // A path with no recorded slot follows whatever mode the screen is in now.
        int slot = pending != null ? pending : (mAddPhoto ? -1 : mImgPosition);
        if (null != bean) {
            // The slot was recorded when the picture was picked, and shifted by later deletions.
            if (slot == -1) {
                mAdapter.insertLase(file);
                mImgKeys.add(bean.getKey());
                // The fifth picture fills the grid, so the footer hides; onImgDeleted shows it
                // again.
                if (mUrlData.size() == 5) {
                    mAdapter.getFooterView().setVisibility(View.GONE);
                }
            } else if (slot >= 0 && slot < mUrlData.size()) {
                mUrlData.set(slot, file);
                mImgKeys.set(slot, bean.getKey());
                mAdapter.notifyItem(slot);
            }
        }
    }

    @Override
    public void failed(String msg) {
        // Every failure reported to this view lowers the pending count once, floored at zero, and
        // shows the message.
        if (mPendingUploads > 0) {
            mPendingUploads--;
        }
        showToast(msg);
    }

    /**
     * 用户行为统计接口
     */
    public void setActivityName(String activityName) {
        // Sends a PageLoad event with the title and the stored login uid, empty if none; both
        // callbacks are empty, so the outcome never changes the screen.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }


    /**
     * One rating entry of handleSubmit's evaluation list: a type and an int score.
     */
    class EvaluationBean {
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

    public List<Double> get$2019() {
        return year2019;
    }

    public void set$2019(List<Double> year2019) {
        this.year2019 = year2019;
    }

    public List<Double> get$2018() {
        return year2018;
    }

    public void set$2018(List<Double> year2018) {
        this.year2018 = year2018;
    }

    public List<Double> get$2017() {
        return year2017;
    }

    public void set$2017(List<Double> year2017) {
        this.year2017 = year2017;
    }

    /**
     * Maps the star count to a label: 0 and 1 give 差, 5 gives 优异, and any value outside 0 to 5
     * keeps the default 差.
     */
    private String changeScoreToString(int score) {
        String ret = "差";
        switch (score) {
            case 0:
                ret = "差";
                break;
            case 1:
                ret = "差";
                break;
            case 2:
                ret = "较差";
                break;
            case 3:
                ret = "一般";
                break;
            case 4:
                ret = "良好";
                break;
            case 5:
                ret = "优异";
                break;
        }
        return ret;
    }

    @Override
    protected void initData() {

    }
}
