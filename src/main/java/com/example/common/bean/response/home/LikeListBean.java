/*
 * Holds two int ids and two text fields; the only constructor takes all four, so the class has no
 * no-argument constructor.
 */
package com.example.common.bean.response.home;

public class LikeListBean {

    public int picId;
    public int mealId;
    public String introduce;
    public String explain;

    public LikeListBean(int picId, int mealId, String introduce, String explain) {
        this.picId = picId;
        this.mealId = mealId;
        this.introduce = introduce;
        this.explain = explain;
    }
}
