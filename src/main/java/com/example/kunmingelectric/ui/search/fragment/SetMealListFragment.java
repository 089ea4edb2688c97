/*
 * Shows a two-column, paged list of set meals that can be sorted, filtered and searched by
 * keyword. A single map, mParamMain, holds the request state: page, size, productName, collation
 * and optionally searchAttr. Every request goes through startGetList, which passes that map to the
 * presenter and reports a page-load event. The search type from the arguments chooses the first
 * request in initData, which also creates the map, so startChoice needs initData to have run
 * first. Success callbacks fill or extend the adapter and advance the stored page, so the next
 * load-more fetches the following page.
 */
package com.example.kunmingelectric.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.common.base.BaseAdapter;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseResult;
import com.example.common.bean.PageLoadParams;
import com.example.common.bean.response.meal.MealListBean;
import com.example.common.bean.response.search.ParameterBean;
import com.example.common.utils.ToastUtil;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.adapter.SetMealAdapter;
import com.example.kunmingelectric.other.ChoiceClickListener;
import com.example.kunmingelectric.ui.meal.view.MealDetailActivity;
import com.example.kunmingelectric.ui.search.SearchActivity;
import com.example.kunmingelectric.utils.ClickUtil;
import com.example.kunmingelectric.utils.OkhttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SetMealListFragment extends BaseFragment<SetMealListPresenter>
  implements SetMealListContract.View,
  View.OnClickListener,
  BaseAdapter.OnItemClickListener {

  /**搜索类型，决定初始化时发起的请求（1~5）*/
  private int mType;
  @BindView(R.id.tv_set_meal_list_new)//最新
  TextView mTvSetMealListNew;
  @BindView(R.id.tv_set_meal_list_volume)//销量
  TextView mTvSetMealListVolume;
  @BindView(R.id.tv_set_meal_list_price)//价格
  TextView mTvSetMealListPrice;
  @BindView(R.id.rlyt_set_meal_list_price)//价格布局
  RelativeLayout mRlytSetMealListPrice;
  @BindView(R.id.tv_set_meal_list_choice)//筛选
  TextView mTvSetMealListChoice;
  @BindView(R.id.rlyt_set_meal_list_choice)//筛选布局
  RelativeLayout mRlytSetMealListChoice;
  @BindView(R.id.iv_set_meal_list_choice)//筛选图标
  ImageView mIvSetMealListChoice;
  @BindView(R.id.rv_set_meal_list_main)
  RecyclerView mRvSetMealListMain;
  @BindView(R.id.fabtn_set_meal_list_up)
  FloatingActionButton mFabtnSetMealListUp;
  @BindView(R.id.srlyt_set_meal_list_main)//刷新
  SmartRefreshLayout mSrlytSetMealListMain;
  @BindView(R.id.llyt_set_meal_list_empty)
  LinearLayout mLlytSetMealListEmpty;
  @BindView(R.id.iv_set_meal_list_price)
  ImageView mIvSetMealListPrice;

  /**点击的tab；1.最新；2.销量；3.价格*/
  private int mClickedTab = 2;
  /**
   * Set by the host; the filter tab does nothing while it is null.
   */
  private ChoiceClickListener mChoiceListener;
  private SetMealAdapter mSetMealAdapter;
  /**
   * Shared request parameters. "page" holds the page the next request will ask for, not the last
   * one shown. "collation" is 1 for newest, 2 for sales, 3 for price with the down icon and 4 for
   * price with the up icon.
   */
  private Map<String, Object> mParamMain;

  /**
   * Stores the type under "searchType" for initView to read back. Without arguments mType stays 0,
   * and initData then sends no request.
   */
  public static SetMealListFragment newInstance(int type) {
    SetMealListFragment f = new SetMealListFragment();
    Bundle bd = new Bundle();
    bd.putInt("searchType", type);
    f.setArguments(bd);
    return f;
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_set_meal_list;
  }

  @Override
  protected void initPresenter() {
    mPresenter = new SetMealListPresenter();
  }

  @Override
  protected void initView() {
    Bundle bd = getArguments();
    if (bd != null){
      mType = bd.getInt("searchType");
    }

    initList();
    initListener();
  }

  @Override
  protected void initData() {
    // Starts in sales order, matching mClickedTab's starting value of 2, on page 1 with 10 items
    // per page.
    mParamMain = new HashMap<>();
    mParamMain.put("size",10);
    mParamMain.put("page",1);
    mParamMain.put("collation",2);

    //以空关键字搜索
    if (mType == 1 || mType == 2){
      // startSearch keeps the collation of 2 just set, rebuilds the map and adds an empty
      // searchAttr.
      startSearch("");
    }

    //按搜索界面保存的参数筛选
    if (mType == 3){
      // Reads the static list kept by SearchActivity; when it is null, no request is made. Each
      // bean's name and value become one entry of searchAttr.
      if (SearchActivity.mParameterBean != null){
        Map<String,Object> searchAttr = new HashMap<>();
        for (ParameterBean bean : SearchActivity.mParameterBean){
          searchAttr.put(bean.paramName,bean.paramValue);
        }
        // productName is absent at this point, so startChoice stores null for it.
        startChoice(searchAttr,null);
      }
    }

    //按价格排序
    if (mType == 4){
      // Sorts by price with collation 4 and shows the up arrow, the same state a second tap on the
      // price tab produces from 3.
      mParamMain.put("productName","");
      mParamMain.put("page",1);
      mParamMain.put("collation",4);

      startGetList();

      clearTabStatus();
      mTvSetMealListPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_52A828));
      mIvSetMealListPrice.setImageResource(R.mipmap.ic_price_up);

      // Marking the price tab active means a later tap on it takes the toggle branch, switching
      // collation from 4 back to 3.
      mClickedTab = 3;
    }

    //按销量排序
    if (mType == 5){
      mParamMain.put("productName","");
      mParamMain.put("page",1);
      mParamMain.put("collation",2);

      startGetList();

      clearTabStatus();
      mTvSetMealListVolume.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_52A828));

      mClickedTab = 2;
    }
  }

  @Override
  public void onClick(View v) {
    // Drops taps that ClickUtil reports as too close together, for every view handled here.
    if (ClickUtil.isDoubleClick()){
      return;
    }
    switch (v.getId()){
      case R.id.tv_set_meal_list_new:
        // Tapping the tab that is already active sends nothing; any new sort restarts from page 1.
        if (mClickedTab != 1){
          mParamMain.put("page",1);
          mParamMain.put("collation",1);
          startGetList();

          //恢复状态，改变这个的状态
          clearTabStatus();
          mTvSetMealListNew.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_52A828));
        }
        mClickedTab = 1;
        break;
      case R.id.tv_set_meal_list_volume:
        if (mClickedTab != 2){
          mParamMain.put("page",1);
          mParamMain.put("collation",2);
          startGetList();

          //恢复状态，改变这个的状态
          clearTabStatus();
          mTvSetMealListVolume.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_52A828));
        }
        mClickedTab = 2;
        break;
      case R.id.rlyt_set_meal_list_price:
        if (mClickedTab != 3){
          mParamMain.put("page",1);
          mParamMain.put("collation",3);
          startGetList();

          //恢复状态，改变这个的状态
          clearTabStatus();
          mTvSetMealListPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_52A828));
          mIvSetMealListPrice.setImageResource(R.mipmap.ic_price_down);
        }else {//再次点击切换升序、降序
          // A repeat tap on price flips the order, for example from 3 with the down arrow to 4
          // with the up arrow, and reloads from page 1.
          if (((Integer) mParamMain.get("collation")) == 3){
            mParamMain.put("collation",4);
            mIvSetMealListPrice.setImageResource(R.mipmap.ic_price_up);
          }else {
            mParamMain.put("collation",3);
            mIvSetMealListPrice.setImageResource(R.mipmap.ic_price_down);
          }
          mParamMain.put("page",1);
          startGetList();
        }
        mClickedTab = 3;
        break;
      case R.id.rlyt_set_meal_list_choice:
        if (mChoiceListener != null){
          mChoiceListener.onChoiceClick();
        }
        break;
      case R.id.fabtn_set_meal_list_up:
        // Scrolls the list back to its first item.
        mRvSetMealListMain.smoothScrollToPosition(0);
        break;
    }
  }

  @Override
  public void onClick(View view, int position) {
    // position indexes the adapter's current data; that meal's id opens its detail screen.
    MealDetailActivity.start(mContext,mSetMealAdapter.getItem(position).getId());
  }

  private void initList() {
    mSetMealAdapter = new SetMealAdapter(mContext);
    mSetMealAdapter.setOnItemClickListener(this);

    // Two columns per row.
    mRvSetMealListMain.setLayoutManager(new GridLayoutManager(mContext,2));
    mRvSetMealListMain.setAdapter(mSetMealAdapter);
  }

  private void initListener() {

    mTvSetMealListNew.setOnClickListener(this);
    mTvSetMealListVolume.setOnClickListener(this);
    mRlytSetMealListPrice.setOnClickListener(this);
    mRlytSetMealListChoice.setOnClickListener(this);
    mFabtnSetMealListUp.setOnClickListener(this);

    mSrlytSetMealListMain.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull to refresh reloads the first page with the current sort and filters.
        mParamMain.put("page",1);
        startGetList();
      }
    });
    mSrlytSetMealListMain.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more requests whatever page the last success stored. A failure leaves that page
        // unchanged, so the next attempt asks for it again.
        mSrlytSetMealListMain.setNoMoreData(false);
        startGetList();
      }
    });
  }

  public void setChoiceClickListener(ChoiceClickListener choiceListener){
    mChoiceListener = choiceListener;
  }

  /**
   * Starts a new keyword search. Filters and extra top-level keys are dropped, while the sort
   * order is kept, or set to 1 if no map exists yet. The page resets to 1 and searchAttr becomes
   * an empty map.
   */
  public void startSearch(String eText){
    int collation;
    if (mParamMain == null){
      mParamMain = new HashMap<>();
      collation = 1;
    }else {
      collation = ((Integer) mParamMain.get("collation"));
      mParamMain.clear();
    }

    mParamMain.put("page",1);
    mParamMain.put("size",10);
    mParamMain.put("productName",eText);
    mParamMain.put("collation",collation);

    HashMap<String,Object> param = new HashMap<>();
    mParamMain.put("searchAttr",param);

    startGetList();
  }

  /**
   * Applies filters while keeping the keyword and sort order. It unboxes the stored collation, so
   * mParamMain must already hold one. When mAttr is not null it becomes searchAttr. Each parameter
   * bean with mShow set is added as its own top-level key, and the clear removes any keys left by
   * earlier calls.
   */
  public void startChoice(Map<String,Object> mAttr,List<ParameterBean> mParameterBean){
    String eText = (String) mParamMain.get("productName");
    int collation = ((Integer) mParamMain.get("collation"));

    mParamMain.clear();

    mParamMain.put("page",1);
    mParamMain.put("size",10);
    mParamMain.put("productName",eText);
    mParamMain.put("collation",collation);

    if (mAttr != null){
      mParamMain.put("searchAttr",mAttr);
    }

    if (mParameterBean != null){
      for (ParameterBean bean : mParameterBean){
        if (bean.mShow){
          mParamMain.put(bean.paramName,bean.paramValue);
        }
      }
    }

    startGetList();
  }

  private void startGetList() {
    // Re-enables load more before each request, since a previous result may have marked the list
    // complete.
    mSrlytSetMealListMain.setNoMoreData(false);
    mPresenter.searchSetMeal(mParamMain);
    // Reported on every request, including refresh and load more, using the map as it stands
    // before the response changes the page.
    setSearchInfo();
  }

  /**当点击了tab之后，把其他tab的状态恢复*/
  private void clearTabStatus() {
    mTvSetMealListNew.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_363636));
    mTvSetMealListVolume.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_363636));
    mTvSetMealListPrice.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_363636));
    mIvSetMealListPrice.setImageResource(R.mipmap.ic_price_normal);
  }

  @Override
  public void searchSetMealSuccess(MealListBean response) {
    // A null response leaves the list, the empty view and both indicators as they are.
    if (response != null){
      int page = response.getPagination().getPage();
      // The empty state is chosen from the server's total count, not from the size of this page.
      if (response.getPagination().getTotal() == 0){
        mLlytSetMealListEmpty.setVisibility(View.VISIBLE);
        mRvSetMealListMain.setVisibility(View.GONE);
      }else {
        mLlytSetMealListEmpty.setVisibility(View.GONE);
        mRvSetMealListMain.setVisibility(View.VISIBLE);
      }
      if (response.getResult() != null && response.getResult().size() > 0){
        // The page that was requested decides the next page to store; the response's own page
        // decides whether to replace or append.
        int currentPage = ((Integer) mParamMain.get("page"));
        if (page == 1){
          mSetMealAdapter.setData(response.getResult());
          mSrlytSetMealListMain.finishRefresh();

          // Example: with totalPage 3, requesting page 1 stores 2. Load more then requests 2 and
          // stores 3. Requesting 3 gives 3 < 3 false, so load more is marked finished.
          if (currentPage < response.getPagination().getTotalPage()){
            mParamMain.put("page",currentPage + 1);
            mSrlytSetMealListMain.finishLoadMore();
          }else {
            mSrlytSetMealListMain.finishLoadMoreWithNoMoreData();
          }
        }else {
          // Later pages are appended to the existing items.
          mSetMealAdapter.insertAll(response.getResult());

          if (currentPage < response.getPagination().getTotalPage()){
            mParamMain.put("page",currentPage + 1);
            mSrlytSetMealListMain.finishLoadMore();
          }else {
            mSrlytSetMealListMain.finishLoadMoreWithNoMoreData();
          }
        }
      }else {
        // A page with no items ends both indicators and stops further load more.
        mSrlytSetMealListMain.finishRefresh();
        mSrlytSetMealListMain.finishLoadMoreWithNoMoreData();
      }
    }
  }

  @Override
  public void searchSetMealFailed(String msg) {
    // The page is not advanced, so a retry requests the same page.
    ToastUtil.show(msg, mContext);
    mSrlytSetMealListMain.finishRefresh();
    mSrlytSetMealListMain.finishLoadMore();
  }

  /**
   * Builds a page-load event with a fixed title and event name, the stored user id (empty when
   * absent) and a summary of the keyword and filters. It then sends the event through
   * OkhttpManager, and both callbacks ignore the outcome.
   */
  public void setSearchInfo() {
    PageLoadParams info = new PageLoadParams();
    info.setTitle("套餐搜索");
    info.setEvent("ProductSearch");
    info.setUUID((String) mSpUtil.getData("login_user_uid",""));
    info.setCustomized(getEditAndSelect());
    OkhttpManager.setPageLoad(info, new OkhttpManager.DataCallBack() {
      @Override
      public void requestFailure(String errorMsg, IOException e) {

      }

      @Override
      public void requestSuccess(BaseResult result) {
      }
    });
  }

  /**
   * Returns the keyword followed by a fixed label for each known filter key in searchAttr, each
   * part ending with a comma. Keys not listed here are skipped, and the values are never checked.
   * For example, productName "abc" with searchAttr {setDeposit: true} gives "abc,免履约订金,". The
   * order of the labels follows the map's iteration order.
   */
  private String getEditAndSelect() {
    StringBuffer buffer = new StringBuffer();
    if (!TextUtils.isEmpty((String) mParamMain.get("productName"))){
      buffer.append((String) mParamMain.get("productName"));
      buffer.append(",");
    }
    Map param = (Map) mParamMain.get("searchAttr");
    // Without a searchAttr map the result is empty, even when a keyword was already appended.
    if (param == null) return "";
    Set<Map.Entry<String, Object>> entries = param.entrySet();
    Iterator<Map.Entry<String, Object>> mItor = entries.iterator();
    while (mItor.hasNext()) {
      Map.Entry<String, Object> entry = mItor.next();
      if (entry.getKey().equals("setDeposit")) {
        buffer.append("免履约订金");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("allowDefault")) {
        buffer.append("支持单方解约");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("setFixedFee")) {
        buffer.append("无固定费用");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("minusDeviationRules")) {
        buffer.append("少用无忧");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("plusDeviationRules")) {
        buffer.append("超用无忧");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("priceFixed")) {
        buffer.append("固定价格");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("priceLinkage")) {
        buffer.append("联动价格");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("elePriceType")) {
        buffer.append("电能电价");
        buffer.append(",");
        continue;
      }
      if (entry.getKey().equals("eleKwhType")) {
        buffer.append("电度电价");
        buffer.append(",");
        continue;
      }
    }
    return buffer.toString();
  }
}
