/*
 * Declares the callbacks and the single request that connect the rules dialog to the presenter
 * loading rule content by type.
 */
package com.example.kunmingelectric.dialog.rule;

import com.example.common.base.BaseView;
import com.example.common.bean.response.web.WebBean;

public interface ShowRulesContract {

    interface View extends BaseView {
        void getRulesSuccess(WebBean result);
        void getRulesFailed(String msg);
    }

    interface Presenter {
        void getRules(int type);
    }
}
