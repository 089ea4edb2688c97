/*
 * Declares the settlement list screen's contract. The presenter loads the list through two
 * endpoints, pays a settlement, and fetches two kinds of PDF info. Each request reports back
 * through a matching view callback. The showLoading flags let the screen skip the progress dialog,
 * for example during a quiet refresh.
 */
package com.example.kunmingelectric.ui.settlement.contract;

import com.example.common.base.BaseView;
import com.example.common.bean.response.settlement.PdfInfoBean;
import com.example.common.bean.response.settlement.SettlementListBean;
import com.example.common.bean.response.settlement.SettlementListNewBean;
import com.example.common.bean.response.settlement.SettlementPayBean;

import java.util.Map;

public interface SettlementListContract {
    interface View extends BaseView {
        void getSettlementListSuccess(SettlementListBean settlementListBean);
        void getSettlementListFailed(String msg);
        void paySettlementSuccess(SettlementPayBean settlementPayBean);
        /**
         * The list presenter sends only payment failures here. List, new-list and both PDF
         * failures go to getSettlementListFailed instead.
         */
        void failed(String msg);
        void getSettlementListNewSuccess(SettlementListNewBean mSettlementListNewBean);
        void getSettlementPdfSuccess(PdfInfoBean mPdfInfoBean);
        void getInformationPdfSuccess(PdfInfoBean mPdfInfoBean);

    }

    interface Presenter {
        /**
         * The map is turned into a request body by the presenter, so its keys and values become
         * the posted payload.
         */
        void getSettlementList(String consNo, Map<String, Object> map, boolean showLoading);
        void getSettlementListNew(String settlementType, Map<String, Object> map, boolean showLoading);
        void paySettlement(String settlementType, String settlementSn);
        void getSettlementPdf(int type,String settlementSn, boolean showLoading);
        void getInformationPdf(int type, String settlementSn, boolean showLoading);
    }
}
