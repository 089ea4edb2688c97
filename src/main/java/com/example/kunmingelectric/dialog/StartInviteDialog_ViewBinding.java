/*
 * Binds the two StartInviteDialog views by id onto its fields and clears them again on unbind.
 */
package com.example.kunmingelectric.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.kunmingelectric.R;

public class StartInviteDialog_ViewBinding<T extends StartInviteDialog> implements Unbinder {
    protected T target;

    @UiThread
    public StartInviteDialog_ViewBinding(T target, View source) {
        this.target = target;


        // findRequiredViewAsType fails with the given field description if the id is missing or
        // the view has another type.
        target.mTvInviteTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'mTvInviteTime'", TextView.class);
        target.mRvInviteTime = Utils.findRequiredViewAsType(source, R.id.rv_invite_time, "field 'mRvInviteTime'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvInviteTime = null;
        target.mRvInviteTime = null;

        this.target = null;
    }
}
