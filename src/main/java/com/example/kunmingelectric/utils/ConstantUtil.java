/*
 * Turns numeric codes from transfer orders and pricing records into Chinese display labels. With
 * two arguments, getChangeStatus lets a termination state override the plain status, while the
 * one-argument form maps the status alone. Unknown codes give an empty string from the status
 * methods, "-" from the price type and "其他" from the price mode.
 */
package com.example.kunmingelectric.utils;

import android.text.TextUtils;

public class ConstantUtil
{
    /**
     * 获取转单的当前状态
     * @param status    转单状态
     * @param endStatus 终止类型
     */
    public static String getChangeStatus( int status, int endStatus)
    {
        // Stays empty when no termination case sets a label, which is how the second step knows
        // the plain status decides.
        String statusStr = "";
        
        // 终止状态判断
        switch ( endStatus)
        {
            // endStatus 1 sets no label, so the status switch runs and can still use it at status
            // 2.
            case 1:
                break;
            case 2:// 终止待确认
                statusStr = "终止待确认";
                break;
            case 3:// 成功终止
                statusStr = "成功终止";
                break;
        }
        
        // 具体状态判断
        if ( TextUtils.isEmpty( statusStr))
        {
            switch ( status)
            {
                case 0:
                    if ( endStatus == 3)
                    {
                        statusStr = "成功终止";
                    }
                    else
                    {
                        statusStr = endStatus == 2 ? "终止待确认" : "未转换";
                    }
                    break;
                case 1:
                    statusStr = "已创建";
                    break;
                case 2:
                    statusStr = endStatus == 1 ? "转换待确认" : "待确认";
                    break;
                case 3: // 已转换
                    statusStr = "已转换";
                    break;
                case 4: // 已拒绝
                    statusStr = "已拒绝";
                    break;
                case 5: // 已失效
                    statusStr = "已失效";
                    break;
                case 6: // 确认待支付
                    statusStr = "确认待支付";
                    break;
            }
        }
        // Returns empty for a status outside 0 to 6 when endStatus is not 2 or 3.
        return statusStr;
    }
    
    
    /**
     * 获取转单的当前状态
     */
    public static String getChangeStatus( int status)
    {
        // Same labels as the two-argument form but without termination, so status 2 is always 待确认;
        // codes outside 0 to 6 give an empty string.
        String statusStr = "";
        // 具体状态判断
        switch ( status)
        {
            case 0:
                statusStr = "未转换";
                break;
            case 1:
                statusStr = "已创建";
                break;
            case 2:
                statusStr = "待确认";
                break;
            case 3: // 已转换
                statusStr = "已转换";
                break;
            case 4: // 已拒绝
                statusStr = "已拒绝";
                break;
            case 5: // 已失效
                statusStr = "已失效";
                break;
            case 6: // 确认待支付
                statusStr = "确认待支付";
                break;
        }
        return statusStr;
    }
    
    /**
     * 获取电价类型
     */
    public static String getElectricityPriceType( int priceCategery)
    { // 电价类型 1：电能电价2：电度电价3：到户电价
        String statusStr = "";
        // 具体状态判断
        switch ( priceCategery)
        {
            case 1:
                statusStr = "电能电价";
                break;
            case 2:
                statusStr = "电度电价";
                break;
            case 3:
                statusStr = "到户电价";
                break;
            // Codes other than 1 to 3 show "-" as a placeholder.
            default:
                statusStr = "-";
                break;
        }
        return statusStr;
    }
    
    public static String getInPriceModeStr( int inPriceMode)
    {
        String statusStr = "";
        // 具体状态判断
        switch ( inPriceMode)
        {
            // The default placed first still applies only to unmatched codes, because case order
            // in a switch does not change which case is taken.
            default:
                statusStr = "其他";
                break;
            case 1:
                statusStr = "价差收益型";
                break;
            case 2:
                statusStr = "价差收益+比例分成型,";
                break;
            case 3:
                statusStr = "合同能源管理型";
                break;
            case 4:
                statusStr = "代理服务型-有约束";
                break;
            // Modes 5 and 8 repeat the labels of 4 and 7 with a next-month collection suffix.
            case 5:
                statusStr = "代理服务型-有约束 按次月收取";
                break;
            case 6:
                statusStr = "代理服务型-免费";
                break;
            case 7:
                statusStr = "代理服务型-无约束";
                break;
            case 8:
                statusStr = "代理服务型-无约束 按次月收取";
                break;
            case 9:
                statusStr = "阶梯计费型";
                break;
            case 10:
                statusStr = "自定义收益模式";
                break;
            // 0 is listed explicitly but gives the same "其他" as the default.
            case 0:
                statusStr = "其他";
                break;
        }
        return statusStr;
    }
}
