package com.example.as.updatedialog;

import android.support.v4.content.FileProvider;

/**
 * @Description:android.support.v4.content.FileProvider的子类
 */
public class ApkFileProvider extends FileProvider {

}
