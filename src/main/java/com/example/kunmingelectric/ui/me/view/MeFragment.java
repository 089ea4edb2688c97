/*
 * Shows the signed-in user's account page: account name, unread-message dot, credit rating,
 * collection counts and two order badges, plus shortcuts to order lists and other account screens.
 * loadAll fires one presenter request per figure. Each View callback fills only its own widget and
 * ends the pull-to-refresh, so the refresh indicator stops on whichever reply arrives first.
 * Loading starts only when the login_is_login preference is true. It runs again whenever the
 * fragment becomes visible, resumes while visible, or a screen started for result returns
 * RESULT_CODE_REFRESH. The red dot combines two independent replies kept in fields, so it stays
 * correct in whichever order they arrive.
 */
package com.example.kunmingelectric.ui.me.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.common.base.BaseFragment;
import com.example.common.bean.request.OperationDto;
import com.example.common.bean.response.collectioin.CollectionStoreBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.bean.response.me.CreditBean;
import com.example.common.bean.response.message.UnReadBean;
import com.example.common.bean.response.order.OrderListBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.appeal.view.AppealListActivity;
import com.example.kunmingelectric.ui.change.list.ChangeListActivity;
import com.example.kunmingelectric.ui.collection.CollectionActivity;
import com.example.kunmingelectric.ui.electricity.ElectricTaxActivity;
import com.example.kunmingelectric.ui.invitation.view.InvitationActivity;
import com.example.kunmingelectric.ui.me.contract.MeContract;
import com.example.kunmingelectric.ui.me.presenter.MePresenter;
import com.example.kunmingelectric.ui.message.view.MessageCenterActivity;
import com.example.kunmingelectric.ui.order.view.OrderListActivity;
import com.example.kunmingelectric.ui.settlement.view.SettlementManageActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.JsonUtil;
import com.example.kunmingelectric.utils.ScoreUtil;
import com.example.kunmingelectric.widget.MyRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import butterknife.BindView;

