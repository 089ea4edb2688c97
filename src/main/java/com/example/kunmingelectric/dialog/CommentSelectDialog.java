/*
 * Shows a modal dialog in which the user picks one of two comment options and then confirms or
 * cancels. The two option views act as a toggle that records the choice in selectType as 1 or 2
 * and swaps their text colors and backgrounds. Either bottom button first notifies the optional
 * listener and then closes the dialog. A caller that needs the choice reads getSelectType from
 * inside submit(), which runs before the dialog is dismissed.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kunmingelectric.R;

public class CommentSelectDialog {

    TextView tvComment1;
    TextView tvComment2;
    Button button1;
    Button button2;
    Dialog dialog;
    TextView tvTextContext;
    Context context;
    DialogOnClickListener dialogOnClickListener;
    /**
     * Starts at 1, so the first option counts as chosen even if the user never taps either one.
     */
    int selectType = 1;

    /**
     * 初始化
     */
    public CommentSelectDialog(Context context, String str) {
        this.context = context;
        dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_comment_select);
        dialog.setCanceledOnTouchOutside(false);//点击外部不消失M

        tvTextContext = dialog.findViewById(R.id.tv_dialog_content);
        if (!TextUtils.isEmpty(str)) {
            tvTextContext.setText(str);
        }

        tvComment1 = dialog.findViewById(R.id.tv_dialog_comment1);
        tvComment2 = dialog.findViewById(R.id.tv_dialog_comment2);

        // Each option handler sets the selection and restyles both views, so only one option ever
        // looks active. Tapping the option that is already chosen just applies the same state
        // again.
        tvComment1.setOnClickListener(view -> {
            selectType = 1;
            tvComment1.setTextColor(context.getResources().getColor(R.color.white));
            tvComment2.setTextColor(context.getResources().getColor(R.color.color_black_333333));
            tvComment1.setBackgroundResource(R.drawable.bg_shape_around_select);
            tvComment2.setBackgroundResource(R.drawable.bg_shape_around_select_false);
        });

        tvComment2.setOnClickListener(view -> {
            selectType = 2;
            tvComment1.setTextColor(context.getResources().getColor(R.color.color_black_333333));
            tvComment2.setTextColor(context.getResources().getColor(R.color.white));
            tvComment1.setBackgroundResource(R.drawable.bg_shape_around_select_false);
            tvComment2.setBackgroundResource(R.drawable.bg_shape_around_select);
        });

        button1 = dialog.findViewById(R.id.btn_up_sure);
        // The listener is notified before dismiss, so it can still read getSelectType and the
        // dialog's views. With no listener set, the button only closes the dialog.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.submit();
                }
                dialog.dismiss();
            }
        });

        button2 = dialog.findViewById(R.id.btn_check_cancel);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.cancel();
                }
                dialog.dismiss();
            }
        });
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Changes the label and makes the cancel button visible.
     */
    public void setRightButtonText(String str) {
        button2.setVisibility(View.VISIBLE);
        if (button2 != null) {
            button2.setText(str);
        }
    }

    public void setLeftButtonText(String str) {
        if (button1 != null) {
            button1.setText(str);
        }
    }

    /**
     * Returns this so the call can be chained before show(). Setting it again replaces the earlier
     * listener.
     */
    public CommentSelectDialog setDialogOnClickListener(DialogOnClickListener dialogOnClickListener) {
        this.dialogOnClickListener = dialogOnClickListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface DialogOnClickListener {
        void submit();

        void cancel();
    }
}
