/*
 * Pairs the change list view callbacks with a presenter that loads a page of entries and ends a
 * conversion.
 */
package com.example.kunmingelectric.ui.change.list;

import com.example.common.base.BaseView;
import com.example.common.bean.request.ChangeListDto;
import com.example.common.bean.response.change.ChangeListBean;

import java.util.Map;

public interface ChangeListContract {
    interface View extends BaseView {
        void getChangeMealListSuccess(ChangeListBean bean);

        void convertEndSuccess();

        void getChangeMealListFailed(String msg);
    }

    interface Presenter {
        /**
         * showDialog chooses whether a progress dialog is shown while the page loads.
         */
        void getChangeMealList(ChangeListDto listDto, boolean showDialog);

        void convertEnd(Map<String, Object> map);
    }
}
