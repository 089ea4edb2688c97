/*
 * Resolves a Uri to a file path by handing it to FileUtil.uriToPath unchanged.
 */
package com.example.kunmingelectric.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Same job as FileUtil.uriToPath.
 */
public class PathUtil {

    public static String getPath(Context context, Uri uri) {
        return FileUtil.uriToPath(context, uri);
    }
}
