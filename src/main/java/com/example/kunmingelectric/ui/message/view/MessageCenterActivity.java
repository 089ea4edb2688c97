package com.example.kunmingelectric.ui.message.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.message.MessageBean;
import com.example.common.bean.response.message.PlatformNoticeBean;
import com.example.common.bean.response.message.UnReadBean;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.MessageAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.chat.ChatActivity;
import com.example.kunmingelectric.ui.message.contract.MessageContract;
import com.example.kunmingelectric.ui.message.presenter.MessagePresenter;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;

public class MessageCenterActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFrameActionBarBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mTvActionBarTitle;
    @BindView(R.id.recycler_message)
    SwipeRecyclerView mRecyclerMessage;
    @BindView(R.id.refresh_message)
    SmartRefreshLayout mRefreshMessage;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.img_notice_unread)
    ImageView mImgNoticeUnRead;
    @BindView(R.id.img_system_unread)
    ImageView mImgSystemUnRead;
    // 属性 =====================================================================================================================
    private MessageAdapter mAdapter;
    private int page = 1;
    private final int size = 10;
    private boolean loadMore = false;
    private int mClosingPosition = -1;
    private SwipeMenuCreator mMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                .setBackgroundColor(getResources().getColor(R.color.color_red_F30215))
                .setText(resource(R.string.cart_btn_delete))
                .setTextColor(Color.WHITE)
                .setTextSize(15)
                .setWidth(ScreenUtil.dp2px(mContext, 78))
                .setHeight(ScreenUtil.dp2px(mContext, 71));
        rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
    };
    @Override
    protected int getContentView() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MessagePresenter();
    }
    private boolean check;
    @Override
    protected void onResume() {
        if (check){
            System.out.println(121121212);
            mPresenter.getUnReadNotice();
        }
        super.onResume();
        setActivityName(mTvActionBarTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        check = true;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        check = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mFrameActionBarBack.setOnClickListener(view ->{
            setResult(Constant.RESULT_CODE_REFRESH);
            finish();
        });
        mTvActionBarTitle.setText(getResources().getString(R.string.message_title));
        mAdapter = new MessageAdapter(mContext);
        mRecyclerMessage.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerMessage.setSwipeMenuCreator(mMenuCreator);
        mRecyclerMessage.setOnItemMenuClickListener((swipeMenuBridge, adapterPosition) -> {
            new ConfirmDialog.Builder(mContext).setText(resource(R.string.message_del_confirm))
                    .setCanceledOnTouchOutside()
                    .setClickConfirmListener(view -> {
                        mClosingPosition = adapterPosition;
                        mPresenter.closeChat(mAdapter.getItem(adapterPosition).getCompanyId());
                    }).create().show();

        });
        mRecyclerMessage.setOnItemClickListener((view, position) -> {
            if (ClickUtil.isDoubleClick()) return;
            ChatActivity.start(mContext,mAdapter.getItem(position).getCompanyId(),mAdapter.getItem(position).getCustomerType());
            mAdapter.getItem(position).setUnreadQuantity(0);
            mAdapter.notifyItem(position);
        });
        mRecyclerMessage.setAdapter(mAdapter);
        mRefreshMessage.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        mRefreshMessage.setOnLoadMoreListener(refreshLayout -> {
            page ++;
            loadMore = true;
            getData();
        });
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_month_report, R.id.img_fast_report, R.id.img_notice, R.id.img_system_notice})
    public void onClick(View view) {
        if (ClickUtil.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.img_month_report://月报单
                MonthReportActivity.start(mContext, 2);
                break;
            case R.id.img_fast_report://快报
                MonthReportActivity.start(mContext, 1);
                break;
            case R.id.img_notice://公告
                mImgNoticeUnRead.setVisibility(View.GONE);
                PlatformNoticeActivity.start(mContext, 1);
                break;
            case R.id.img_system_notice://系统通知
                mImgSystemUnRead.setVisibility(View.GONE);
                PlatformNoticeActivity.start(mContext, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        mPresenter.getMessageList(page, size);
        mPresenter.getUnReadNotice();
    }

    @Override
    public void getNotificationSuccess(PlatformNoticeBean bean) {

    }

    @Override
    public void getServerNotificationSuccess(PlatformNoticeBean bean) {

    }

    @Override
    public void delNotificationSuccess(int position, boolean success) {

    }

    @Override
    public void checkUnReadSuccess(UnReadBean bean) {
        if (bean != null){
            mImgNoticeUnRead.setVisibility(bean.isNotice() ? View.VISIBLE : View.GONE);
            mImgSystemUnRead.setVisibility(bean.isServiceMessage() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getMessageListSuccess(MessageBean bean) {
        mRefreshMessage.finishRefresh();
        if (bean.getPagination().getTotalPage() <= page){
            mRefreshMessage.finishLoadMoreWithNoMoreData();
        }else {
            mRefreshMessage.finishLoadMore();
        }
        if (loadMore) {
            mAdapter.insertAll(bean.getResult());
            loadMore = false;
        }else {
            mAdapter.setData(bean.getResult());
        }
        if (mAdapter.getData().size() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeChatSuccess(boolean success) {
        if (!success){
            fail(resource(R.string.message_del_fail));
        } else if (mClosingPosition >= 0 && mClosingPosition < mAdapter.getData().size()) {
            mAdapter.remove(mClosingPosition);
        }
        mClosingPosition = -1;
    }

    @Override
    public void fail(String message) {
        mRefreshMessage.finishRefresh(false);
        mRefreshMessage.finishLoadMore(false);
        showToast(message);
        // A failed load-more is asked for again by the next one.
        if (loadMore) {
            page--;
            loadMore = false;
        }
        if (mAdapter.getData().size() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    private String resource(int rid) {
        return getResources().getString(rid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(com.example.common.bean.response.chat.MessageBean messageBean){
        page = 1;
        mPresenter.getMessageList(page, size);
    }

    public void setActivityName(String activityName) {
        PageLoadParams pageLoadParams = new PageLoadParams();
        pageLoadParams.setTitle(activityName);
        pageLoadParams.setEvent("PageLoad");
        pageLoadParams.setUUID((String) mSpUtil.getData("login_user_uid", ""));
        OkhttpManager.setPageLoad(pageLoadParams, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
