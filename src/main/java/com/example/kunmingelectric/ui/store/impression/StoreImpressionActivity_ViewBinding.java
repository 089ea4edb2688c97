/*
 * Binds each of StoreImpressionActivity's fifteen view fields to its view in the layout by id and
 * clears them all again on unbind. Every lookup uses Butter Knife's Utils.findRequiredViewAsType,
 * which fails when an id is missing from source or the view has another type, and the description
 * string names the field in that error. source must therefore already hold the full layout. unbind
 * nulls every field and then target, so the activity no longer holds its views.
 */
package com.example.kunmingelectric.ui.store.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.widget.CreditView;

/**
 * The bounded type parameter lets the same binding fill the fields of any subclass of the
 * activity.
 */
public class StoreImpressionActivity_ViewBinding<T extends StoreImpressionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StoreImpressionActivity_ViewBinding(T target, View source) {
        // target is kept so that unbind can reach the same instance later.
        this.target = target;

        target.mImgActionBarBack = Utils.findRequiredViewAsType(source, R.id.img_actionBar_back, "field 'mImgActionBarBack'", ImageView.class);
        target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mRlytActionBarMain = Utils.findRequiredViewAsType(source, R.id.rlyt_actionBar_main, "field 'mRlytActionBarMain'", RelativeLayout.class);
        target.mIvImpressionHead = Utils.findRequiredViewAsType(source, R.id.iv_impression_head, "field 'mIvImpressionHead'", ImageView.class);
        target.mRlytImpressionHead = Utils.findRequiredViewAsType(source, R.id.rlyt_impression_head, "field 'mRlytImpressionHead'", RelativeLayout.class);
        target.mTvImpressionName = Utils.findRequiredViewAsType(source, R.id.tv_impression_name, "field 'mTvImpressionName'", TextView.class);
        target.mTvImpressionCollect = Utils.findRequiredViewAsType(source, R.id.tv_impression_collect, "field 'mTvImpressionCollect'", TextView.class);
        target.mCvImpressionCreditLevel = Utils.findRequiredViewAsType(source, R.id.cv_impression_credit_level, "field 'mCvImpressionCreditLevel'", CreditView.class);
        target.mLlytImpressionCredit = Utils.findRequiredViewAsType(source, R.id.llyt_impression_credit, "field 'mLlytImpressionCredit'", LinearLayout.class);
        target.mTvImpressionImpression = Utils.findRequiredViewAsType(source, R.id.tv_impression_impression, "field 'mTvImpressionImpression'", TextView.class);
        target.mTvImpressionCompany = Utils.findRequiredViewAsType(source, R.id.tv_impression_company, "field 'mTvImpressionCompany'", TextView.class);
        target.mTvImpressionContact = Utils.findRequiredViewAsType(source, R.id.tv_impression_contact, "field 'mTvImpressionContact'", TextView.class);
        target.mTvImpressionAllow = Utils.findRequiredViewAsType(source, R.id.tv_impression_allow, "field 'mTvImpressionAllow'", TextView.class);
        target.mTvImpressionAddress = Utils.findRequiredViewAsType(source, R.id.tv_impression_address, "field 'mTvImpressionAddress'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgActionBarBack = null;
        target.mFrameActionBarBack = null;
        target.mTvActionBarTitle = null;
        target.mRlytActionBarMain = null;
        target.mIvImpressionHead = null;
        target.mRlytImpressionHead = null;
        target.mTvImpressionName = null;
        target.mTvImpressionCollect = null;
        target.mCvImpressionCreditLevel = null;
        target.mLlytImpressionCredit = null;
        target.mTvImpressionImpression = null;
        target.mTvImpressionCompany = null;
        target.mTvImpressionContact = null;
        target.mTvImpressionAllow = null;
        target.mTvImpressionAddress = null;

        // Clearing target last is what makes a repeated call hit the check above.
        this.target = null;
    }
}
