/*
 * Static helpers with no shared state: OkHttp request bodies in JSON or multipart form, an RxJava
 * transformer for IO-then-main-thread work, number formatting without grouping, an HTML page
 * wrapper for web views, a phone-number pattern check and a code-to-key mapping.
 */
package com.example.kunmingelectric.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonUtil
{
    //创建RequestBody
    public static RequestBody createRequestBody( Map<String, Object> map)
    {
        return RequestBody.create( MediaType.parse( "application/json"),
                JsonUtil.toJson( map));
    }
    public static RequestBody createRequestBody( String content)
    {
        return RequestBody.create( MediaType.parse( "application/json"),
                content);
    }
    
    public static RequestBody toRequestBodyOfText( String content)
    {
        return RequestBody.create( MediaType.parse( "multipart/form-data"),
                content);
    }
    
    public static RequestBody toRequestBodyOfImage( File file)
    {
        return RequestBody.create( MediaType.parse( "multipart/form-data"),
                file);
    }
    
    
    /**
     * Use with compose: subscription work runs on the IO pool and downstream callbacks run on the
     * Android main thread.
     */
    public static <T> ObservableTransformer<T,T> switchThread()
    {
        return tObservable -> tObservable
                .subscribeOn( Schedulers.io()).observeOn( AndroidSchedulers.mainThread());
    }
    
    public static String doubleTrans( double d)
    {
        // Whole values skip formatting: 3.0 rounds to 3, the difference is 0, so "3" is returned
        // instead of "3.0".
        if ( Math.round( d) - d == 0)
            return String.valueOf( ( long) d);
        // Other values keep up to four decimals, so 2.123456 gives 2.1235.
        NumberFormat instance = NumberFormat.getInstance();
        //设置保留多少位小数
        instance.setMaximumFractionDigits( 4);
        //整数 不显示0
        instance.setMinimumFractionDigits( 0);
        //设置数字无逗号
        instance.setGroupingUsed( false);
        
        return instance.format( d);
    }
    
    /**
     * Like the one-argument form, but i sets the maximum number of decimals.
     */
    public static String doubleTrans( double d, int i)
    {
        
        if ( Math.round( d) - d == 0)
        {
            return String.valueOf( ( long) d);
        }
        NumberFormat instance = NumberFormat.getInstance();
        //设置保留多少位小数
        instance.setMaximumFractionDigits( i);
        //整数 不显示0
        instance.setMinimumFractionDigits( 0);
        //设置数字无逗号
        instance.setGroupingUsed( false);
        
        return instance.format( d);
    }
    
    public static String bigDoubleToStr( double aDouble)
    {
        String s;
        // Formats in the default locale, then strips commas: 1234567.5 gives "1,234,567.5" and
        // then "1234567.5"; at most three decimals remain.
        NumberFormat formatter = java.text.DecimalFormat.getInstance();
        s = formatter.format( aDouble);
        return s.replaceAll( ",", "");
    }
    
    public static String getHtmlData( String bodyHTML)
    {
        // Images are capped at screen width and long words are broken so the content fits the
        // device width.
        String head =
                "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: " + "100%; " +
                        "width:auto; height:auto;} p{color: #000000;} body{word-break:break-all}" +
                        "</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }
    
    public static boolean isValidPhoneNumber( String telNumber)
    {
        // A three-digit prefix from the listed groups plus eight digits, eleven in all, matched
        // against the whole string.
        String phoneNumberRegex =
                "^((13[0-9])|(14[57" +
                        "9])|(15[0-35-9])|(18[0-9])|(19[0-9])|(17[0135678]))\\d{8}$";
        Pattern pattern = Pattern.compile( phoneNumberRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher( telNumber);
        return matcher.matches();
    }
    
    
    /**
     * 反厂家，电厂转换为key
     */
    public static int getRulesId( int category, int inpriceUnit, int flag)
    {
        // Category 1 maps unit 3 to 6 or 7 and unit 4 to 8 or 9; other categories give 10 to 13;
        // flag 1 takes the lower key; other units return 0.
        if ( category == 1)
        {
            if ( inpriceUnit == 3)
            {
                return flag == 1 ? 6 : 7;
            }
            else if ( inpriceUnit == 4)
            {
                return flag == 1 ? 8 : 9;
            }
        }
        else
        {
            if ( inpriceUnit == 3)
            {
                return flag == 1 ? 10 : 11;
            }
            else if ( inpriceUnit == 4)
            {
                return flag == 1 ? 12 : 13;
            }
        }
        
        return 0;
    }
}
