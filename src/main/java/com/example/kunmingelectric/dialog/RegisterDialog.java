/*
 * Shows a dialog fragment with two portal addresses, each of which can be copied to the clipboard
 * or opened through a browser chooser. The base class calls the lifecycle hooks. initView sets the
 * window animation, underlines both copy labels and attaches this class as the click listener.
 * onClick maps each view id to a copy or an open of the matching address, then dismisses. Clicks
 * that ClickUtil reports as double clicks are ignored.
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

public class RegisterDialog extends BaseDialogFragment implements View.OnClickListener {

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
    /**
     * The first address, used by the first copy label and the go button.
     */
    private static final String sFirstUrl = "https://trade-portal.example/modules/business_user_reg/#/p1_1";
    /**
     * The second address, used by the second copy label and the company button.
     */
    private static final String sSecondUrl = "https://agent-portal.example/modules/basefile_poweragent_public/#/portal";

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
        // The animation style is written into the window's attributes object before the dialog
        // appears.
        mDialog.getWindow().getAttributes().windowAnimations = R.style.baseTranslate;
        mDialog.setCanceledOnTouchOutside(true);
        // setFlags replaces each paint's whole flag set, so the existing flags are kept and
        // underline is added.
        mTvRegisterCopy1.getPaint().setFlags(mTvRegisterCopy1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvRegisterCopy2.getPaint().setFlags(mTvRegisterCopy2.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        initListener();
    }

    @Override
    public void onClick(View v) {
        // Returning early stops a rapid second tap from copying, opening or dismissing a second
        // time.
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
            // Each copy action dismisses right after writing the clip. setClipboard makes its
            // toast call before dismiss runs.
            case R.id.tv_register_copy_2:
                setClipboard(sSecondUrl);
                dismiss();
                break;
            case R.id.btn_register_company:
                openUrl(sSecondUrl);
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
        // The width comes from ScreenUtil.dp2px for 350, and the height keeps its current setting.
        layoutParams.width = ScreenUtil.dp2px(mContext, 350);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setAttributes(layoutParams);

        // A transparent background lets the layout draw its own frame.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initListener(){
        mTvRegisterCopy1.setOnClickListener(this);
        mBtnRegisterGo.setOnClickListener(this);
        mTvRegisterCopy2.setOnClickListener(this);
        mBtnRegisterCompany.setOnClickListener(this);
        mImgCancel.setOnClickListener(this);
    }

    private void setClipboard(String url){
        // The system service is cast directly, and the new clip replaces whatever the clipboard
        // held.
        ClipboardManager manager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("Label", url));
        showToast("复制成功");
    }

    private void openUrl(String url){
        Intent intentBrowser = new Intent();
        intentBrowser.setAction(Intent.ACTION_VIEW);
        intentBrowser.setData(Uri.parse(url));
        // The chooser shows the system app picker each time instead of using a saved default
        // browser.
        startActivity(Intent.createChooser(intentBrowser, "请选择浏览器"));
    }
}