/**
 * @Des：我的
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeContract.View, View.OnClickListener {

    /**
     * Views below are injected by MeFragment_ViewBinding.
     */
    @BindView(R.id.me_tv_username)
    TextView mTvUserName;
    @BindView(R.id.me_iv_message)
    ImageView mIvMessage;
    @BindView(R.id.me_tv_credit)
    TextView mTvCredit;
    @BindView(R.id.me_message_red_dot)
    View mVMessageRedDot;
    @BindView(R.id.me_tv_collected_package_num)
    TextView mTvCollectedPackageNum;
    @BindView(R.id.me_tv_collected_store_num)
    TextView mTvCollectedStoreNum;
    @BindView(R.id.me_tv_collected_package)
    TextView mTvCollectedPackage;
    @BindView(R.id.me_tv_collected_store)
    TextView mTvCollectedStore;
    @BindView(R.id.me_tv_check_all_order)
    TextView mTvCheckAllOrder;
    @BindView(R.id.me_iv_auditing)
    ImageView mIvAuditing;
    @BindView(R.id.me_tv_auditing)
    TextView mTvAuditing;
    @BindView(R.id.me_iv_paying)
    ImageView mIvPaying;
    @BindView(R.id.me_tv_paying)
    TextView mTvPaying;
    @BindView(R.id.me_iv_delivering)
    ImageView mIvDelivering;
    @BindView(R.id.me_tv_delivering)
    TextView mTvDelivering;
    @BindView(R.id.me_iv_done)
    ImageView mIvDone;
    @BindView(R.id.me_tv_delivery_done)
    TextView mTvDeliveryDone;
    @BindView(R.id.me_iv_success)
    ImageView mIvSuccess;
    @BindView(R.id.me_tv_delivery_success)
    TextView mTvDeliverySuccess;
    @BindView(R.id.me_tv_invitation)
    TextView mTvInvitation;
    @BindView(R.id.me_tv_change)
    TextView mTvChange;
    @BindView(R.id.me_tv_appeal)
    TextView mTvAppeal;
    @BindView(R.id.me_tv_settlement)
    TextView mTvSettlement;
    @BindView(R.id.me_tv_electric_fee)
    TextView mTvElectricityFee;
    @BindView(R.id.me_tv_income_outcome_info)
    TextView mTvInconmeOutcomeInfo;
    @BindView(R.id.me_tv_auditing_badge)
    TextView mTvAuditingBadge;
    @BindView(R.id.me_tv_paying_badge)
    TextView mTvPayingBadge;
    @BindView(R.id.me_iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.fragment_me_srlyt)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.me_v_invitation)
    View mMeVInvitation;
    @BindView(R.id.me_v_appeal)
    View mMeVAppeal;
    @BindView(R.id.me_v_settlement)
    View mMeVSettlement;
    @BindView(R.id.text1)
    TextView tvT1;
    @BindView(R.id.credit_rating_me)
    MyRatingBar myRatingBar;
    @BindView(R.id.fl_me_credit)
    LinearLayout frameLayoutCredit;

    /**
     * The two unread results arrive separately; the red dot shows when either has something.
     */
    private boolean mHasUnread;
    /**
     * Count from checkChatUnreadSuccess; any value above zero lights the dot, even if the notice
     * and service flags are both false.
     */
    private int mChatUnread;
    /**
     * Last value passed to setUserVisibleHint; onResume reloads only when it is true, so a page
     * that resumes while off screen sends no requests.
     */
    private boolean mIsVisibleToUser;

    @Override
    protected int getContentView() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MePresenter();
    }

    @Override
    protected void initView() {
        // Every view listed here goes to onClick, which dispatches by view id, and icon/label
        // pairs share a case; a view bound above but left out of this array gets no click
        // handling.
        View[] views = {mIvAvatar, mTvUserName, mIvMessage, frameLayoutCredit, mTvCredit, mTvCollectedPackage,
                mTvCollectedPackageNum, mTvCollectedStore, mTvCollectedStoreNum, mTvCheckAllOrder, mIvAuditing,
                mTvAuditing, mIvPaying, mTvPaying, mIvDelivering, mTvDelivering, mIvDone, mTvDeliveryDone, mIvSuccess,
                mTvDeliverySuccess, mTvInvitation, mTvChange, mTvAppeal, mTvSettlement, mTvElectricityFee,
                mTvInconmeOutcomeInfo};
        for (View view : views) {
            view.setOnClickListener(this);
        }
        // Pull-to-refresh calls loadAll directly, so it bypasses the login check that initData
        // performs.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadAll());
    }

    @Override
    protected void initData() {
        // Created at app start by the pager's offscreen limit: a guest must not trigger a 401 here.
        if ((boolean) mSpUtil.getData("login_is_login", false)) {
            loadAll();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Reloads only once mRootView is set; a hint that arrives earlier only records visibility
        // and touches no views.
        if (isVisibleToUser && mRootView != null) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsVisibleToUser) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored, so returning from a screen without changes costs no
        // requests.
        if (resultCode == Constant.RESULT_CODE_REFRESH) {
            initData();
        }
    }

    private void loadAll() {
        // The account name comes from the cached login user JSON, not from a request; when parsing
        // yields null the name keeps its previous text.
        LoginUserBean userBean = JsonUtil.getObject((String) mSpUtil.getData("login_user_bean", ""), LoginUserBean.class);
        if (userBean != null) {
            mTvUserName.setText(userBean.getAccount());
        }
        mPresenter.checkUnread();
        mPresenter.checkChatUnread();
        mPresenter.getMyCredit();
        mPresenter.getCollectedPackages();
        // One item on page 1 is enough because getCollectedStoresSuccess reads only the pagination
        // total, not the list.
        OperationDto dto = new OperationDto();
        dto.setPage(1);
        dto.setSize(1);
        dto.setState(1);
        mPresenter.getCollectedStores(dto);
        // Two one-row order queries, for statuses 1 and 2, each with its own map; as in the store
        // query, only the pagination total of each reply is used to set a badge.
        for (int status = 1; status <= 2; status++) {
            HashMap<String, Integer> map = new HashMap<>();
            map.put("orderStatus", status);
            map.put("page", 1);
            map.put("size", 1);
            mPresenter.getOrderList(map);
        }
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are dropped before any screen opens, so a double tap cannot start
        // two activities.
        if (ClickUtil.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.me_iv_avatar:
            case R.id.me_tv_username:
                // For result: the logout code reaches MainActivity, which selects the Home tab.
                startActivityForResult(new Intent(mContext, AccountInfoActivity.class), 0);
                break;
            case R.id.me_iv_message:
                startActivityForResult(new Intent(mContext, MessageCenterActivity.class), 0);
                break;
            case R.id.fl_me_credit:
            case R.id.me_tv_credit:
                startActivity(new Intent(mContext, MineCommentActivity.class));
                break;
            case R.id.me_tv_collected_package:
            case R.id.me_tv_collected_package_num:
                // Package and store labels open the same collection screen and differ only in the
                // showPage extra, 0 for the package labels and 1 for the store labels.
                startActivityForResult(new Intent(mContext, CollectionActivity.class).putExtra("showPage", 0), 0);
                break;
            case R.id.me_tv_collected_store:
            case R.id.me_tv_collected_store_num:
                startActivityForResult(new Intent(mContext, CollectionActivity.class).putExtra("showPage", 1), 0);
                break;
            case R.id.me_tv_check_all_order:
                // The all-orders link passes 0, and each icon/label pair below passes its own
                // index; the indices follow this switch, not the layout order, so success is 3 and
                // delivering is 4.
                OrderListActivity.start(mContext, 0);
                break;
            case R.id.me_iv_auditing:
            case R.id.me_tv_auditing:
                OrderListActivity.start(mContext, 1);
                break;
            case R.id.me_iv_paying:
            case R.id.me_tv_paying:
                OrderListActivity.start(mContext, 2);
                break;
            case R.id.me_iv_success:
            case R.id.me_tv_delivery_success:
                OrderListActivity.start(mContext, 3);
                break;
            case R.id.me_iv_delivering:
            case R.id.me_tv_delivering:
                OrderListActivity.start(mContext, 4);
                break;
            case R.id.me_iv_done:
            case R.id.me_tv_delivery_done:
                OrderListActivity.start(mContext, 5);
                break;
            case R.id.me_tv_invitation:
                InvitationActivity.start(mContext);
                break;
            case R.id.me_tv_change:
                ChangeListActivity.start(mContext);
                break;
            case R.id.me_tv_appeal:
                AppealListActivity.start(mContext);
                break;
            case R.id.me_tv_settlement:
                SettlementManageActivity.start(mContext);
                break;
            case R.id.me_tv_electric_fee:
                ElectricTaxActivity.start(mContext);
                break;
            case R.id.me_tv_income_outcome_info:
                ActivityFundInfo.start(mContext);
                break;
        }
    }

    private void showRedDot() {
        // Visible when either source reports something; for example, mHasUnread false with
        // mChatUnread 2 still shows the dot, and only false with 0 hides it.
        mVMessageRedDot.setVisibility(mHasUnread || mChatUnread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void checkUnreadSuccess(UnReadBean unReadBean) {
        mRefreshLayout.finishRefresh();
        // A null bean counts as nothing unread, which clears this half of the dot condition.
        mHasUnread = unReadBean != null && (unReadBean.isNotice() || unReadBean.isServiceMessage());
        showRedDot();
    }

    @Override
    public void checkChatUnreadSuccess(int num) {
        mRefreshLayout.finishRefresh();
        mChatUnread = num;
        showRedDot();
    }

    @Override
    public void getMyCreditSuccess(CreditBean creditBean) {
        mRefreshLayout.finishRefresh();
        // Grade 0 or below, or no bean, hides the stars and writes the no-credit text into tvT1,
        // leaving mTvCredit as it was; a positive grade sets both the stars and the score text.
        if (creditBean != null && creditBean.getGrade() > 0) {
            myRatingBar.setVisibility(View.VISIBLE);
            myRatingBar.setScore(creditBean.getGrade());
            mTvCredit.setText(ScoreUtil.changeScoreToString(creditBean.getGrade()));
        } else {
            myRatingBar.setVisibility(View.GONE);
            tvT1.setText(getString(R.string.me_no_credit));
        }
    }

    @Override
    public void getCollectedPackagesSuccess(int num) {
        mRefreshLayout.finishRefresh();
        mTvCollectedPackageNum.setText(String.valueOf(num));
    }

    @Override
    public void getCollectedStoresSuccess(CollectionStoreBean collectionStoreBean) {
        mRefreshLayout.finishRefresh();
        // Without a bean or pagination the store count keeps its previous value instead of showing
        // 0.
        if (collectionStoreBean != null && collectionStoreBean.getPagination() != null) {
            mTvCollectedStoreNum.setText(String.valueOf(collectionStoreBean.getPagination().getTotal()));
        }
    }

    @Override
    public void getOrderListSuccess(OrderListBean orderListBean, int orderStatus) {
        mRefreshLayout.finishRefresh();
        // Status 1 fills the auditing badge and every other status fills the paying badge; loadAll
        // only ever requests statuses 1 and 2.
        TextView badge = orderStatus == 1 ? mTvAuditingBadge : mTvPayingBadge;
        // A missing bean or pagination counts as 0 and hides the badge; a total of 3, for example,
        // shows "3".
        int total = orderListBean == null || orderListBean.getPagination() == null ? 0 : orderListBean.getPagination().getTotal();
        badge.setText(String.valueOf(total));
        badge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        // Marks the refresh as failed and shows the message; each failing request toasts on its
        // own, even when other requests succeed.
        mRefreshLayout.finishRefresh(false);
        showToast(msg);
    }
}
