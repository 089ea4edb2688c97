/*
 * Models one page of the news or monthly report list: pagination plus rows holding an id, a name
 * and a creation time.
 */
package com.example.common.bean.response.message;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of news / monthly reports.
 */
public class ReportBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String newsName;
        /**
         * Kept as the reply's string and not parsed; ReportAdapter shows it as is.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public String getNewsName() {
            return newsName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
