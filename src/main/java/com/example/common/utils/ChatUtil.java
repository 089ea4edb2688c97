/*
 * Gson helpers for chat messages: parsing a message into BaseChatBean, turning a map into outgoing
 * JSON, and converting objects between types by a JSON round trip. The list conversion builds on
 * the single-object conversion. Also formats file names from paths and sizes as unit strings.
 */
package com.example.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.example.common.bean.response.chat.BaseChatBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatUtil {

    /**
     * message装换为messageBean
     */
    public static BaseChatBean getBaseChatBean(String message) {
        //  通过属性名转换实体
        Gson gson = new Gson();
        // Malformed JSON throws from Gson rather than returning null.
        BaseChatBean baseChatBean = gson.fromJson(message, BaseChatBean.class);
        return baseChatBean;
    }

    /**
     * map转json字符串   发送信息使用
     */
    public static String mapToJson(Map<String, Object> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        // Logs every outgoing payload at error level.
        Log.e("发起请求", jsonStr);
        return jsonStr;
    }

    /**
     * 将对象转换成想要的对象，返回这个对象
     */
    public static <T> T objectToObject(Object object, Class<T> className) {
        Gson gson = new Gson();
        // Serializing and parsing back converts between any two types whose JSON shapes match, for
        // example a Gson-produced map into a bean; fields with no matching key keep their
        // defaults.
        String jsonString = gson.toJson(object);
        return gson.fromJson(jsonString, className);
    }

    /**
     * 将对象转换成想要的对象list集合，返回这个对象list集合
     */
    public static <T> List<T> objectToObjectList(Object object, Class<T> className) {
        // Parsing to a raw List makes Gson build its generic element types, such as maps and
        // doubles. The loop then converts each element into className.
        List<T> object1 = ChatUtil.objectToObject(object, List.class);
        List<T> chatBeanList = new ArrayList<>();
        for (Object tempObj : object1) {
            T t = ChatUtil.objectToObject(tempObj, className);
            chatBeanList.add(t);
        }
        return chatBeanList;
    }


    /**
     * 获取文件名称
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Returns what follows the last slash: "a/b/c.png" gives "c.png", no slash returns the
        // whole path, and a trailing slash gives "".
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * The size is read as kilobytes, as the labels show, and each step truncates by integer
     * division: 1500 gives "1MB", 3500000 gives 3417 then "3GB". Negative sizes fall into the
     * first branch.
     */
    public static String getFileSize(long size) {
        if (size < 1024) { //0-1024KB
            return size + "KB";
        } else if (size < 1024 * 1024) { //1MB-1024MB
            return size / 1024 + "MB";
        } else if (size < 1024 * 1024 * 1024) { //1GB-1024GB
            return size / 1024 / 1024 + "GB";
        } else if (size >= 1024 * 1024 * 1024) { //1TB
            return size / 1024 / 1024 / 1024 + "TB";
        } else {
            return "0KB";
        }
    }
}
