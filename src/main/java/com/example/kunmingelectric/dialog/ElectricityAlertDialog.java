/*
 * Shows a simple alert dialog whose layout contains a single number text. Its Builder creates the
 * dialog with the common style, inflates the layout, lets the caller set the text, and then
 * create() installs the layout on a transparent window background.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.kunmingelectric.R;

public class ElectricityAlertDialog extends Dialog {
    public ElectricityAlertDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    public ElectricityAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private View mView;
        private TextView mTextView;
        private Dialog mDialog;

        /**
         * The view is inflated without a parent and is only attached to the dialog in create().
         */
        public Builder(Context context) {
            mDialog = new ElectricityAlertDialog(context);
            mView= LayoutInflater.from(context).inflate(R.layout.dialog_electric_alert, null);

            mTextView = mView.findViewById(R.id.tv_number);
        }

        public Builder setText(String text) {
            mTextView.setText(text);
            return this;
        }

        /**
         * Call this after setText. The caller still has to show the returned dialog.
         */
        public Dialog create() {
            mDialog.setContentView(mView);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return  mDialog;
        }
    }
}
