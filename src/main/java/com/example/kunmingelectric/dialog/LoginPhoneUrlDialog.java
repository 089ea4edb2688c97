/*
 * Shows a dialog fragment that offers one portal address, which the user can copy to the clipboard
 * or open through a browser chooser. It reuses the register layout and hides that layout's second
 * copy text, second copy label and company button, leaving only the first entry. The base class
 * calls the lifecycle hooks. initView wires the views to onClick, which routes each click by view
 * id to setClipboard or openUrl and then dismisses. Rapid repeat clicks are dropped before any
 * routing.
 */
package com.example.kunmingelectric.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseDialogFragment;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.utils.ClickUtil;

public class LoginPhoneUrlDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_register_copy_1)
    TextView mTvRegisterCopy1;
    @BindView(R.id.btn_register_go)
    Button mBtnRegisterGo;
    @BindView(R.id.tv_register_copy_2)
    TextView mTvRegisterCopy2;
    @BindView(R.id.btn_register_company)
    Button mBtnRegisterCompany;
    @BindView(R.id.img_cancel)
    ImageView mImgCancel;
    @BindView(R.id.tv_register_copy_text1)
    TextView tvCopy1;
    @BindView(R.id.tv_register_copy_text2)
    TextView tvCopy2;
    /**
     * The single target address serves both the copy action and the open action, and initView
     * appends it to the label text.
     */
    private static final String sFirstUrl = "https://trade-portal.example";

    @Override
    protected int getContentView() {
        return R.layout.dialog_register;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // These three views are the layout's second entry, so hiding them leaves the dialog with
        // one address.
        tvCopy2.setVisibility(View.GONE);
        mTvRegisterCopy2.setVisibility(View.GONE);
        mBtnRegisterCompany.setVisibility(View.GONE);
        // The label is the resource string followed directly by the address, with no separator
        // added here.
        tvCopy1.setText(getString(R.string.login_no_person_url)+sFirstUrl);

        mDialog.getWindow().getAttributes().windowAnimations = R.style.baseTranslate;
        mDialog.setCanceledOnTouchOutside(true);
        // setFlags replaces the whole flag set, so the existing flags are kept and underline is added.
        mTvRegisterCopy1.getPaint().setFlags(mTvRegisterCopy1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Listeners are attached after the views are set up. The hidden views still get this
        // listener, but onClick has no case for their ids, so such a click falls to default.
        initListener();
    }

    @Override
    public void onClick(View v) {
        // When ClickUtil reports a double click, the method returns before the switch, so nothing
        // is copied, opened or dismissed.
        if (ClickUtil.isDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.tv_register_copy_1:
                setClipboard(sFirstUrl);
                dismiss();
                break;
            case R.id.btn_register_go:
                openUrl(sFirstUrl);
                dismiss();
                break;
            case R.id.img_cancel:
                dismiss();
                break;
                default:
                    break;

        }
    }

    @Override
    public void goToFixing() {

    }

    @Override
    protected void initBackground() {
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // The width comes from ScreenUtil.dp2px for 350, and the window's height attribute is left
        // as it was.
        layoutParams.width = ScreenUtil.dp2px(mContext, 350);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setAttributes(layoutParams);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initListener(){
        mTvRegisterCopy1.setOnClickListener(this);
        mBtnRegisterGo.setOnClickListener(this);
        mTvRegisterCopy2.setOnClickListener(this);
        mBtnRegisterCompany.setOnClickListener(this);
        mImgCancel.setOnClickListener(this);
    }

    /**
     * Replaces the primary clip with a plain-text clip holding the address, then confirms with a
     * toast.
     */
    private void setClipboard(String url){
        ClipboardManager manager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("Label", url));
        showToast("复制成功");
    }

    private void openUrl(String url){
        Intent intentBrowser = new Intent();
        intentBrowser.setAction(Intent.ACTION_VIEW);
        intentBrowser.setData(Uri.parse(url));
        // Wrapping the intent in a chooser makes the system ask which app should open the address,
        // rather than using a saved default.
        startActivity(Intent.createChooser(intentBrowser, "请选择浏览器"));
    }
}
