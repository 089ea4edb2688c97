package com.example.kunmingelectric.ui.message.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.message.ReportBean;
import com.example.common.bean.response.message.ReportDetailBean;

public interface ReportContract {
    interface Presenter{
        void  getReportList(int page,int size,int type);
        void getReportContent(int id);
    }
    interface View extends BaseView{
        void getReportListSuccess(ReportBean bean);
        void getReportContentSuccess(ReportDetailBean bean);
        void fail(String message);
    }
}
