package com.example.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application context and a stack of the open screens (BaseActivity adds itself in
 * onCreate and removes itself in onDestroy).
 */
public class BaseApplication extends Application {

    private static Context mContext;
    private static final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the first request: MyObserver and RetrofitManager read it.
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    public static void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Finishes every stacked instance of the given screen.
     */
    public static void removeActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass() == cls) {
                mActivityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every stacked screen except those of the given class.
     */
    public static void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass() != cls) {
                mActivityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes all screens, then ends the process.
     */
    public static void exitWithKill() {
        finishOtherActivity(null);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
