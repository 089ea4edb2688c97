/*
 * One banner's id, link, name, picture URL and int seq, as public fields.
 */
package com.example.common.bean.response.home;

public class BannerListBean {

    public int id;
    public String link;
    public String name;
    public String pictureURL;
    public int seq;
}
