/*
 * Splits the history screen into a view that receives the loaded list or an error message and a
 * presenter that loads history by retail relation id.
 */
package com.example.kunmingelectric.ui.change.detail.history;

import com.example.common.base.BaseView;
import com.example.common.bean.response.change.ChangeHistoryBean;

import java.util.List;

public interface ChangeHistoryFragmentContract {
    interface View extends BaseView{
        void failed(String msg);
        void historySuc(List<ChangeHistoryBean> dataList);
    }
    interface Presenter{
        void history(String retailRlatId);
    }
}
