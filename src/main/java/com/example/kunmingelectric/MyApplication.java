package com.example.kunmingelectric;

import com.example.common.base.BaseApplication;

/**
 * The manifest's application. exitWithKill and removeActivity(Class) come from BaseApplication's
 * screen stack.
 */
public class MyApplication extends BaseApplication {
}
