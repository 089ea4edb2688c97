package com.example.kunmingelectric.appeal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.common.base.BaseAdapter;
import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.other.Constant;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.order.view.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the appeal and comment tests: the screens that open them, the picker, the stars. */
abstract class AreaTest extends AppTest {

    /** Logs in and opens the main screen on its Mine tab. */
    static MainActivity mine() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.uvp_main)).setCurrentItem(2);
        waitForText(main, "km_user01");
        return main;
    }

    /** Logs in and opens the detail of an order (the screen with the appeal and comment actions). */
    static OrderDetailActivity order(String sn) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra(Constant.ACTIVITY_BUNDLE_KEY_SN, sn);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitForText(detail, sn);
        return detail;
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    /** Waits until the screen starts the given one (other intents, e.g. permission requests, are passed over). */
    static Intent started(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the row's control once the list shows the row. */
    static void tapRow(Activity activity, int listId, int position, int id) {
        RecyclerView rv = activity.findViewById(listId);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** A pull up at the end of the list (asks for the next page). */
    static void pullUp(Activity activity) {
        SmartRefreshLayout srl = activity.findViewById(R.id.appeal_list_srlyt) != null
                ? activity.findViewById(R.id.appeal_list_srlyt) : activity.findViewById(R.id.order_list_srlyt);
        srl.onNestedScroll(srl, 0, 0, 0, 50);
    }

    /** Items of a BaseAdapter list (footer not counted). */
    static int shown(Activity activity, int listId) {
        return ((BaseAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getAdapterItemCount();
    }

    /** The shown item (picture path) of a BaseAdapter list. */
    static String item(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.appeal_rlv) != null ? activity.findViewById(R.id.appeal_rlv) : activity.findViewById(R.id.comment_rlv);
        return (String) ((BaseAdapter<?, ?>) rv.getAdapter()).getItem(position);
    }

    /** Lets a request that may still be under way reach the server, then runs the main looper. */
    static void settle() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        waitFor(() -> true);
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : String.join("", texts(ShadowToast.getLatestToast().getView()));
    }

    /** Taps the control, again while its dialog lacks the row (the rows' reply may be under way), then taps the row. */
    static void choose(Activity activity, int id, String text) {
        waitFor(() -> {
            click(activity, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (find(dialog.getWindow().getDecorView(), text) != null) return true;
            dialog.dismiss();
            return false;
        });
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the star of a rating bar. */
    static void rate(Activity activity, int id, int stars) {
        View bar = activity.findViewById(id);
        float x = (stars - 0.5f) * (bar.getHeight() + ScreenUtil.dp2px(activity, 4));
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Taps the grid's add tile and answers the picker with new pictures; returns the picker's intent. */
    static Intent pick(Activity activity, int count) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.fl_upload_footer);
        return answer(activity, count);
    }

    /** Answers the picker the screen started with count picture files. */
    static Intent answer(Activity activity, int count) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no picker", request != null && Intent.ACTION_GET_CONTENT.equals(request.intent.getAction()));
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            Uri uri = Uri.fromFile(picture());
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        return request.intent;
    }

    private static int sPictures;

    private static File picture() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + ++sPictures + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    static JsonObject item(String list, String field, String value) {
        for (JsonElement e : state().getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonArray list(String name) {
        return state().getAsJsonArray(name);
    }
}
