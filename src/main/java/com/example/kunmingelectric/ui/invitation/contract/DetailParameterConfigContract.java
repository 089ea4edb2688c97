/*
 * Offers the same two request and callback pairs as the detail fragment contract: package detail
 * by product id and web content by content id, with failed(msg) shared for errors.
 */
package com.example.kunmingelectric.ui.invitation.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.web.WebBean;

public interface DetailParameterConfigContract {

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
