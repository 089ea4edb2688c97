/*
 * Runs the home screen's requests. Each method builds a MyObserver from mView and mManager, takes
 * the matching request from the RetrofitManager singleton, applies CommonUtil.switchThread() and
 * subscribes. On success the observer hands the response data to the view's Success callback; on
 * failure it passes the message to the Failed callback. A null BaseResult reaches neither
 * callback, and onFinish is empty in all eleven methods. Methods return at once and share nothing
 * but the inherited mView and mManager, so several requests can be outstanding together.
 */
package com.example.kunmingelectric.ui.home;

import com.example.common.base.BasePresenter;
import com.example.common.base.BaseResult;
import com.example.common.bean.response.home.BannerListBean;
import com.example.common.bean.response.home.DailyPriceBean;
import com.example.common.bean.response.home.MonthlyChartBean;
import com.example.common.bean.response.home.RankTopBean;
import com.example.common.bean.response.home.SetMealListBean;
import com.example.common.bean.response.home.ThreeYearChartBean;
import com.example.common.bean.response.home.UpdateBean;
import com.example.common.bean.response.message.ReportBean;
import com.example.kunmingelectric.http.api.MyObserver;
import com.example.kunmingelectric.http.api.RetrofitManager;
import com.example.kunmingelectric.utils.CommonUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * mView and mManager come from BasePresenter. The callbacks read mView when they fire, so the view
 * attached at that moment receives the result.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    @Override
    public void getBannerList() {
        // The anonymous observer reads the presenter's fields inside its callbacks, not at
        // construction time.
        MyObserver<List<BannerListBean>> observer = new MyObserver<List<BannerListBean>>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<List<BannerListBean>> baseResult) {
                // With a null BaseResult the screen gets no callback at all, so any loading state
                // the view set up stays as it was.
                if(baseResult!=null){
                    mView.getBannerListSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getBannerListFailed(msg);
            }

            // Nothing is done when the stream ends, so work that must run after both success and
            // failure belongs in the view callbacks.
            @Override
            public void onFinish() {

            }
        };
        // switchThread is composed before subscribe so its threading applies to the whole request,
        // including where the observer's callbacks run.
        RetrofitManager.getInstance().getBannerList()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getNewsList(int page, int pageSize, int columnId) {
        MyObserver<ReportBean> observer = new MyObserver<ReportBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<ReportBean> baseResult) {
                if(baseResult!=null){
                    // Only the list from getResult reaches the view; the other fields of the
                    // ReportBean wrapper are dropped here.
                    mView.getNewsListSuccess(baseResult.getData().getResult());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getNewsListFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        // Arguments pass through unchanged: getNewsList(1, 10, 3) issues getReportList(1, 10, 3).
        RetrofitManager.getInstance().getReportList(page,pageSize,columnId)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getThreeYearChart(String year) {
        MyObserver<LinkedHashMap<String,List<ThreeYearChartBean>>> observer = new MyObserver<LinkedHashMap<String, List<ThreeYearChartBean>>>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<LinkedHashMap<String, List<ThreeYearChartBean>>> baseResult) {
                if(baseResult!=null){
                    mView.getThreeYearChartSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getThreeYearChartFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        // The year string goes to the request as given.
        RetrofitManager.getInstance().getThreeYearChart(year)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getMonthlyChart() {
        MyObserver<List<MonthlyChartBean>> observer = new MyObserver<List<MonthlyChartBean>>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<List<MonthlyChartBean>> baseResult) {
                if(baseResult!=null){
                    mView.getMonthlyChartSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getMonthlyChartFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getMonthlyChart()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getYearChart() {
        MyObserver<LinkedHashMap<String,Object>> observer = new MyObserver<LinkedHashMap<String,Object>>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<LinkedHashMap<String,Object>> baseResult) {
                if(baseResult!=null){
                    // The map is handed over as-is, with its Object values left for the view to
                    // interpret.
                    mView.getYearChartSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getYearChartFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getYearChart()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getDailyData() {
        MyObserver<DailyPriceBean> observer = new MyObserver<DailyPriceBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<DailyPriceBean> baseResult) {
                if(baseResult!=null){
                    mView.getDailyDataSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getDailyDataFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getDailyData()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getHomeSetMealList() {
        MyObserver<List<SetMealListBean>> observer = new MyObserver<List<SetMealListBean>>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<List<SetMealListBean>> baseResult) {
                if(baseResult!=null){
                    // The list is passed on without filtering, so an empty list reaches the view
                    // as an empty list.
                    mView.getHomeSetMealListSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getHomeSetMealListFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getHomeSetMealList()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void getCreditTopList() {
        MyObserver<RankTopBean> observer = new MyObserver<RankTopBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<RankTopBean> baseResult) {
                if(baseResult!=null){
                    mView.getCreditTopListSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.getCreditTopListFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().getCreditTopList()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void findBlack() {
        MyObserver<Integer> observer = new MyObserver<Integer>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<Integer> baseResult) {
                if(baseResult!=null){
                    // The Integer is passed through without unboxing, matching the View method's
                    // boxed parameter.
                    mView.findBlackSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.findBlackFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        RetrofitManager.getInstance().findBlack()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }

    @Override
    public void checkUpdate() {
        MyObserver<UpdateBean> observer = new MyObserver<UpdateBean>(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult<UpdateBean> baseResult) {
                if(baseResult!=null){
                    mView.checkUpdateSuccess(baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.checkUpdateFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        // The request is always sent with the fixed argument 0; no caller value reaches it.
        RetrofitManager.getInstance().checkUpdate(0)
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
    @Override
    public void checkCanUsed() {
        // The raw MyObserver type leaves getData typed as Object, so the result needs the cast
        // below.
        MyObserver observer = new MyObserver(mView,mManager) {
            @Override
            public void onSuccessed(BaseResult baseResult) {
                if(baseResult!=null){
                    // The data is cast to Boolean and unboxed into the view's boolean parameter. A
                    // response whose data is not a Boolean throws ClassCastException here.
                    mView.checkCanUsedSuccess((Boolean) baseResult.getData());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.checkCanUsedFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        // Like the other requests, this uses the same singleton, thread switch and subscribe
        // order.
        RetrofitManager.getInstance().checkCanUsed()
                .compose(CommonUtil.switchThread())
                .subscribe(observer);
    }
}
