/*
 * Holds one spinner row: an optional numeric id and the title the adapter shows.
 */
package com.example.mall.bean;

public class SpinnerBean {

    public Integer id;

    public String title;

}
