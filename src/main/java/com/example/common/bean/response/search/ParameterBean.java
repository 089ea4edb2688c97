/*
 * Holds one parameter in public mutable fields: display text, a key name, a generic value and an
 * int mutexType.
 */
package com.example.common.bean.response.search;

import java.io.Serializable;

/**
 * Serializing an instance also needs paramValue's runtime type to be serializable, otherwise Java
 * serialization throws NotSerializableException.
 */
public class ParameterBean<T> implements Serializable {
    //items title
    public String content;
    //key
    public String paramName;
    //value
    public T paramValue;
    //mutexType
    public int mutexType;

    /**
     * mShow starts true no matter which constructor is used.
     */
    public boolean mShow = true;

    public ParameterBean(String content, String paramName, T paramValue, int mutexType) {
        this.content = content;
        this.paramName = paramName;
        this.paramValue = paramValue;
        this.mutexType = mutexType;
    }

    /**
     * Delegates to the four-argument constructor with mutexType set to -1.
     */
    public ParameterBean(String content, String paramName, T paramValue) {
        this(content, paramName, paramValue, -1);
    }
}
