/*
 * Provides one lazily created UpdateHelper through double-checked locking; the class has no other
 * members.
 */
package com.example.as.updatedialog;

public class UpdateHelper {

    private static UpdateHelper mUpdateHelper;

    public static UpdateHelper getInstance() {
        if (mUpdateHelper == null) {
            synchronized (UpdateHelper.class) {
                if (mUpdateHelper == null) {
                    mUpdateHelper = new UpdateHelper();
                }
            }
        }
        return mUpdateHelper;
    }


}
