package com.example.kunmingelectric.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the browse-and-buy tests; a tall screen, so lists lay out all their rows. */
@Config(qualifiers = "w400dp-h2400dp")
abstract class BuyTest extends AppTest {

    /** The main screen; the storage permission request it starts with is dropped from the started list. */
    static MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(m).getNextStartedActivity() != null) ;
        return m;
    }

    static String shown(Activity a, int id) {
        return String.join("|", texts(a.findViewById(id)));
    }

    /** The row of the list that shows the text; the list is scrolled to it when needed. */
    static View row(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        for (int k = 0; k <= rv.getAdapter().getItemCount(); k++) {
            for (int i = 0; i < rv.getChildCount(); i++)
                if (String.join("|", texts(rv.getChildAt(i))).contains(text)) return rv.getChildAt(i);
            if (k < rv.getAdapter().getItemCount()) {
                rv.scrollToPosition(k);
                advance(20);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(rv));
    }

    /** A tap on a view that handles touches itself (MyCheckBox). */
    static void tap(View v) {
        advance(600);
        v.performClick();
        advance(10);
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(com.example.kunmingelectric.R.id.toast_text)).getText().toString();
    }

    /** The intent the activity started last (not built); waits for it. */
    static Intent started(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue("started " + i + " " + i.getExtras(), i.getComponent() != null);
        return i;
    }

    /** The screen the activity starts once a reply comes, built and resumed. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Taps the button of the latest dialog. */
    static void confirm(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the row of the latest dialog that shows the text (waits for the dialog). */
    static void pick(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : all(d.getWindow().getDecorView()))
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) { click(v); return; }
        throw new AssertionError("no " + text + " in " + texts(d.getWindow().getDecorView()));
    }

    static java.util.List<View> all(View v) {
        java.util.List<View> l = new java.util.ArrayList<>();
        l.add(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) l.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    static void result(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        Intent req = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(req, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
