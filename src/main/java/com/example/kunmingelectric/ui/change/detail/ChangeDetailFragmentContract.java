/*
 * Pairs a request for web content of an integer type with view callbacks that receive the WebBean
 * or an error message.
 */
package com.example.kunmingelectric.ui.change.detail;

import com.example.common.base.BaseView;
import com.example.common.bean.response.web.WebBean;

public interface ChangeDetailFragmentContract {


    interface View extends BaseView {
        void getWebContentSuccess(WebBean data);

        void failed(String msg);
    }

    interface Presenter {
        void getWebContent(int type);
    }
}
