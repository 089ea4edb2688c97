/*
 * Declares the guide screens' contract: each presenter request is answered through its matching
 * success callback on the view, or through fail with a message.
 */
package com.example.kunmingelectric.ui.guide.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.guide.GuideBean;
import com.example.common.bean.response.guide.GuideDetailBean;

import java.util.Map;

public interface GuideContract {
    interface View extends BaseView {
        /**
         * Receives guide types as a map; GuideActivity turns each key into a tab's type id and
         * each value into its title.
         */
        void getGuideTypeSuccess(Map<String, String> bean);

        void getGuideListSuccess(GuideBean bean);

        void getGuideDetailSuccess(GuideDetailBean bean);

        void fail(String message);
    }

    interface Presenter {
        void getGuideType();

        void getGuideList(Map<String, Object> param);

        void getGuideDetail(int guideId);
    }
}
