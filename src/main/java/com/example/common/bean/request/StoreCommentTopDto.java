package com.example.common.bean.request;

import java.util.List;

/**
 * Reply of the store comment header (credit and evaluation scores), although it sits in the
 * request package.
 */
public class StoreCommentTopDto {

    private int credit;
    private List<EvaluationVO> storeDetailEvaluationVOS;

    public int getCredit() {
        return credit;
    }

    public List<EvaluationVO> getStoreDetailEvaluationVOS() {
        return storeDetailEvaluationVOS;
    }

    public static class EvaluationVO {
        private float score;

        public float getScore() {
            return score;
        }
    }
}
