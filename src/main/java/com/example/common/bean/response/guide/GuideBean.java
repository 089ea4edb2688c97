/*
 * Holds one page of guides of one type: the page counters and one ResultBean per guide, with its
 * id, name and update time. A guide's content is fetched separately by its id.
 */
package com.example.common.bean.response.guide;

import com.example.common.bean.PaginationBean;

import java.util.List;

/**
 * One page of guides of a type.
 */
public class GuideBean {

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
        private String name;
        /**
         * A string, shown as sent; it is never parsed here.
         */
        private String updateTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
