/*
 * Connects the chat screen's views to the fields of a ChatActivity and later releases them. The
 * constructor looks up each id under the source view, checks the view's type and stores it in the
 * matching field of the target. unbind sets those same fields back to null and drops the target,
 * so each binding can be cleared only once.
 */
package com.example.kunmingelectric.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mRvChatMain = Utils.findRequiredViewAsType(source, R.id.rv_chat_main, "field 'mRvChatMain'", RecyclerView.class);
    target.mEtChatInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mEtChatInput'", EditText.class);
    target.mIvChatMenu = Utils.findRequiredViewAsType(source, R.id.iv_chat_menu, "field 'mIvChatMenu'", ImageView.class);
    target.mTvChatSend = Utils.findRequiredViewAsType(source, R.id.tv_chat_send, "field 'mTvChatSend'", TextView.class);
    target.mLlytChatCamera = Utils.findRequiredViewAsType(source, R.id.llyt_chat_camera, "field 'mLlytChatCamera'", LinearLayout.class);
    target.mLlytChatPhoto = Utils.findRequiredViewAsType(source, R.id.llyt_chat_photo, "field 'mLlytChatPhoto'", LinearLayout.class);
    target.mLlytChatFile = Utils.findRequiredViewAsType(source, R.id.llyt_chat_file, "field 'mLlytChatFile'", LinearLayout.class);
    target.mLlytChatMenu = Utils.findRequiredViewAsType(source, R.id.llyt_chat_menu, "field 'mLlytChatMenu'", LinearLayout.class);
    // The pull-to-refresh container is a view from the SmartRefreshLayout library, not from the
    // platform, so the cast type must match that library class.
    target.mSrlytChatMain = Utils.findRequiredViewAsType(source, R.id.srlyt_chat_main, "field 'mSrlytChatMain'", SmartRefreshLayout.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mRvChatMain = null;
    target.mEtChatInput = null;
    target.mIvChatMenu = null;
    target.mTvChatSend = null;
    target.mLlytChatCamera = null;
    target.mLlytChatPhoto = null;
    target.mLlytChatFile = null;
    target.mLlytChatMenu = null;
    target.mSrlytChatMain = null;

    this.target = null;
  }
}
