/*
 * Shows the change history for one retail relation id as a list in a fragment. newInstance packs
 * the id and a meal id into the arguments. initView reads them back and wires the adapter.
 * initData asks the presenter for the history, and the presenter answers through historySuc or
 * failed. mDataList is the same list handed to the adapter, so a tapped row position indexes it
 * directly to open that entry's detail screen.
 */
package com.example.kunmingelectric.ui.change.detail.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseFragment;
import com.example.common.bean.response.change.ChangeHistoryBean;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.ChangeHistoryListAdapter;
import com.example.kunmingelectric.ui.change.detail.ChangeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ChangeHistoryFragment extends BaseFragment<ChangeHistoryFragmentPresenter> implements ChangeHistoryFragmentContract.View, BaseAdapter.OnItemClickListener {


    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.cart_tv_empty_tip)
    TextView mCartTvEmptyTip;
    @BindView(R.id.cart_empty_view)
    RelativeLayout mCartEmptyView;
    @BindView(R.id.rv_change_list)
    RecyclerView mRvChangeList;
    private ChangeHistoryListAdapter mChangeHistoryListAdapter;
    /**
     * Holds the list last passed to historySuc; onClick looks rows up here by adapter position, so
     * it must stay in step with the data the adapter shows.
     */
    private List<ChangeHistoryBean> mDataList;
    private String mRetailRlatId;
    private int mProductId;

    public static ChangeHistoryFragment newInstance(String retailRlatId, int mealId) {
        ChangeHistoryFragment fragment = new ChangeHistoryFragment();
        Bundle bundle = new Bundle();
        // The keys written here must match the ones initView reads; the int meal id is boxed here
        // and read back with getInt.
        bundle.putSerializable("retailRlatId", retailRlatId);
        bundle.putSerializable("MEAL_ID", mealId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChangeHistoryFragmentPresenter();
    }

    @Override
    protected void initView() {
        mDataList = new ArrayList<>();
        // Needs the arguments set by newInstance; a fragment built without them gets null from
        // getArguments().
        mRetailRlatId = getArguments().getString("retailRlatId");
        mProductId = getArguments().getInt("MEAL_ID");
        mChangeHistoryListAdapter = new ChangeHistoryListAdapter(mContext);
        mChangeHistoryListAdapter.setOnItemClickListener(this);
        mRvChangeList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvChangeList.setAdapter(mChangeHistoryListAdapter);
    }


    @Override
    protected void initData() {
        // Relies on initView having already stored mRetailRlatId.
        mPresenter.history(mRetailRlatId);
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    public void historySuc(List<ChangeHistoryBean> dataList) {
        mDataList = dataList;
        // A null or empty result shows the empty view; the adapter only receives the list when it
        // has at least one entry.
        if (mDataList != null && mDataList.size() > 0) {
            mCartEmptyView.setVisibility(View.GONE);
            mChangeHistoryListAdapter.setData(dataList);
        } else {
            mCartEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_change_history_list;
    }

    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item:
                Intent intent = new Intent(mContext, ChangeDetailActivity.class);
                // Opens the detail screen for the tapped entry's own product with the same retail
                // relation id, then finishes the host activity so the new detail replaces it
                // instead of stacking on top.
                intent.putExtra("MEAL_ID", mDataList.get(position).getProductId());
                intent.putExtra("retailRlatId", mRetailRlatId);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }
}
