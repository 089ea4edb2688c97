/*
 * Holds one value of any type in a Serializable wrapper, exposed as public mData.
 */
package com.example.common.base;

import java.io.Serializable;

/**
 * @Description:通用参数的传递
 */
public class BaseBundle<T> implements Serializable {
    public T mData;
    public BaseBundle(T data){
        this.mData=data;
    }
}
