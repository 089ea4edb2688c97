/*
 * Pairs a sync date string with a list of CreditListBean store entries.
 */
package com.example.common.bean.response.home;

import java.util.List;

public class RankTopBean {


    public String syncDate;
    public List<CreditListBean> storeRankVOS;
}
