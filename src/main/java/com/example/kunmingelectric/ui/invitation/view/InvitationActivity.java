/*
 * Shows the user's offer invitations as a paged list that can be filtered by a status tab and by
 * type checkboxes, opened in a detail screen, or withdrawn. One shared map, mParams, describes the
 * next request: page, size, the type list held by reference, and an optional status. Each handler
 * edits it and then asks the presenter for a page. The presenter answers through
 * getInvitationListSuccess or getInvitationListFailed, which read mLoadingMoreItem to decide
 * whether to append a page or replace the list.
 */
package com.example.kunmingelectric.ui.invitation.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseActivity;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.invitation.InvitationBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.InvitationAdapter;
import com.example.kunmingelectric.dialog.ConfirmDialog;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.invitation.contract.InvitationContract;
import com.example.kunmingelectric.ui.invitation.presenter.InvitationPresenter;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationActivity extends BaseActivity<InvitationPresenter> implements View.OnClickListener, InvitationContract.View {
    @BindView(R.id.frame_actionBar_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_actionBar_title)
    TextView mActionBarTitle;
    @BindView(R.id.invitation_tablyt_status)
    TabLayout mTabLytStatus;
    @BindView(R.id.invitation_rlv)
    RecyclerView mRlv;
    @BindView(R.id.invitation_cb_public)
    CheckBox mCbPublic;
    @BindView(R.id.invitation_cb_personal)
    CheckBox mCbPersonal;
    @BindView(R.id.invitation_cb_company)
    CheckBox mCbCompany;
    @BindView(R.id.invitation_smrlyt)
    SmartRefreshLayout mSrlyt;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mEmptyView;
    private InvitationAdapter mAdapter;
    /**
     * Rows in display order. The item click handler indexes this list by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private List<InvitationBean.ResultBean> mData;

    /**
     * Request parameters reused for every list call. Values put here, including the status filter,
     * stay across refreshes and page loads until they are changed.
     */
    private Map<String, Object> mParams;
    /**
     * mCurrentPage advances only when a load-more succeeds, while a load-more asks for
     * mCurrentPage + 1, so a failed page is requested again next time. mTotalPage comes from the
     * last replacing response.
     */
    private int mCurrentPage = 1, mTotalPage = 1;
    /**
     * True only while a load-more request is outstanding. The result callbacks read it to choose
     * between appending and replacing.
     */
    private boolean mLoadingMoreItem = false;
    private List<Integer> mParamInvitationType;

    /**
     * Declared as Integer, not int, so remove(...) on the type list resolves to remove(Object) and
     * deletes the value. With an int, removing INVITATION_PERSONAL (2) would instead drop the
     * element at index 2.
     */
    private static final Integer INVITATION_PUBLIC = 1;
    private static final Integer INVITATION_PERSONAL = 2;
    private static final Integer INVITATION_COMPANY = 3;

    private static final int TO_INVITATION_DETAIL = 0x01;

    @Override
    protected void initPresenter() {
        mPresenter = new InvitationPresenter();
    }

    @Override
    protected void initView() {
        mFlBack.setOnClickListener(this);
        mActionBarTitle.setText("我的要约邀请");
        mData = new ArrayList<>();

        //类型参数，默认请求 INVITATION_PUBLIC 和 INVITATION_PERSONAL 两类。
        mParamInvitationType = new ArrayList<>(3);
        mParamInvitationType.add(INVITATION_PUBLIC);
        mParamInvitationType.add(INVITATION_PERSONAL);

        //请求参数
        mParams = new HashMap<>(4);
        mParams.put("page", 1);
        mParams.put("size", 10);
        // The map holds the list itself, not a copy, so the checkbox listeners change the next
        // request's types without putting the key again.
        mParams.put("invitationTypeList", mParamInvitationType);

        //adapter
        mAdapter = new InvitationAdapter(this);
        mRlv.setAdapter(mAdapter);

        //layoutManager
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mRlv.getItemAnimator()).setSupportsChangeAnimations(false);

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-load event on every resume, using the title set in initView.
        setActivityName(mActionBarTitle.getText().toString());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initData() {
        // First load: page 1 with the default types and no status filter, with the loading
        // indicator shown.
        mPresenter.getInvitationList(mParams, true);
    }

    private void initListener() {
        //适配器点击事件监听
        mAdapter.setOnItemClickListener((view, position) -> {
            // Ignores clicks while the list is empty. Otherwise the position is used directly as
            // an index into mData.
            if (mData != null && mData.size() > 0) {
                InvitationBean.ResultBean bean = mData.get(position);
                Intent intent = new Intent(this, InvitationDetailActivity.class);
                intent.putExtra("invitationNo", bean.getInvitationNo());
                intent.putExtra("invitationType", bean.getInvitationType());
                startActivityForResult(intent, TO_INVITATION_DETAIL);
            }
        });
        mAdapter.setOnActionListener(this::rollBackInvitation);
        //TabLayout状态选择监听，点击刷新数据
        mTabLytStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //类型选择监听，点击刷新数据
        mCbPublic.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                mParamInvitationType.add(INVITATION_PUBLIC);
            } else {
                mParamInvitationType.remove(INVITATION_PUBLIC);
            }
            refresh(true);
        });
        mCbPersonal.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                mParamInvitationType.add(INVITATION_PERSONAL);
            } else {
                mParamInvitationType.remove(INVITATION_PERSONAL);
            }
            refresh(true);
        });
        mCbCompany.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                mParamInvitationType.add(INVITATION_COMPANY);
            } else {
                mParamInvitationType.remove(INVITATION_COMPANY);
            }
            refresh(true);
        });
        //下拉刷新，上拉加载更多监听
        mSrlyt.setOnRefreshListener(refreshLayout -> {
            refresh(false);
        });
        mSrlyt.setOnLoadMoreListener(refreshLayout -> {
            loadMore();
        });
    }

    /**
     * 下拉刷新
     *
     * @param isShowLoading 刷新时是否显示loading
     */
    private void refresh(boolean isShowLoading) {
        // Resets only the page number; the type and status filters already in mParams carry over.
        mCurrentPage = 1;
        mParams.put("page", mCurrentPage);
        mPresenter.getInvitationList(mParams, isShowLoading);
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Example: with mCurrentPage 2 and mTotalPage 3, page 3 is requested. At mCurrentPage 3
        // the footer is instead closed as having no more data.
        if (mCurrentPage < mTotalPage) {
            mLoadingMoreItem = true;
            mParams.put("page", mCurrentPage + 1);
            mPresenter.getInvitationList(mParams, false);
        } else {
            mSrlyt.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 根据选中状态刷新数据
     *
     * @param position 选中的tab位置
     */
    private void handleTabSelected(int position) {
        mCurrentPage = 1;
        mParams.put("page", mCurrentPage);
        // Re-enables load-more, which an earlier finishLoadMoreWithNoMoreData may have turned off.
        mSrlyt.setNoMoreData(false);
        // A load-more still in flight is ended as failed and its flag is cleared, so the next
        // response is handled as a replacing page-1 result.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        }
        // Tab 0 drops the status key so all statuses are requested. Tabs 1 to 6 map to status
        // values 1, 6, 7, 2, 3 and 5 in that order, and any other position keeps the previous
        // status.
        switch (position) {
            case 0:
                mParams.remove("invitationStatusEnum");
                break;
            case 1:
                mParams.put("invitationStatusEnum", position);
                break;
            case 2:
                mParams.put("invitationStatusEnum", 6);
                break;
            case 3:
                mParams.put("invitationStatusEnum", 7);
                break;
            case 4:
                mParams.put("invitationStatusEnum", 2);
                break;
            case 5:
                mParams.put("invitationStatusEnum", 3);
                break;
            case 6:
                mParams.put("invitationStatusEnum", 5);
                break;
            default:
                break;
        }
        mPresenter.getInvitationList(mParams, true);
    }

    /**
     * 提示用户是否撤销要约邀请
     *
     * @param invitationNo 要约邀请单号
     */
    private void rollBackInvitation(String invitationNo) {
        // The presenter is called only when the user confirms. Its success callback,
        // rollBackInvitationSuccess, then reloads the list.
        new ConfirmDialog.Builder(this)
                .setText("是否确认撤回要约邀请单，撤回后需要重新发起")
                .setClickConfirmListener(view -> mPresenter.rollbackInvitation(invitationNo))
                .create()
                .show();
    }

    @Override
    public void getInvitationListSuccess(InvitationBean bean) {
        // With a null bean or result, the list stays unchanged: the refresh or load-more ends and
        // only the list and empty-view visibility below is updated.
        if (bean != null && bean.getResult() != null) {
            // Load-more path: the page counter advances only here, and the new rows are announced
            // as a range after the existing ones. Example: with 10 rows shown and 10 arriving,
            // positions 10 to 19 are inserted.
            if (mLoadingMoreItem) {
                mSrlyt.finishLoadMore(true);
                mCurrentPage++;
                mLoadingMoreItem = false;
                int startIndex = mAdapter.getAdapterItemCount();
                mData.addAll(bean.getResult());
                mAdapter.notifyItemRangeInserted(startIndex, bean.getResult().size());
            } else {
                // Replacing path: mData now refers to the response list, and mTotalPage is read
                // from its pagination.
                mSrlyt.finishRefresh(true);
                mData = bean.getResult();
                mTotalPage = bean.getPagination().getTotalPage();
                mAdapter.setData(mData);
            }
        }
        // The flag can still be set here only when the response had no result, so the pending
        // load-more is closed as failed.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        } else if (bean == null || bean.getResult() == null) {
            mSrlyt.finishRefresh(false);
        }
        // Exactly one of the list and the empty view is visible, chosen by the adapter's item
        // count after the update.
        mRlv.setVisibility(mAdapter.getAdapterItemCount() == 0 ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(mAdapter.getAdapterItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getInvitationListFailed(String msg) {
        // Ends whichever indicator started the request and leaves the list and page counter
        // unchanged.
        if (mLoadingMoreItem) {
            mLoadingMoreItem = false;
            mSrlyt.finishLoadMore(false);
        } else {
            mSrlyt.finishRefresh(false);
        }
        showToast(msg);
    }

    @Override
    public void rollBackInvitationSuccess() {
        showToast("撤回成功");
        refresh(false);
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_actionBar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case TO_INVITATION_DETAIL:
                // Only RESULT_CODE_REFRESH from the detail screen reloads the list. Every other result
                // is ignored.
                if (resultCode == Constant.RESULT_CODE_REFRESH) refresh(false);
                break;
            default:
                break;
        }
    }

    /**
     * Every finish, including the action-bar back button, first starts MainActivity with position
     * 2 and then closes this screen.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("position",2);
        startActivity(intent);
        super.finish();
    }

    public static void start(Context context){
        Intent intent = new Intent(context,InvitationActivity.class);
        context.startActivity(intent);
    }


    /**
     * Sends a PageLoad event with the given title and the stored login user id, or an empty string
     * if none is stored. Both callbacks are empty, so the outcome has no effect on the screen.
     */
    public void setActivityName(String activityName){
        PageLoadParams params = new PageLoadParams();
        params.setTitle(activityName);
        params.setEvent("PageLoad");
        params.setUUID((String) mSpUtil.getData("login_user_uid",""));
        OkhttpManager.setPageLoad(params, new OkhttpManager.DataCallBack() {
            @Override
            public void requestFailure(String errorMsg, IOException e) {

            }

            @Override
            public void requestSuccess(BaseResult result) {

            }
        });
    }
}
