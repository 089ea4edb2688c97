/*
 * Runs a customer-service chat screen over a ChatClient obtained from a bound ChatService.
 * Incoming frames arrive as local broadcasts, are parsed into BaseChatBean and routed by code in
 * dealWithMessage, which drives the handshake (INITIALIZATION, then INITIATE_CHAT, then
 * MESSAGE_RECORD), appends history and live messages, and sends read receipts. Outgoing text,
 * uploaded images and uploaded files are built as nested maps, serialized to JSON and sent, then
 * echoed into mMessageList at index 0. That list is newest-first, and the RecyclerView uses a
 * reversed layout so it reads top to bottom in time order. A Handler heartbeat pings every 20
 * seconds and reconnects a closed client; photo and file picks pass through permission checks and
 * the presenter's compress and upload callbacks before they are sent.
 */
package com.example.kunmingelectric.ui.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.common.base.BaseActivity;
import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.event.ChatErrorEvent;
import com.example.common.bean.response.UploadImageBean;
import com.example.common.bean.response.chat.BaseChatBean;
import com.example.common.bean.response.chat.ChatUserInfoBean;
import com.example.common.bean.response.chat.ContentBean;
import com.example.common.bean.response.chat.MessageBean;
import com.example.common.bean.response.chat.TransferBean;
import com.example.common.utils.ChatUtil;
import com.example.common.utils.CommonBaseUtil;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ChatAdapter;
import com.example.kunmingelectric.other.ChatClient;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.service.ChatService;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.CommonUtil;
import com.example.kunmingelectric.utils.FileUtil;
import com.example.kunmingelectric.utils.ImageUtil;
import com.example.kunmingelectric.utils.InputUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.example.kunmingelectric.utils.PathUtil;
import com.example.kunmingelectric.utils.TimeUtil;
import com.example.mall.widget.photo.PhotoViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系客服
 */

