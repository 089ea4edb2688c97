/*
 * Binds and clears the dialog's three view fields. The constructor looks up each view by id in the
 * source view and casts it to its field type, failing when a view is absent. unbind then sets each
 * field to null, so the dialog no longer holds its views.
 */
package com.example.kunmingelectric.dialog.rule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class ShowRulesDialog_ViewBinding<T extends ShowRulesDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShowRulesDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvShowRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_rule_title, "field 'mTvShowRuleTitle'", TextView.class);
    target.mWbShowRuleContent = Utils.findRequiredViewAsType(source, R.id.wb_show_rule_content, "field 'mWbShowRuleContent'", WebView.class);
    target.mIvShowRuleDone = Utils.findRequiredViewAsType(source, R.id.iv_show_rule_done, "field 'mIvShowRuleDone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvShowRuleTitle = null;
    target.mWbShowRuleContent = null;
    target.mIvShowRuleDone = null;

    this.target = null;
  }
}
