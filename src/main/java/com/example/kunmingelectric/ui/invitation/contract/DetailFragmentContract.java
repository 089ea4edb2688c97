/*
 * Lets a presenter fetch a customized package's detail and a web content item, each by int id.
 * Each request has its own success callback on the view, and failed(msg) is the shared error path.
 */
package com.example.kunmingelectric.ui.invitation.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.web.WebBean;

public interface DetailFragmentContract {

    interface Presenter {
        void getCustomizePackageDetail(int productId);

        void getWebContent(int contentId);
    }

    interface View extends BaseView{

        void getCustomizePackageDetailSuccess(CustomizePackageBean result);

        void failed(String msg);

        void getWebContentSuccess(WebBean result);
    }
}