public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatContract.View, BaseAdapter.OnItemClickListener, BaseAdapter.OnItemLongClickListener, View.OnClickListener {

    /**
     * Chat endpoint prefix. The system property "kunming.chat.url" replaces the default, and
     * onServiceConnected appends the stored auth token directly to the end, so the prefix must end
     * where the token value begins.
     */
    private static final String BASE_CHAT_URL = System.getProperty("kunming.chat.url", "wss://chat.example/workbench/xhr/chat?X-Auth-Token=");
    /**
     * Heartbeat period in milliseconds (20 * 1000 = 20 000 ms, i.e. 20 s). It is used for the
     * first post after a successful INITIALIZATION and for every re-post inside mRunnable.
     */
    private static final int HEART_BEAT_RATE = 20 * 1000;

    /**
     * Maps an allowed file extension to its icon resource. It is static, so it outlives any one
     * instance, and initBasic replaces it on each creation. Lookups are exact HashMap key matches,
     * so "pdf" is accepted but "PDF" is not.
     */
    public static Map<String, Integer> mAllowedFile;

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.rv_chat_main)
    RecyclerView mRvChatMain;
    @BindView(R.id.srlyt_chat_main)
    SmartRefreshLayout mSrlytChatMain;
    @BindView(R.id.et_chat_input)
    EditText mEtChatInput;
    @BindView(R.id.iv_chat_menu)
    ImageView mIvChatMenu;
    @BindView(R.id.tv_chat_send)
    TextView mTvChatSend;
    @BindView(R.id.llyt_chat_menu)
    LinearLayout mLlytChatMenu;
    @BindView(R.id.llyt_chat_camera)
    LinearLayout mLlytChatCamera;
    @BindView(R.id.llyt_chat_photo)
    LinearLayout mLlytChatPhoto;
    @BindView(R.id.llyt_chat_file)
    LinearLayout mLlytChatFile;

    /**
     * Company this chat targets. It is read from the "companyId" extra (default 0) and sent in
     * INITIATE_CHAT and in every MESSAGE_RECORD request.
     */
    private long mCompanyId;
    /**
     * Sent as "customerType" in the INITIATE_CHAT request; it comes from the "chatType" extra,
     * default 0.
     */
    private int mType;
    /**
     * Auth token from shared preferences. It is concatenated to BASE_CHAT_URL when the service
     * hands out a client.
     */
    private String mStrToken;
    private ChatService mService;
    /**
     * Carries every outgoing frame. It is null until onServiceConnected runs and is nulled again
     * in onDestroy; the send button and pull-to-refresh check for null before using it.
     */
    private ChatClient mClient;
    private ChatService.ChatServiceBinder mBinder;
    private ServiceConnection mServiceConnection;
    /**
     * Receives incoming frames as local broadcasts. initReceiver registers it and onDestroy
     * unregisters it.
     */
    private ChatReceiver mChatReceiver;
    /**
     * Time in ms of the last text send from this screen. It starts at 0, so the first text message
     * always carries timeMark.
     */
    private long mLastSendTime;
    /**
     * The same list instance the adapter displays, handed over through setData. Index 0 is the
     * newest message; history pages are appended at the end.
     */
    private List<MessageBean> mMessageList;
    private ChatAdapter mChatAdapter;
    /**
     * Whether the attachment panel is visible. The menu button toggles it, and scrolling toward
     * older messages clears it.
     */
    private boolean mIsMenuOpen;
    /**
     * Edge flag for keyboard opening, so the list scrolls to the newest message only once per
     * opening and not on every layout pass.
     */
    private boolean mIsKeyboardOpen;
    /**
     * Scratch map rebuilt before each outgoing frame. Every sender shares it, so its contents are
     * only valid until the next send replaces it.
     */
    private Map<String, Object> mMapMain;

    private Uri mPictureUri; //拍照输出URI
    private File mPictureFile;  //原图片PATH
    private String mStrUrl; //下载的图片URL

    /**
     * Taken from the INITIATE_CHAT reply. It stays 0 until that reply arrives, so anything sent
     * earlier carries receiverId 0.
     */
    private long mReceiverId; //客服id
    private int mReceiverChannel; //客服频道

    /**
     * History page number. Page 1 is requested right after INITIATE_CHAT, and each pull-to-refresh
     * increments it before asking for the next page.
     */
    private int mPage = 1;
    /**
     * Page size for history requests. A reply with fewer items than this means there is no more
     * history.
     */
    private int mSize = 20;
    /**
     * Stays false until a full page of history arrives. While it is false, pull-to-refresh sends
     * nothing.
     */
    private boolean mHaveMore;

    /**
     * Created during construction on the main thread, so the heartbeat runs there. onDestroy
     * clears all of its callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initPresenter() {
        mPresenter = new ChatPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat;
    }

    /**
     * Setup runs in a fixed order. initBasic must come before initService because the service
     * callback reads mStrToken. initList must come before initListener because the listeners
     * attach to the adapter initList creates.
     */
    @Override
    protected void initView() {
        mTvActionBarTitle.setText(getString(R.string.str_chat_title));
        // finish() does not return from this method, so the init calls below still run after the
        // login redirect.
        if (!(Boolean) mSpUtil.getData("login_is_login", false)) {
            showToast(getString(R.string.login_first));
            goToLogin();
            finish();
        }
        initBasic();
        initService();
        initReceiver();
        initOther();
        initList();
        initListener();
    }

    @Override
    protected void initData() {
    }

    /**
     * Reports a page-load event each time the screen resumes. INITIATE_CHAT replaces the title
     * with the company name, so later resumes report that name instead of the default title.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String strTitle = mTvActionBarTitle.getText().toString();
        setActivityName(strTitle);
    }

    /**
     * Builds a "PageLoad" event from the title and the stored user uid and posts it through
     * OkhttpManager. Both callbacks are empty, so the outcome does not affect the screen.
     */
    private void setActivityName(String strTitle) {
        PageLoadParams loadParams = new PageLoadParams();
        loadParams.setTitle(strTitle);
        loadParams.setEvent("PageLoad");
        loadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(loadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String msg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // ClickUtil swallows rapid repeat taps before any action is dispatched by view id.
        if (ClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            case R.id.iv_chat_menu:
                // Closing the panel restores ADJUST_RESIZE, so the keyboard resizes the layout
                // again. Opening switches to ADJUST_PAN and hides the keyboard, so the panel,
                // sized to the saved keyboard height in initOther, takes the keyboard's place.
                if (mIsMenuOpen) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    mLlytChatMenu.setVisibility(View.GONE);
                    mIvChatMenu.setImageResource(R.mipmap.ic_menu_open);
                    mIsMenuOpen = false;
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    mLlytChatMenu.setVisibility(View.VISIBLE);
                    mRvChatMain.smoothScrollToPosition(0);
                    CommonBaseUtil.hideSoftKeyBoard(mContext, mEtChatInput);
                    mIvChatMenu.setImageResource(R.mipmap.ic_menu_close);
                    mIsMenuOpen = true;
                }
                break;
            case R.id.tv_chat_send:
                if (mClient != null) {
                    String strInput = mEtChatInput.getText().toString();
                    // Only non-empty text is sent, but the input field is cleared in either case.
                    if (!TextUtils.isEmpty(strInput)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        mMapMain = new HashMap<>();
                        // Frame shape: {code: MESSAGE, data: {type, receiverId, receiverChannel,
                        // timeMark?, content: {text}}}. In this class type 1 is text, 2 is an
                        // image and 3 is a file.
                        mMapMain.put("code", Constant.chatResponseCode.MESSAGE);
                        Map<String, Object> mapData = new HashMap<>();
                        mapData.put("type", 1);
                        mapData.put("receiverId", mReceiverId);
                        mapData.put("receiverChannel", mReceiverChannel);
                        // timeMark is added when more than 300 000 ms (5 minutes) have passed
                        // since the last text send. On the first send mLastSendTime is 0, so the
                        // gap is huge and timeMark is 1.
                        if (currentTimeMillis - mLastSendTime > 5 * 60 * 1000) {
                            mapData.put("timeMark", 1);
                        }
                        Map<String, Object> mapContent = new HashMap<>();
                        mapContent.put("text", strInput);
                        mapData.put("content", mapContent);
                        mMapMain.put("data", mapData);
                        // If the connection is not open, a toast is shown, but the message is
                        // still echoed into the list below.
                        if (mClient.isOpen()) {
                            mClient.send(ChatUtil.mapToJson(mMapMain));
                        } else {
                            showToast("客服服务器未连上");
                        }
                        ContentBean contentBean = new ContentBean();
                        contentBean.text = strInput;
                        MessageBean bean = new MessageBean();
                        bean.datetime = TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss");
                        bean.timestamp = currentTimeMillis + "";
                        bean.receiverChannel = mReceiverChannel;
                        bean.type = 1;
                        bean.content = contentBean;
                        // A time divider shows when the new message is at least 300 000 ms from
                        // the current newest item. Example: newest at 1 000 000 and now 1 300 000
                        // gives exactly 300 000, so it shows; 1 299 999 would not. The check is
                        // skipped for an empty list or a newest item without a timestamp, such as
                        // the agent notice.
                        if (mMessageList != null && mMessageList.size() > 0 && mMessageList.get(0).timestamp != null) {
                            MessageBean messageBean = mMessageList.get(0);
                            BigDecimal firstTime = new BigDecimal(messageBean.timestamp);
                            BigDecimal lastTime = new BigDecimal(bean.timestamp);
                            long temp = Math.abs(lastTime.longValue() - firstTime.longValue());
                            if (temp >= 5 * 60 * 1000) {
                                bean.isNeedShow = true;
                            }
                        }
                        // Inserting at 0 places the message at the bottom of the reversed list,
                        // and scrollToPosition(0) brings it into view.
                        mMessageList.add(0, bean);
                        mChatAdapter.notifyItemInserted(0);
                        mRvChatMain.scrollToPosition(0);
                        // Only text sends update this time; image and file sends leave it
                        // unchanged.
                        mLastSendTime = currentTimeMillis;
                    }
                    mEtChatInput.setText("");
                } else {
                    ToastUtil.show("服务器已经断开", mContext);
                }
                break;
            case R.id.llyt_chat_camera:
                toTakePhoto();
                break;
            case R.id.llyt_chat_photo:
                toSelectPhoto();
                break;
            case R.id.llyt_chat_file:
                toSelectFile();
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps on child views in a message row. File rows open PreviewActivity with the
     * message content; image rows open a gallery of every image in the conversation.
     */
    @Override
    public void onClick(View view, int position) {
        MessageBean bean = mChatAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.llyt_item_chat_me_file:
            case R.id.llyt_item_chat_other_file:
                PreviewActivity.start(mContext, bean.content);
                break;
            case R.id.iv_item_chat_me_img:
            case R.id.iv_item_chat_other_img:
                List<String> allImageUrl = getAllImageUrl();
                if (allImageUrl != null) {
                    // getAllImageUrl is oldest-first, so with duplicate URLs indexOf returns the
                    // oldest copy. It returns -1 when the URL is absent.
                    int start = allImageUrl.indexOf(bean.content.url);
                    PhotoViewUtil.with(mContext).setTouchOutsideClose(true)
                            .setImages(allImageUrl, new PhotoViewUtil.LoadEngine() {
                                @Override
                                public void load(String url, ImageView imageView) {
                                    Glide.with(mContext).load(url).into(imageView);
                                }
                            })
                            .setDownloadImg(new PhotoViewUtil.DownLoadImg() {
                                @Override
                                public void download(String uri) {
                                    // The gallery's download button goes through the same
                                    // permission-checked path as a long press.
                                    mStrUrl = uri;
                                    toDownloadImg();
                                }
                            })
                            .show(start);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A long press on an image downloads it directly, without opening the gallery.
     */
    @Override
    public void onLongClick(View view, int position) {
        MessageBean bean = mChatAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_item_chat_me_img:
            case R.id.iv_item_chat_other_img:
                mStrUrl = bean.content.url;
                toDownloadImg();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The heartbeat is stopped first. Otherwise a pending run could see mClient already null
        // and rebind the service after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        try {
            if (mClient != null) {
                mClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mClient = null;
        }
        // The service binding and the broadcast receiver are released after the client is closed.
        // Each was set up once in initView.
        unbindService(mServiceConnection);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mChatReceiver);
        // The newest message (position 0), or an empty bean when getItem gives null, is posted on
        // the default EventBus as the screen closes.
        MessageBean messageBean = mChatAdapter.getItem(0);
        if (messageBean == null) {
            messageBean = new MessageBean();
        }
        EventBus.getDefault().post(messageBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch reruns the action that made the request, which now passes its permission
        // check. Only grantResults[0] is read because each request asks for a single permission.
        switch (requestCode) {
            case Constant.REQUEST_CODE_TO_CAMERA:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toTakePhoto();
                } else {
                    showToast("无打开相机的权限，请检查");
                }
                break;
            case Constant.REQUEST_CODE_SELECT_PHOTO:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toSelectPhoto();
                } else {
                    showToast("无访问存储文件权限，请检查");
                }
                break;
            case Constant.REQUEST_CODE_SELECT_FILE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toSelectFile();
                } else {
                    showToast("无访问存储文件权限，请检查");
                }
                break;
            case Constant.REQUEST_CODE_DOWNLOAD_IMG:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toDownloadImg();
                } else {
                    showToast("无访问存储文件权限，请检查");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled pickers and a cancelled camera do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE_TO_CAMERA:
                    // The camera wrote the photo to mPictureFile, which toTakePhoto prepared.
                    // Compression then continues in compressImageSuccess, then upload, then
                    // uploadImageSuccess, which sends it.
                    String imagePath = mPictureFile.getAbsolutePath();
                    mPresenter.compressImage(mContext, imagePath);
                    break;
                case Constant.REQUEST_CODE_SELECT_PHOTO:
                    List<Uri> listUri = Matisse.obtainResult(data);
                    if (listUri != null) {
                        // Each picked image (up to 9) is compressed and uploaded separately, so
                        // each one becomes its own chat message.
                        for (Uri uri : listUri) {
                            compressImage(uri);
                        }
                    }
                    break;
                case Constant.REQUEST_CODE_SELECT_FILE:
                    Uri uri = data.getData();
                    String strPath = PathUtil.getPath(mContext, uri);
                    if (TextUtils.isEmpty(strPath)) {
                        showToast("文件路径未找到");
                        return;
                    }
                    File file = new File(strPath);
                    // The suffix is the text after the last dot: "report.docx" gives "docx". A
                    // name with no dot gives lastIndexOf -1, so the whole path becomes the suffix
                    // and fails the allowed-type check.
                    String strSuffix = strPath.substring(strPath.lastIndexOf(".") + 1);
                    long fileSize = FileUtil.getFileSize(file);
                    if (!mAllowedFile.containsKey(strSuffix)) {
                        showToast("该类型文件不支持发送");
                        return;
                    } else if (fileSize >= 5) {
                        showToast("该文件大小超过5M");
                        return;
                    }
                    Map<String, RequestBody> mapRequestBody = new HashMap<>(3);
                    mapRequestBody.put("businessType", CommonUtil.toRequestBodyOfText(String.valueOf(0)));
                    mapRequestBody.put("permission", CommonUtil.toRequestBodyOfText(String.valueOf(1)));
                    // The upload result arrives in uploadSingleFileSuccess, which sends the file
                    // message.
                    mPresenter.uploadSingleFile(mapRequestBody, file);
                    break;
            }
        }
    }

    /**
     * Reads the launch extras written by start() and the stored token, then rebuilds the
     * allowed-extension map. Old and new Office formats share one icon per family.
     */
    private void initBasic() {
        mCompanyId = getIntent().getLongExtra("companyId", 0);
        mType = getIntent().getIntExtra("chatType", 0);
        mStrToken = (String) mSpUtil.getData("x-auth-token", "");
        mAllowedFile = new HashMap<>();
        mAllowedFile.put("txt", R.mipmap.ic_file_txt);
        mAllowedFile.put("pdf", R.mipmap.ic_file_pdf);
        mAllowedFile.put("doc", R.mipmap.ic_file_doc);
        mAllowedFile.put("docx", R.mipmap.ic_file_doc);
        mAllowedFile.put("xls", R.mipmap.ic_file_xls);
        mAllowedFile.put("xlsx", R.mipmap.ic_file_xls);
        mAllowedFile.put("ppt", R.mipmap.ic_file_ppt);
        mAllowedFile.put("pptx", R.mipmap.ic_file_ppt);
    }

    /**
     * Binds ChatService with BIND_AUTO_CREATE, which starts the service if needed. On connection
     * it asks the service for a client built from the URL plus the token. A disconnect only logs
     * and leaves mClient as it was. The heartbeat calls this method again to rebind when mClient
     * is null.
     */
    private void initService() {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mBinder = (ChatService.ChatServiceBinder) service;
                mService = mBinder.getService();
                mClient = mService.CreateClient(BASE_CHAT_URL + mStrToken);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.e("Activity", "断开");

            }
        };
        Intent intent = new Intent(mContext, ChatService.class);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }

    private void initReceiver() {
        mChatReceiver = new ChatReceiver();
        // The receiver only gets broadcasts whose action equals this exact string.
        IntentFilter intentFilter = new IntentFilter("com.example.kunmingelectric.ui.chat.ChatReceiver");
        // Registered with the app's local broadcasts only, where ChatService sends the messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(mChatReceiver, intentFilter);
    }

    /**
     * Sizes the attachment panel to the keyboard height saved in preferences, using 800 px when
     * none is saved, so the panel fills the same space as the keyboard.
     */
    private void initOther() {
        int height = (int) mSpUtil.getData("keyboardHeight", 800);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlytChatMenu.getLayoutParams();
        layoutParams.height = height;
        mLlytChatMenu.setLayoutParams(layoutParams);
    }

    /**
     * The adapter and this activity share one list instance, so list changes only need notify
     * calls. The reverse layout puts position 0 at the bottom, which suits a newest-first list.
     */
    private void initList() {
        mChatAdapter = new ChatAdapter(mContext);
        mMessageList = new ArrayList<>();
        mChatAdapter.setData(mMessageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(false);
        mRvChatMain.setLayoutManager(layoutManager);
        mRvChatMain.setAdapter(mChatAdapter);
    }

    private void initListener() {
        mFrameActionBarBack.setOnClickListener(this);
        mIvChatMenu.setOnClickListener(this);
        mTvChatSend.setOnClickListener(this);
        mLlytChatCamera.setOnClickListener(this);
        mLlytChatPhoto.setOnClickListener(this);
        mLlytChatFile.setOnClickListener(this);
        mChatAdapter.setOnItemClickListener(this);
        mChatAdapter.setOnItemLongClickListener(this);
        mRvChatMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In the reversed layout, dy < 0 moves toward older messages. Browsing history
                // therefore hides both the keyboard and the attachment panel.
                if (dy < 0) {
                    CommonBaseUtil.hideSoftKeyBoard(mContext, mEtChatInput);
                    mLlytChatMenu.setVisibility(View.GONE);
                    mIvChatMenu.setImageResource(R.mipmap.ic_menu_open);
                    mIsMenuOpen = false;
                }
            }
        });
        mSrlytChatMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh loads the next older page, but only after a full page has shown
                // there may be more. The page number is raised before the request; the reply is
                // appended in the MESSAGE_RECORD branch.
                if (mHaveMore && mClient != null) {
                    mPage += 1;
                    mMapMain = new HashMap<>();
                    mMapMain.put("code", Constant.chatResponseCode.MESSAGE_RECORD);
                    Map<String, Object> mapData = new HashMap<>();
                    mapData.put("companyId", mCompanyId);
                    Map<String, Object> mapContent = new HashMap<>();
                    mapContent.put("sort", -1);
                    mapContent.put("page", mPage);
                    mapContent.put("size", mSize);
                    mapData.put("content", mapContent);
                    mMapMain.put("data", mapData);
                    mClient.send(ChatUtil.mapToJson(mMapMain));
                }
            }
        });
        mEtChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send button appears only when the text has non-blank content, as judged by
                // InputUtil.isBlank; otherwise the menu icon comes back.
                if (charSequence.length() > 0 && !InputUtil.isBlank(charSequence.toString())) {
                    mTvChatSend.setVisibility(View.VISIBLE);
                    mIvChatMenu.setVisibility(View.INVISIBLE);
                } else {
                    mTvChatSend.setVisibility(View.INVISIBLE);
                    mIvChatMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Visible height divided by full decor height; a ratio below 0.8 counts as the
                // keyboard being open. Example: decor 2000 px and visible 1200 px gives 0.6
                // (open); visible 1900 px gives 0.95 (closed).
                double rate = (double) (rect.bottom - rect.top) / decorView.getHeight();
                boolean isKeyboardOpen = rate < 0.8;
                // Only the closed-to-open change scrolls to the newest message, and only when
                // there is more than one item. The flag resets when the keyboard closes.
                if (!mIsKeyboardOpen && isKeyboardOpen && mChatAdapter != null && mChatAdapter.getItemCount() > 1) {
                    mRvChatMain.smoothScrollToPosition(0);
                    mIsKeyboardOpen = true;
                } else if (!isKeyboardOpen) {
                    mIsKeyboardOpen = false;
                }
            }
        });
    }

    /**
     * Routes a parsed frame by its code. It is called from ChatReceiver.onReceive, which runs on
     * the main thread, so the UI updates here are on that thread.
     */
    private void dealWithMessage(BaseChatBean bean) {
        switch (bean.code) {
            case Constant.chatResponseCode.INITIALIZATION:
                // A successful init requests a chat session for the company and customer type,
                // then starts the heartbeat. Removing pending runs first keeps a single heartbeat
                // chain if INITIALIZATION arrives again after a reconnect.
                if (bean.success) {
                    mMapMain = new HashMap<>();
                    mMapMain.put("code", Constant.chatResponseCode.INITIATE_CHAT);
                    Map<String, Object> mapData = new HashMap<>();
                    mapData.put("companyId", mCompanyId);
                    mapData.put("customerType", mType);
                    mMapMain.put("data", mapData);
                    mClient.send(ChatUtil.mapToJson(mMapMain));
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, HEART_BEAT_RATE);
                } else {
                    ToastUtil.show("聊天初始化失败", mContext);
                }
                break;
            case Constant.chatResponseCode.INITIATE_CHAT:
                // The reply names the assigned agent. Its id and channel are stored for every
                // outgoing message and read receipt, the title becomes the company name, and the
                // first history page (mPage, initially 1) is requested. A local notice is inserted
                // with receiverChannel 4 and no timestamp.
                ChatUserInfoBean chatUserInfoBean = ChatUtil.objectToObject(bean.data, ChatUserInfoBean.class);
                if (chatUserInfoBean != null) {
                    mReceiverId = chatUserInfoBean.id;
                    mReceiverChannel = chatUserInfoBean.channel;
                    mTvActionBarTitle.setText(chatUserInfoBean.companyName);
                    mMapMain = new HashMap<>();
                    mMapMain.put("code", Constant.chatResponseCode.MESSAGE_RECORD);
                    Map<String, Object> mapData = new HashMap<>();
                    mapData.put("companyId", mCompanyId);
                    Map<String, Object> mapContent = new HashMap<>();
                    mapContent.put("sort", -1);
                    mapContent.put("page", mPage);
                    mapContent.put("size", mSize);
                    mapData.put("content", mapContent);
                    mMapMain.put("data", mapData);
                    mClient.send(ChatUtil.mapToJson(mMapMain));
                    String strInformMessage = "客服" + chatUserInfoBean.nickname + "为您服务";
                    ContentBean contentBean = new ContentBean();
                    contentBean.text = strInformMessage;
                    MessageBean messageBean = new MessageBean();
                    messageBean.receiverChannel = 4;
                    messageBean.content = contentBean;
                    mMessageList.add(0, messageBean);
                    mChatAdapter.notifyItemInserted(0);
                    mRvChatMain.scrollToPosition(0);
                }
                break;
            case Constant.chatResponseCode.DELIVER_CHAT:
                // A transfer adds only a local notice naming the new agent; mReceiverId and
                // mReceiverChannel keep their values.
                TransferBean transferBean = ChatUtil.objectToObject(bean.data, TransferBean.class);
                String strInform = "客服" + transferBean.newSupporterName + "为您服务";
                ContentBean contentBeanIn = new ContentBean();
                contentBeanIn.text = strInform;
                MessageBean inMessageBean = new MessageBean();
                inMessageBean.receiverChannel = 4;
                inMessageBean.content = contentBeanIn;
                mMessageList.add(0, inMessageBean);
                mChatAdapter.notifyItemInserted(0);
                mRvChatMain.scrollToPosition(0);
                break;
            case Constant.chatResponseCode.MESSAGE_RECORD:
                List<MessageBean> listHistory = ChatUtil.objectToObjectList(bean.data, MessageBean.class);
                // The insert position is computed before addAll, so the range notification covers
                // exactly the new rows. History goes after the existing rows because older
                // messages follow newer ones in this list.
                int start = mChatAdapter.getStart() + mChatAdapter.getItemCount();
                mMessageList.addAll(setTimeShow(listHistory));
                mChatAdapter.notifyItemRangeInserted(start, listHistory.size());
                // A short page ends paging. Example: mSize 20 and a reply of 13 items sets
                // mHaveMore false and disables pull-to-refresh; a reply of 20 keeps it on.
                if (listHistory.size() < mSize) {
                    mHaveMore = false;
                    mSrlytChatMain.setEnableRefresh(false);
                    mSrlytChatMain.finishRefresh();
                } else {
                    mHaveMore = true;
                    mSrlytChatMain.finishRefresh();
                }
                break;
            case Constant.chatResponseCode.MESSAGE:
                MessageBean inBean = ChatUtil.objectToObject(bean.data, MessageBean.class);
                if (inBean != null) {
                    // Incoming messages use the same 5-minute divider rule as outgoing ones,
                    // measured against the current newest item.
                    if (mMessageList != null && mMessageList.size() > 0 && mMessageList.get(0).timestamp != null) {
                        BigDecimal valueFirstOld = new BigDecimal(inBean.timestamp);
                        MessageBean headMsg = mMessageList.get(0);
                        BigDecimal valueFirstNew = new BigDecimal(headMsg.timestamp);
                        long temp = Math.abs(valueFirstOld.longValue() - valueFirstNew.longValue());
                        if (temp >= 5 * 60 * 1000) {
                            inBean.isNeedShow = true;
                        }
                    }
                    mMessageList.add(0, inBean);
                    mChatAdapter.notifyItemInserted(0);
                    mRvChatMain.scrollToPosition(0);
                }
                // A READ frame goes back with the agent's id and channel as the sender, even when
                // the payload could not be parsed.
                mMapMain = new HashMap<>();
                mMapMain.put("code", Constant.chatResponseCode.READ);
                Map<String, Object> mapData1 = new HashMap<>();
                mapData1.put("senderId", mReceiverId);
                mapData1.put("senderChannel", mReceiverChannel);
                mMapMain.put("data", mapData1);
                if (mClient.isOpen()) {
                    mClient.send(ChatUtil.mapToJson(mMapMain));
                } else {
                    showToast("客服服务器未连上");
                }
                break;
            case Constant.chatResponseCode.MESSAGE_BACK:
                // A failed send acknowledgement marks the item at index 0, the newest one in the
                // list, as not delivered.
                if (!bean.success) {
                    int last = 0;
                    mMessageList.get(last).isOk = false;
                    mChatAdapter.notifyItem(last);
                }
                break;
            // PONG is only logged, and ONLINE and OFFLINE are ignored. Any unknown code shows its
            // data as a toast.
            case Constant.chatResponseCode.PONG:
                Log.e("客服聊天", "接收到心跳包");
                break;
            case Constant.chatResponseCode.ONLINE:
                break;
            case Constant.chatResponseCode.OFFLINE:
                break;
            default:
                ToastUtil.show(bean.data.toString(), mContext);
                break;
        }
    }

    /**
     * Sets isNeedShow on a history page in place and returns the same list; null or empty input
     * comes back unchanged. Example with timestamps in minutes [60, 58, 50, 49]: at i=0 the gap to
     * 58 is 2, so the scan finds 50 (10 minutes from 60) and marks index 1. At i=2 the gap to 49
     * is 1 and nothing is found. Index 3 is marked because it is last. Result: indexes 1 and 3 are
     * marked.
     */
    private List<MessageBean> setTimeShow(List<MessageBean> listMessage) {
        if (listMessage == null || listMessage.size() == 0) {
            return listMessage;
        } else {
            for (int i = 0; i < listMessage.size(); i++) {
                // The final item of a page is always marked.
                if (i == listMessage.size() - 1) {
                    listMessage.get(i).isNeedShow = true;
                    break;
                } else {
                    MessageBean messageBean = listMessage.get(i);
                    BigDecimal bigDecimal = new BigDecimal(messageBean.timestamp);
                    MessageBean messageBeanNext = listMessage.get(i + 1);
                    BigDecimal bigDecimalNext = new BigDecimal(messageBeanNext.timestamp);
                    long temp = Math.abs(bigDecimal.longValue() - bigDecimalNext.longValue());
                    // When the next item is within 5 minutes, the scan looks further ahead for the
                    // first item at least 5 minutes from item i. It marks the item just before
                    // that one and resumes from there, since i++ then lands on j.
                    if (temp < 5 * 60 * 1000) {
                        for (int j = i + 2; j < listMessage.size(); j++) {
                            MessageBean messageBeanNext2 = listMessage.get(j);
                            BigDecimal bigDecimalNext2 = new BigDecimal(messageBeanNext2.timestamp);
                            long temp2 = Math.abs(bigDecimal.longValue() - bigDecimalNext2.longValue());
                            if (temp2 >= 5 * 60 * 1000) {
                                i = j - 1;
                                listMessage.get(i).isNeedShow = true;
                                break;
                            }
                        }
                    } else {
                        // A gap of 5 minutes or more to the next item marks item i itself.
                        listMessage.get(i).isNeedShow = true;
                    }
                }
            }
        }
        return listMessage;
    }

    /**
     * Any ChatErrorEvent delivered on the main thread shows its message and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClientError(ChatErrorEvent chatErrorEvent) {
        if (chatErrorEvent != null) {
            showToast(chatErrorEvent.mError);
            finish();
        }
    }

    private void toTakePhoto() {
        // Without camera permission the method only asks for it; onRequestPermissionsResult calls
        // back here once it is granted.
        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.CAMERA}, Constant.REQUEST_CODE_TO_CAMERA);
        } else {
            String strTime = "IMG_" + System.currentTimeMillis() + ".jpg";
            // 创建File对象，用于存储拍照后的图片
            mPictureFile = new File(mContext.getExternalFilesDir("Cache").getPath() + File.separator + strTime);
            // 判断版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 the camera app needs a content URI from FileProvider instead of a
                // file URI. The authority string must match the provider declared for the app.
                mPictureUri = FileProvider.getUriForFile(mContext, "com.example.kunmingelectric.FileProvider", mPictureFile);
            } else {
                mPictureUri = Uri.fromFile(mPictureFile);
            }
            // 启动相机
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mPictureUri);
            if (Build.VERSION.SDK_INT >= 24) {
                // These flags let the camera app write to the content URI it was given.
                intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intentCamera, Constant.REQUEST_CODE_TO_CAMERA);
        }
    }

    private void toSelectPhoto() {
        // The gallery is gated on storage permission. Matisse allows up to 9 JPEG or PNG images,
        // and they come back in onActivityResult.
        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_SELECT_PHOTO);
        } else {
            // 开启相册
            Matisse
                    .from(ChatActivity.this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(9)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(new GlideEngine())
                    .forResult(Constant.REQUEST_CODE_SELECT_PHOTO);
        }
    }

    private void toSelectFile() {
        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_SELECT_FILE);
        } else {
            // Any openable document can be picked; the type is checked only afterwards, against
            // mAllowedFile.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_FILE);
        }
    }

    private void toDownloadImg() {
        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_DOWNLOAD_IMG);
        } else if (!TextUtils.isEmpty(mStrUrl)) {
            ImageUtil.donwloadImg(mContext, mStrUrl);
        }
    }

    private void compressImage(Uri uri) {
        // The gallery returns URIs, but the presenter compresses by file path, so the URI is
        // resolved to a path first.
        String originalPath = FileUtil.uriToPath(this, uri);
        mPresenter.compressImage(mContext, originalPath);
    }

    private List<String> getAllImageUrl() {
        List<String> listUrl = new ArrayList<>();
        if (mMessageList != null) {
            for (MessageBean messageBean : mMessageList) {
                // Type 2 marks image messages. Inserting each URL at the front turns the
                // newest-first list into oldest-first order. Example: [image C, text, image A]
                // gives [A, C].
                if (messageBean.type == 2) {
                    listUrl.add(0, messageBean.content.url);
                }
            }
        }
        return listUrl;
    }

    /**
     * Launches the screen with the two extras that initBasic reads back.
     */
    public static void start(Context context, long companyId, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("chatType", type);
        context.startActivity(intent);
    }

    @Override
    public void compressImageSuccess(File file) {
        Map<String, RequestBody> mapRequestBody = new HashMap<>(4);
        mapRequestBody.put("businessType", CommonUtil.toRequestBodyOfText(String.valueOf(0)));
        mapRequestBody.put("generateThumb", CommonUtil.toRequestBodyOfText("false"));
        mapRequestBody.put("permission", CommonUtil.toRequestBodyOfText(String.valueOf(1)));
        // The compressed file goes in the multipart field "image". The presenter's upload then
        // reports to uploadImageSuccess or uploadImageFailed.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), CommonUtil.toRequestBodyOfImage(file));
        mPresenter.uploadSingleImage(mapRequestBody, part);
    }

    @Override
    public void compressImageFailed() {
        showToast("压缩图片失败！");
    }

    @Override
    public void uploadImageSuccess(UploadImageBean bean) {
        // Sends a type 2 frame with the uploaded url, mediaName and key, then echoes it locally,
        // with the thumbnail URL stored as the content path. The 5-minute divider rule applies,
        // but mLastSendTime and timeMark are left alone.
        if (bean != null) {
            mMapMain = new HashMap<>();
            mMapMain.put("code", Constant.chatResponseCode.MESSAGE);
            Map<String, Object> mapData = new HashMap<>();
            mapData.put("type", 2);
            mapData.put("receiverId", mReceiverId);
            mapData.put("receiverChannel", mReceiverChannel);
            Map<String, Object> mapContent = new HashMap<>();
            mapContent.put("url", bean.getUrl());
            mapContent.put("mediaName", bean.getMediaName());
            mapContent.put("key", bean.getKey());
            mapData.put("content", mapContent);
            mMapMain.put("data", mapData);
            mClient.send(ChatUtil.mapToJson(mMapMain));
            long currentTimeMillis = System.currentTimeMillis();
            ContentBean contentBean = new ContentBean();
            contentBean.url = bean.getUrl();
            contentBean.mediaName = bean.getMediaName();
            contentBean.path = bean.getThumbUrl();
            MessageBean messageBean = new MessageBean();
            messageBean.datetime = TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss");
            messageBean.timestamp = currentTimeMillis + "";
            messageBean.receiverChannel = mReceiverChannel;
            messageBean.type = 2;
            messageBean.content = contentBean;
            if (mMessageList != null && mMessageList.size() > 0 && mMessageList.get(0).timestamp != null) {
                MessageBean firstMessageBean = mMessageList.get(0);
                BigDecimal firstTime = new BigDecimal(firstMessageBean.timestamp);
                BigDecimal lastTime = new BigDecimal(messageBean.timestamp);
                long temp = Math.abs(lastTime.longValue() - firstTime.longValue());
                if (temp >= 5 * 60 * 1000) {
                    messageBean.isNeedShow = true;
                }
            }
            mMessageList.add(0, messageBean);
            mChatAdapter.notifyItemInserted(0);
            mRvChatMain.scrollToPosition(0);
        }
    }

    @Override
    public void uploadImageFailed() {

    }

    @Override
    public void uploadSingleFileSuccess(UploadImageBean bean, long size) {
        // Sends a type 3 frame with url, mediaName, thumbnail path and the size passed in by the
        // presenter, then echoes it locally using the same divider rule as text and images.
        if (bean != null) {
            mMapMain = new HashMap<>();
            mMapMain.put("code", Constant.chatResponseCode.MESSAGE);
            Map<String, Object> mapData = new HashMap<>();
            mapData.put("type", 3);
            mapData.put("receiverId", mReceiverId);
            mapData.put("receiverChannel", mReceiverChannel);
            Map<String, Object> mapContent = new HashMap<>();
            mapContent.put("url", bean.getUrl());
            mapContent.put("mediaName", bean.getMediaName());
            mapContent.put("path", bean.getThumbUrl());
            mapContent.put("size", size);
            mapData.put("content", mapContent);
            mMapMain.put("data", mapData);
            mClient.send(ChatUtil.mapToJson(mMapMain));
            long currentTimeMillis = System.currentTimeMillis();
            ContentBean contentBean = new ContentBean();
            contentBean.url = bean.getUrl();
            contentBean.mediaName = bean.getMediaName();
            contentBean.path = bean.getThumbUrl();
            contentBean.size = size;
            MessageBean messageBean = new MessageBean();
            messageBean.datetime = TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss");
            messageBean.timestamp = currentTimeMillis + "";
            messageBean.receiverChannel = mReceiverChannel;
            messageBean.type = 3;
            messageBean.content = contentBean;
            if (mMessageList != null && mMessageList.size() > 0 && mMessageList.get(0).timestamp != null) {
                MessageBean firstMessageBean = mMessageList.get(0);
                BigDecimal firstTime = new BigDecimal(firstMessageBean.timestamp);
                BigDecimal lastTime = new BigDecimal(messageBean.timestamp);
                long temp = Math.abs(lastTime.longValue() - firstTime.longValue());
                if (temp >= 5 * 60 * 1000) {
                    messageBean.isNeedShow = true;
                }
            }
            mMessageList.add(0, messageBean);
            mChatAdapter.notifyItemInserted(0);
            mRvChatMain.scrollToPosition(0);
        }
    }

    @Override
    public void uploadSingleFileFailed() {

    }

    // 心跳：连接断开时重连，否则发送心跳包
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Heartbeat body. A closed client is reconnected on a new thread because
            // reconnectBlocking blocks. An open client gets a PING frame carrying only the code.
            // Either way the next run is posted 20 s later.
            if (mClient != null) {
                if (mClient.isClosed()) {
                    mHandler.removeCallbacks(mRunnable);
                    // The local copy keeps the reconnect thread working on this client even if
                    // mClient is later nulled in onDestroy.
                    final ChatClient client = mClient;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                client.reconnectBlocking();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    Log.e("客服聊天", "长连接已断开");
                } else {
                    mMapMain = new HashMap<>();
                    mMapMain.put("code", Constant.chatResponseCode.PING);
                    mClient.send(ChatUtil.mapToJson(mMapMain));
                }
                // This re-post also follows a reconnect attempt, so a still-closed client is
                // retried every 20 s.
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            } else {
                // With no client, the service is rebound to get a new one. This branch does not
                // post itself again, so the heartbeat resumes only when a successful
                // INITIALIZATION is handled.
                unbindService(mServiceConnection);
                initService();
                Log.e("客服聊天", "长连接已为空");
            }
        }
    };

    /**
     * Takes the raw JSON from the "messageWord" extra, parses it with ChatUtil into a
     * BaseChatBean, and passes it to dealWithMessage.
     */
    private class ChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentWord = intent.getStringExtra("messageWord");
            Log.e("收到的消息", intentWord);
            BaseChatBean baseChatBean = ChatUtil.getBaseChatBean(intentWord);
            dealWithMessage(baseChatBean);
        }
    }
}
