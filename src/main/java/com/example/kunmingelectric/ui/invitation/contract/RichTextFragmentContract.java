/*
 * Holds a single request/response pair: the presenter fetches web content by an int named
 * productConfigEnum, and the view gets either the WebBean or a failure message.
 */
package com.example.kunmingelectric.ui.invitation.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.web.WebBean;

public interface RichTextFragmentContract {

    interface Presenter {
        void getWebContent(int productConfigEnum);
    }

    interface View extends BaseView{

        void getWebContentSuccess(WebBean result);

        void failed(String msg);
    }
}
