// Stand-in for Tencent TBS's com.tencent.smtt.sdk.TbsReaderView, a plain document renderer written from
// PreviewActivity's use: it accepts every file type and shows the name of the file passed under "filePath".
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final TextView mTvName;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        mTvName = new TextView(context);
        mTvName.setGravity(Gravity.CENTER);
        addView(mTvName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean preOpen(String fileExt, boolean download) {
        return true;
    }

    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        mTvName.setText(path == null ? "" : new File(path).getName());
    }

    public void onStop() {
    }
}
