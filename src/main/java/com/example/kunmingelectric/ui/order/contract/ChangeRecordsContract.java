/*
 * Declares the contract between a change-records screen and its presenter: the presenter loads
 * records by order id and downloads a file to a given path, and results or errors return through
 * View callbacks.
 */
package com.example.kunmingelectric.ui.order.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.order.ChangeRecordBean;

import java.io.File;
import java.util.List;

public interface ChangeRecordsContract {
    interface View extends BaseView{
        void failed(String msg);
        void downloadSuccess(File file);
        void getChangeRecordsSuccess(List<ChangeRecordBean> changeRecordsBeans);
    }

    interface Presenter {
        void downloadFile(String urlStr, String path);
        void getChangeRecords(String orderId);
    }
}
