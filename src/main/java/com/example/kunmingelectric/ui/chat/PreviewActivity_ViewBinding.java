/*
 * Connects the preview screen's ten views to the fields of a PreviewActivity and later releases
 * them. The constructor looks up each id under the source view, checks the view's type and stores
 * it in the target's field. unbind nulls the same ten fields and then the held target.
 */
package com.example.kunmingelectric.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public PreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mIvPreviewType = Utils.findRequiredViewAsType(source, R.id.iv_preview_type, "field 'mIvPreviewType'", ImageView.class);
    target.mTvPreviewName = Utils.findRequiredViewAsType(source, R.id.tv_preview_name, "field 'mTvPreviewName'", TextView.class);
    target.mTvPreviewSize = Utils.findRequiredViewAsType(source, R.id.tv_preview_size, "field 'mTvPreviewSize'", TextView.class);
    target.mPbPreviewBar = Utils.findRequiredViewAsType(source, R.id.pb_preview_bar, "field 'mPbPreviewBar'", ProgressBar.class);
    target.mTvPreviewBtn = Utils.findRequiredViewAsType(source, R.id.tv_preview_btn, "field 'mTvPreviewBtn'", TextView.class);
    target.mLlytPreviewDownload = Utils.findRequiredViewAsType(source, R.id.llyt_preview_download, "field 'mLlytPreviewDownload'", LinearLayout.class);
    target.mLlytPreviewShow = Utils.findRequiredViewAsType(source, R.id.llyt_preview_show, "field 'mLlytPreviewShow'", LinearLayout.class);
    // The right-hand action bar text serves as the activity's save button. Its field name lacks
    // the m prefix the others use, but it must match the activity's field exactly.
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_right, "field 'tvTitleBarRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mIvPreviewType = null;
    target.mTvPreviewName = null;
    target.mTvPreviewSize = null;
    target.mPbPreviewBar = null;
    target.mTvPreviewBtn = null;
    target.mLlytPreviewDownload = null;
    target.mLlytPreviewShow = null;
    target.tvTitleBarRight = null;

    this.target = null;
  }
}
