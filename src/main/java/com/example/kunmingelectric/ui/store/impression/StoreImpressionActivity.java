/*
 * Shows a store's profile from a StoreDetailBean passed in the launching Intent and lets the user
 * collect or uncollect that store. initView fills the views once and records the starting
 * collected state in mIsCollected. onClick reads that flag to choose doCollectStore or
 * cancelCollectStore on StoreImpressionPresenter, and only the presenter's success callbacks flip
 * the flag and swap the icon. Tapping the credit row forwards the same store id and bean to
 * StoreCommentActivity, and each onResume sends a page-load event carrying the bar title.
 */
package com.example.kunmingelectric.ui.store.impression;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.store.comment.StoreCommentActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.GlideRoundImage;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.widget.CreditView;

import java.io.IOException;

public class StoreImpressionActivity extends BaseActivity<StoreImpressionPresenter>
        implements StoreImpressionContract.View, View.OnClickListener
{
    @BindView(R.id.img_actionBar_back)
    ImageView mImgActionBarBack;
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.rlyt_actionBar_main)
    RelativeLayout mRlytActionBarMain;
    @BindView(R.id.iv_impression_head)
    ImageView mIvImpressionHead;
    @BindView(R.id.rlyt_impression_head)
    RelativeLayout mRlytImpressionHead;
    @BindView(R.id.tv_impression_name)
    TextView mTvImpressionName;
    @BindView(R.id.tv_impression_collect)
    TextView mTvImpressionCollect;
    @BindView(R.id.cv_impression_credit_level)
    CreditView mCvImpressionCreditLevel;
    @BindView(R.id.llyt_impression_credit)
    LinearLayout mLlytImpressionCredit;
    @BindView(R.id.tv_impression_impression)
    TextView mTvImpressionImpression;
    @BindView(R.id.tv_impression_company)
    TextView mTvImpressionCompany;
    @BindView(R.id.tv_impression_contact)
    TextView mTvImpressionContact;
    @BindView(R.id.tv_impression_allow)
    TextView mTvImpressionAllow;
    @BindView(R.id.tv_impression_address)
    TextView mTvImpressionAddress;

    /**
     * Read from the storeId extra and 0 when that extra is absent; it is sent to the presenter and
     * forwarded to the comment screen.
     */
    private int mStoreId;//店铺id
    /**
     * Decides which collect request a tap sends; it is set from the bean, then changed only by the
     * two success callbacks.
     */
    private boolean mIsCollected;
    /**
     * Null when the storeBean extra is missing, in which case no store details are filled in.
     */
    private StoreDetailBean mBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_store_impression;
    }

    @Override
    protected void initPresenter() {mPresenter = new StoreImpressionPresenter();}

    @Override
    protected void initData() {}

    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getText(R.string.str_impression_title));

        mBean = (StoreDetailBean) getIntent().getSerializableExtra("storeBean");
        mStoreId = getIntent().getIntExtra("storeId", 0);
        if (mBean != null)
        {
            // CenterCrop is listed before GlideRoundImage, so the image is cropped to the view
            // first and the rounding (argument 3) applies to the cropped result.
            Glide.with(mContext).load(mBean.storeUrl).transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundImage(mContext, 3)}).into(mIvImpressionHead);
            mTvImpressionName.setText(mBean.storeName);
            if (mBean.isCollect)
            {
                mIsCollected = true;
                mTvImpressionCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_true, 0, 0);
            } else
            {
                mIsCollected = false;
                mTvImpressionCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_false_black, 0, 0);
            }
            mCvImpressionCreditLevel.setCredit(mBean.credit);
            mTvImpressionImpression.setText(mBean.storeIntroduction);
            mTvImpressionCompany.setText(mBean.companyName);
            mTvImpressionContact.setText(mBean.phone);
            // Only the value 1 shows 是 (yes); any other value, including 0, shows 否 (no).
            mTvImpressionAllow.setText(mBean.userElectricityRequire == 1 ? "是" : "否");
            mTvImpressionAddress.setText(mBean.address);
        }
        // Called outside the null check so the back, collect and credit taps still work without a
        // bean.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reuses the title text set in initView, so every return to this screen reports the same
        // page name.
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    public void onClick(View v) {

        // Returns before any branch runs when ClickUtil.isDoubleClick reports true.
        if (ClickUtil.isDoubleClick()) return;

        switch (v.getId())
        {
            default:
                break;
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_impression_collect:
                // The request is chosen from mIsCollected, which is not changed here, so taps made
                // before a response arrives send the same request again.
                if (mIsCollected)
                {
                    // The cancel call takes an array of ids, so the single store id is wrapped in
                    // a one-element array.
                    mPresenter.cancelCollectStore(new int[]{mStoreId});
                } else
                {
                    mPresenter.doCollectStore(mStoreId);
                }
                break;
            case R.id.llyt_impression_credit:
                // mBean may be null here and is forwarded as is, together with the store id.
                Intent intent = new Intent(mContext, StoreCommentActivity.class);
                intent.putExtra("storeId", mStoreId);
                intent.putExtra("storeBean", mBean);
                startActivity(intent);
                break;
        }

    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        mTvImpressionCollect.setOnClickListener(this);
        mLlytImpressionCredit.setOnClickListener(this);
    }

    //收藏店铺成功
    @Override
    public void doCollectStoreSuccess() {
        // Only this callback and cancelCollectStoreSuccess change the flag, so it follows the
        // server's answer rather than the tap.
        mIsCollected = true;
        mTvImpressionCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_true, 0, 0);
        showToast("店铺收藏成功");
    }

    //取消收藏成功
    @Override
    public void cancelCollectStoreSuccess() {
        mIsCollected = false;
        mTvImpressionCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_false_black, 0, 0);
        showToast("取消收藏成功");
    }


    /**
     * Failures leave mIsCollected and the icon unchanged and show nothing to the user.
     */
    @Override
    public void doCollectStoreFailed(String message) {}

    @Override
    public void cancelCollectStoreFailed(String message) {}

    public void setActivityName(String activityName)
    {
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        // The user id is read from stored data under login_user_uid, with an empty string when
        // none is saved.
        params.setUUID((String) mSpUtil.getData("login_user_uid",""));
        // Both callbacks are empty, so the outcome of the page-load report never affects the
        // screen.
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e)
            {
            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
