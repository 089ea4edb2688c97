/*
 * Shows a chat file attachment inside the app and downloads it first if no cached copy exists.
 * initView reads the ContentBean passed by start and derives a path under the app's external Cache
 * directory. It then opens a cached copy at once, starts downloading a small file, or shows the
 * name, size and type with a download button. startDownload hands the file to the system
 * DownloadManager at that same path and registers DownloadStatusObserver. The observer re-queries
 * progress on every change and calls openFile on success, and openFile renders the local file with
 * a TbsReaderView.
 */
package com.example.kunmingelectric.ui.chat;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.chat.ContentBean;
import com.example.common.utils.ChatUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;

public class PreviewActivity extends BaseActivity implements View.OnClickListener, TbsReaderView.ReaderCallback {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.iv_preview_type)
    ImageView mIvPreviewType;
    @BindView(R.id.tv_preview_name)
    TextView mTvPreviewName;
    @BindView(R.id.tv_preview_size)
    TextView mTvPreviewSize;
    @BindView(R.id.pb_preview_bar)
    ProgressBar mPbPreviewBar;
    @BindView(R.id.tv_preview_btn)
    TextView mTvPreviewBtn;
    @BindView(R.id.llyt_preview_download)
    LinearLayout mLlytPreviewDownload;
    @BindView(R.id.llyt_preview_show)
    LinearLayout mLlytPreviewShow;
    @BindView(R.id.tv_actionBar_right)
    TextView tvTitleBarRight;

    /**
     * The attachment being shown. Its url, mediaName and size drive the download, the cache path,
     * the icon and the choice to download at once.
     */
    private ContentBean mBean;
    /**
     * Id returned by DownloadManager.enqueue. The observer queries progress by it and
     * cancelDownLoad removes it.
     */
    private long mRequestId;
    private DownloadManager mDownloadManager;
    private DownloadStatusObserver mObserver;
    /**
     * True while the download button acts as cancel. Button taps toggle it, and a failed download
     * resets it to false.
     */
    private boolean mIsStart;
    private TbsReaderView mReadView;
    //下载地址
    private String mUrl = "http://203.0.113.12/files/group1/M00/00/01/oYYBAF_RyOOAZCSjAAEQR715zZE871.pdf";
    //缓存地址
    private String mLocalUrl;
    private File mDownloadFile;

    /**
     * The bean travels under the key "contentBean", which initView reads back with
     * getSerializableExtra, so both places must keep that key.
     */
    public static void start(Context context, ContentBean contentBean){
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("contentBean",contentBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    @Override
    protected void initView() {
        mTvActionBarTitle.setText("");
        tvTitleBarRight.setVisibility(View.VISIBLE);
        tvTitleBarRight.setText("保存");
        mBean = (ContentBean) getIntent().getSerializableExtra("contentBean");
        if(mBean == null){
            showToast("文件出问题了");
            finish();
            return;
        }
        //文件缓存地址
        File cacheDir = mContext.getExternalFilesDir("Cache");
        // mediaName comes from the message data, so the path built from it is checked before any
        // use.
        mLocalUrl = cacheDir.getPath() + File.separator + mBean.mediaName;
        // Rejects names that leave the cache directory. For example, with mediaName "../a.pdf" the
        // canonical path resolves to the parent of Cache, isInsideDir returns false, and the
        // screen closes before anything is downloaded or opened.
        if(!isInsideDir(cacheDir, new File(mLocalUrl))){
            showToast("文件出问题了");
            finish();
            return;
        }
        //判断本地文件是否存在
        if(!TextUtils.isEmpty(mLocalUrl)){
            mDownloadFile = new File(mLocalUrl);
            //存在直接预览
            if(mDownloadFile.exists()){
                 openFile();
           //不存在在下载
            }else{
                //小于1024的直接下载，否则先显示文件信息
                if(mBean.size < 1024){
                    startDownload();
                }else{
                    //初始化信息
                    initInfo();
                }
            }
        }
        // Listeners are attached on every path that gets this far, including right after openFile,
        // so back and save respond whatever the starting state.
        initListener();
        setActivityName("文件预览界面");
    }

    @Override
    protected void initData() {

    }

    /**
     * Prepares the pre-download panel. The reader area is hidden, and the progress bar stays
     * invisible but keeps its space until the first running-status change.
     */
    private void initInfo(){
            mLlytPreviewDownload.setVisibility(View.VISIBLE);
            mLlytPreviewShow.setVisibility(View.GONE);
            mPbPreviewBar.setVisibility(View.INVISIBLE);
            mTvPreviewName.setText(mBean.mediaName);
            mTvPreviewSize.setText("文件大小："+ ChatUtil.getFileSize(mBean.size));
        //显示文件类型
        String type = mBean.mediaName.substring(mBean.mediaName.lastIndexOf(".") + 1);
        if("xls".equalsIgnoreCase(type)|| "xlsx".equalsIgnoreCase(type)){
            mIvPreviewType.setImageResource(R.mipmap.ic_file_xls);
        }
        if("doc".equalsIgnoreCase(type) || "docx".equalsIgnoreCase(type)){
            mIvPreviewType.setImageResource(R.mipmap.ic_file_doc);
        }
        if("pdf".equalsIgnoreCase(type)){
            mIvPreviewType.setImageResource(R.mipmap.ic_file_pdf);
        }
        if("txt".equalsIgnoreCase(type)){
            mIvPreviewType.setImageResource(R.mipmap.ic_file_txt);
        }
    }

    private void initListener(){
        mFrameActionBarBack.setOnClickListener(this);
        mTvPreviewBtn.setOnClickListener(this);
        tvTitleBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as repeats are ignored.
        if(ClickUtil.isDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.tv_preview_btn:
                // The same button starts and cancels. Starting switches its text to the cancel
                // string. Cancelling switches it to the restart string, hides the progress bar and
                // removes the request.
                if(!mIsStart){
                    mTvPreviewBtn.setText(getText(R.string.str_chat_cancel));
                    startDownload();
                    mIsStart = true;
                }else{
                    mTvPreviewBtn.setText(getText(R.string.str_chat_restart));
                    mPbPreviewBar.setVisibility(View.INVISIBLE);
                    cancelDownLoad();
                    mIsStart = false;
                }
                break;
            case R.id.tv_actionBar_right:
                Uri.parse(mLocalUrl);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader view exists only if openFile ran, and the observer exists only if
        // startDownload got past the permission check, hence both null checks.
        if(mReadView != null){
            mReadView.onStop();
        }

        if(mObserver != null){
            getContentResolver().unregisterContentObserver(mObserver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // This is the request code passed in startDownload. When it is granted, the same
            // download is tried again.
            case Constant.REQUEST_CODE_DOWNLOAD_FILE:
                // An empty result array, which Android returns when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    // Permission Denied
                    showToast("无访问存储文件权限，请检查");
                }
                break;
        }
    }

    /**
     * 监听下载进度
     */
    private class DownloadStatusObserver extends ContentObserver {

        /**
         * The handler sets the thread onChange runs on. startDownload creates the handler on the
         * main thread, so the callback can update views directly.
         */
        DownloadStatusObserver(Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            // Every change notification triggers a fresh query for this one request. A status of 0
            // from a missing row matches no case and is ignored.
            int[] bytesAndStatus = getBytesAndStatus(mRequestId);
            int currentSize = bytesAndStatus[0];
            int totalSize = bytesAndStatus[1];
            int status = bytesAndStatus[2];

            switch (status){
                // 运行
                case DownloadManager.STATUS_RUNNING:
                    // The bar is shown and rescaled on every running update. This case then falls
                    // through to the paused case's break.
                    mPbPreviewBar.setVisibility(View.VISIBLE);
                    mPbPreviewBar.setMax(totalSize);
                    mPbPreviewBar.setProgress(currentSize);
                    // 暂停
                case DownloadManager.STATUS_PAUSED:
                    break;
                // 下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    // After the file opens, the observer is unregistered so later changes in the
                    // downloads provider no longer reach it.
                    openFile();
                    getContentResolver().unregisterContentObserver(mObserver);
                    break;
                // 下载失败
                case DownloadManager.STATUS_FAILED:
                    // On failure the button returns to its restart text and mIsStart is cleared,
                    // so the next tap starts a new download.
                    mTvPreviewBtn.setText(getText(R.string.str_chat_restart));
                    mIsStart = false;
                    default:
                        break;
            }
        }
    }

    /**
     * Without storage permission this method only asks for it and returns.
     * onRequestPermissionsResult calls it again once permission is granted.
     */
    private void startDownload(){
        //下载文件申请权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_DOWNLOAD_FILE);
        } else {
            // Any previous observer is removed first, so a restart never leaves two observers
            // reacting to the same changes.
            if(mObserver != null){
                getContentResolver().unregisterContentObserver(mObserver);
            }
            mObserver = new DownloadStatusObserver(new Handler());
            // The observer watches the whole downloads provider, including descendants, so changes
            // from any download arrive here. onChange narrows them to mRequestId.
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true, mObserver);
            mDownloadManager =  (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(
                            Uri.parse(mBean.url));
            // Uses the same directory and name as mLocalUrl, so a finished download is exactly the
            // file that openFile reads.
            request.setDestinationInExternalFilesDir(mContext,"Cache" + File.separator,mBean.mediaName);
            request.allowScanningByMediaScanner();
            // The system notification is hidden, so this screen's progress bar is the only sign of
            // progress.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // 将下载请求加入下载队列,加入下载队列后会给该任务返回一个long型的id，通过该id可以取消任务，重启任务、获取下载的文件等等
            mRequestId =  mDownloadManager.enqueue(request);
        }
    }

    private void cancelDownLoad(){
        // If no download was ever started there is no manager and nothing to cancel.
        // DownloadManager.remove stops the request and deletes any partly downloaded file.
        if(mDownloadManager != null){
            mDownloadManager.remove(mRequestId);
        }
    }

    private void openFile(){
        // Swaps the download panel for the reader area and adds a full-size reader view to it.
        mLlytPreviewDownload.setVisibility(View.GONE);
        mLlytPreviewShow.setVisibility(View.VISIBLE);
        mReadView = new TbsReaderView(mContext,this);
        mLlytPreviewShow.addView(mReadView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString("filePath", mLocalUrl);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The extension is derived the same way as in initInfo. The file is opened only when
        // preOpen accepts that type; otherwise a toast asks the user to check the file name.
        if(mReadView.preOpen(mBean.mediaName.substring(mBean.mediaName.lastIndexOf(".") + 1), false)){
            mReadView.openFile(bundle);
        }else{
            showToast("打开失败，请检查文件名");
        }
    }


    /**
     * 查询下载进度
     */
    public int[] getBytesAndStatus(long downloadId) {
        // The query returns these defaults unchanged when it finds no row: -1 for both byte counts
        // and 0 for status.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    public void setActivityName(String title) {
        // Builds a PageLoad event with the screen title and the logged-in user's uid, which is
        // empty if none is stored. Both callbacks ignore the result, so a failed report has no
        // effect on the screen.
        PageLoadParams params = new PageLoadParams();
        params.setTitle(title);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String message, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult baseResult) {

            }
        });
    }

    /**
     * Comparing canonical paths resolves ".." and symbolic links before the prefix test. The
     * trailing separator stops a sibling such as /x/CacheOld/f from matching /x/Cache. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the shared public downloads directory, creating it first when it does not exist.
     */
    public static File getDownDirs(){
        File outFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if(!outFile.exists()){
            outFile.mkdirs();
        }
        return outFile;
    }
}
