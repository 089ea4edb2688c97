package com.example.kunmingelectric.ui.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  private View viewFastReport;

  private View viewMonthReport;

  private View viewNotice;

  private View viewSystemNotice;

  @UiThread
  public MessageCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mFrameActionBarBack = Utils.findRequiredViewAsType(source, R.id.frame_actionBar_back, "field 'mFrameActionBarBack'", FrameLayout.class);
    target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionBar_title, "field 'mTvActionBarTitle'", TextView.class);
    target.mRecyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'mRecyclerMessage'", SwipeRecyclerView.class);
    target.mRefreshMessage = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'mRefreshMessage'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.cart_empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mImgNoticeUnRead = Utils.findRequiredViewAsType(source, R.id.img_notice_unread, "field 'mImgNoticeUnRead'", ImageView.class);
    target.mImgSystemUnRead = Utils.findRequiredViewAsType(source, R.id.img_system_unread, "field 'mImgSystemUnRead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_month_report, "method 'onClick'");
    viewMonthReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fast_report, "method 'onClick'");
    viewFastReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notice, "method 'onClick'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_system_notice, "method 'onClick'");
    viewSystemNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameActionBarBack = null;
    target.mTvActionBarTitle = null;
    target.mRecyclerMessage = null;
    target.mRefreshMessage = null;
    target.mEmptyView = null;
    target.mImgNoticeUnRead = null;
    target.mImgSystemUnRead = null;

    viewMonthReport.setOnClickListener(null);
    viewMonthReport = null;
    viewFastReport.setOnClickListener(null);
    viewFastReport = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewSystemNotice.setOnClickListener(null);
    viewSystemNotice = null;

    this.target = null;
  }
}
