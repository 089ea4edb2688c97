/*
 * Shows a first-login agreement dialog whose message text gets two tappable, recolored spans. Each
 * span opens a web page in WebViewAgreement. The constructor sets the text, turns it into spans,
 * and wires the agree and decline buttons to an optional listener. Agree notifies the listener and
 * dismisses the dialog. Decline only notifies the listener and leaves the dialog open, so the
 * caller decides what happens next.
 */
package com.example.kunmingelectric.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.login.view.WebViewAgreement;

public class FirstLoginDialog {

    Dialog dialog;
    TextView tvTextContext;
    Button button1;
    Button button2;
    Context mContext;
    DialogOnClickListener dialogOnClickListener;
    int selectType = 1;
    /**
     * 初始化
     */
    public FirstLoginDialog(Context context, String str) {
        this.mContext = context;
        dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_first_agree);
        dialog.setCanceledOnTouchOutside(false);//点击外部不消失M

        tvTextContext = dialog.findViewById(R.id.tv_first_text);
        if (!TextUtils.isEmpty(str)) {
            tvTextContext.setText(str);
        }
        changeContextText();
        button1 = dialog.findViewById(R.id.btn_agree_sure);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.submit();
                }
                dialog.dismiss();
            }
        });

        button2 = dialog.findViewById(R.id.btn_agree_cancel);
        // Unlike the agree button, this handler does not dismiss. The dialog stays open unless the
        // listener closes it.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.cancel();
                }
            }
        });
    }

    public int getSelectType() {
        return selectType;
    }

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

    public FirstLoginDialog setDialogOnClickListener(DialogOnClickListener dialogOnClickListener) {
        this.dialogOnClickListener = dialogOnClickListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Both spans cover six characters starting at a "《" mark: the first span at the first mark,
     * the second at the last one. The text must therefore contain the mark with at least six
     * characters from it, or setSpan throws. If there is only one mark, both spans start at the
     * same position.
     */
    private void changeContextText() {
        String textString = tvTextContext.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textString);
        ClickableSpan clickableSpan = new ClickableSpan() {// 设置部分文字点击事件
            @Override
            public void onClick(View widget) {
                String title = "使用协议";
                String url = "https://mall.example/app/static/direction-for-use.html";
                WebViewAgreement.skip(mContext, url, title);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#257CF8"));// 设置文字颜色
                ds.setUnderlineText(false);// 去除下划线
            }
        };

        int indexOne = textString.indexOf("《");
        spannableString.setSpan(clickableSpan, indexOne, indexOne + 6, 0);

        ClickableSpan clickableSpanTwo = new ClickableSpan() {// 设置部分文字点击事件
            @Override
            public void onClick(View widget) {
                String title = "隐私政策";
                String url = "https://mall.example/app/static/user-privacy-policy.html";
                WebViewAgreement.skip(mContext, url, title);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#257CF8"));// 设置文字颜色
                ds.setUnderlineText(false);// 去除下划线
            }
        };

        int indexTwo = textString.lastIndexOf("《");
        spannableString.setSpan(clickableSpanTwo, indexTwo, indexTwo + 6, 0);

        // LinkMovementMethod is required for ClickableSpan taps to reach onClick; without it the
        // spans are only colored.
        tvTextContext.setMovementMethod(LinkMovementMethod.getInstance());
        tvTextContext.setText(spannableString);
    }
    public interface DialogOnClickListener {
        void submit();

        void cancel();
    }

}
