/*
 * Converts images to and from Base64 text with Android's Bitmap, BitmapFactory and Base64 classes.
 * Encoding reads an image file, recompresses it into memory and encodes the bytes; the overloads
 * only pick the compression format. Decoding either writes a JPEG file or returns a Bitmap.
 */
package com.example.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片转换工具类
 */
public class Base64Util {

    /**
     * 图片转成base64字符串
     *
     * @param imgPath  图片地址
     * @param format   图片格式
     */
    public static String imgToBase64(String imgPath, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = null;
        // A null or empty path leaves bitmap null, so the check below throws instead of decoding.
        if (imgPath != null && imgPath.length() > 0) {
            bitmap = BitmapFactory.decodeFile(imgPath);
        }
        // Also reached when the file exists but can't be decoded as an image.
        if(bitmap==null){
            throw new Exception("bitmap not found!!");
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // Quality 40 applies to JPEG; PNG is lossless and ignores the quality value.
            bitmap.compress(format, 40, out);
            out.flush();
            out.close();
            byte[] imgBytes = out.toByteArray();
            // Integer division, so a 1500-byte image prints as 1kb and anything under 1024 bytes
            // as 0kb.
            System.out.println("图片大小："+imgBytes.length/1024+"kb");
            // Base64.DEFAULT inserts line breaks into long output, so the string is multi-line.
            return Base64.encodeToString(imgBytes, Base64.DEFAULT);
        } catch (Exception e) {
            // 转换失败时返回 null
        } finally {
            // Runs after the return value is computed as well; closing a ByteArrayOutputStream has
            // no effect, so a second close changes nothing.
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when compression or encoding throws inside the try, since that exception is
        // swallowed.
        return null;
    }

    /**
     * 默认JPEG格式
     * @param imgPath
     */
    public static String imgToBase64(String imgPath) throws Exception {
        // Same as calling the format overload with JPEG, so quality 40 applies.
        return Base64Util.imgToBase64(imgPath, Bitmap.CompressFormat.JPEG);
    }

    /**
     *
     * @param imgPath  图片地址
     * @param format   图片格式后缀
     */
    public static String imgToBase64(String imgPath,String format) throws Exception {
        // Only "jpg" in any case selects JPEG; any other suffix, including "jpeg" or null, selects
        // PNG.
        if("jpg".equalsIgnoreCase(format)){
            return Base64Util.imgToBase64(imgPath, Bitmap.CompressFormat.JPEG);
        }else{
            return Base64Util.imgToBase64(imgPath, Bitmap.CompressFormat.PNG);
        }
    }

    /**
     * base64字符串变成图片
     * @param base64
     * @param path
     */
    public static void base64ToBitmap(String base64,String path, String name){
        // path is the full output file path, not a directory.
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Always writes JPEG at full quality, whatever format the decoded bytes had.
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the text isn't valid Base64, since the decode exception is caught. It also
     * returns null when the bytes decode but form no image, because decodeByteArray then returns
     * null.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
