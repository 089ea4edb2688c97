/*
 * Declares the home screen's two halves: Presenter lists the requests the screen can start, and
 * View lists the callbacks that receive their outcome. Each Presenter request is paired with a
 * Success callback that carries the parsed response data and a Failed callback that carries a
 * message string. Presenter methods return nothing, so results reach the screen only through these
 * callbacks. Across several requests in flight, this contract does not fix the order of the
 * callbacks.
 */
package com.example.kunmingelectric.ui.home;

import com.example.common.base.BaseView;
import com.example.common.bean.response.home.BannerListBean;
import com.example.common.bean.response.home.DailyPriceBean;
import com.example.common.bean.response.home.MonthlyChartBean;
import com.example.common.bean.response.home.RankTopBean;
import com.example.common.bean.response.home.SetMealListBean;
import com.example.common.bean.response.home.ThreeYearChartBean;
import com.example.common.bean.response.home.UpdateBean;
import com.example.common.bean.response.message.ReportBean;

import java.util.LinkedHashMap;
import java.util.List;

public interface HomeContract {
    interface View extends BaseView{
        void getBannerListSuccess(List<BannerListBean> bannerListBeans);
        void getBannerListFailed(String msg);

        void getNewsListSuccess(List<ReportBean.ResultBean> newsList);
        void getNewsListFailed(String msg);

        /**
         * A LinkedHashMap keeps insertion order, so the view can walk the series in the order the
         * response listed them.
         */
        void getThreeYearChartSuccess(LinkedHashMap<String, List<ThreeYearChartBean>> statistics);
        void getThreeYearChartFailed(String msg);

        void getMonthlyChartSuccess(List<MonthlyChartBean> monthlyData);
        void getMonthlyChartFailed(String msg);

        /**
         * Values are typed Object, so the view must check or cast each entry itself before use.
         */
        void getYearChartSuccess(LinkedHashMap<String, Object> yearStatistics);
        void getYearChartFailed(String msg);

        void getDailyDataSuccess(DailyPriceBean dailyPriceBean);
        void getDailyDataFailed(String msg);

        void getHomeSetMealListSuccess(List<SetMealListBean> setMealLists);
        void getHomeSetMealListFailed(String msg);

        void getCreditTopListSuccess(RankTopBean creditList);
        void getCreditTopListFailed(String msg);

        /**
         * Integer rather than int, so a null blackStatus can reach the view.
         */
        void findBlackSuccess(Integer blackStatus);
        void findBlackFailed(String msg);

        void checkUpdateSuccess(UpdateBean updateBean);
        void checkUpdateFailed(String msg);

        /**
         * Unlike findBlackSuccess, this takes a primitive boolean, so the presenter must supply a
         * non-null value.
         */
        void checkCanUsedSuccess(boolean canUsed);
        void checkCanUsedFailed(String msg);
    }

    interface Presenter{
        void getBannerList();
        /**
         * The presenter forwards page, pageSize and columnId to the request unchanged.
         */
        void getNewsList(int page,int pageSize,int columnId);
        /**
         * The year is forwarded as a string, with no parsing or range check on this side.
         */
        void getThreeYearChart(String year);
        void getMonthlyChart();
        void getYearChart();
        void getDailyData();
        void getHomeSetMealList();
        void getCreditTopList();
        void findBlack();
        void checkUpdate();
        void checkCanUsed();
    }
}
