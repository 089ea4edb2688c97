/*
 * Plays the app's update flow from the version check to the installer. A stubbed state reply
 * offers a newer version, and openMain brings up the UpdateDialog. Its Done button starts
 * DownloadService through the application. The test then acts as the system download manager: it
 * writes the APK at the request's destination and sets the request's status. startDownload runs
 * the service until one request is queued, and request reads that request. stopped waits for the
 * service to stop itself and then destroys it, so tests call them in that order.
 */
package com.example.kunmingelectric.start;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.example.as.updatedialog.DownloadService;
import com.example.as.updatedialog.UpdateDialog;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check, the update dialog, the download and the installer; forced update. */
public class UpdateTest extends StartBase {

    /**
     * The Robolectric application records the services and activities that the dialog and the
     * service start through it.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws IOException {
        // The offered version 1.3 must count as newer than the build under test, and its
        // description must reappear in the dialog text.
        stub("POST", "/stub/state", "{\"app\":{\"update\":{\"versionCode\":\"1.3\",\"description\":\"新增电费结算提醒\"}}}");
        // Installs a package under the system downloads provider's name, so the device appears to
        // have one.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(mApp.getPackageManager()).installPackage(downloads);
        // The public downloads directory then lies under external storage, where the test later
        // creates the APK's parent directories.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // as on a device
        openMain();
        Dialog update = updateDialog();
        String shown = String.join("|", texts(update.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("版本更新") && shown.contains("新增电费结算提醒") && shown.contains("放弃"));
        click(update.findViewById(R.id.tv_update_dialog_done));
        assertEquals("开始下载，请在下拉框查看下载进度", toast());

        // Done started the service through the application; that intent is run here as the system
        // would run it.
        ServiceController<DownloadService> running = startDownload(shadowOf(mApp).getNextStartedService());
        DownloadManager.Request request = request(running.get());
        String url = shadowOf(request).getUri().toString();
        // The file is written at the request's destination. Its body is what the stub server
        // returns for the request's path, which is the URL with the base URL cut off.
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(stub("GET", url.substring(SERVER.getBaseUrl().length()), null).getBytes());
        }
        // Marking the request successful is what the service's polling waits for. The installer
        // intent is then expected on the application.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> shadowOf(mApp).peekNextStartedActivity() != null);
        Intent install = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK must be shared through the app's file provider authority with read permission
        // granted to the installer.
        assertEquals("com.example.kunmingelectric.ApkFileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        stopped(running);
    }

    /** type 1: no way to put the update off; Done closes the main screen. */
    @Test
    public void forcedUpdateCannotBeDismissed() {
        // type 1 marks a forced update.
        stub("POST", "/stub/state", "{\"app\":{\"update\":{\"versionCode\":\"1.3\",\"type\":1}}}");
        MainActivity main = openMain().get();
        Dialog update = updateDialog();
        // The cancel option is GONE, and a back press must leave the dialog showing.
        assertEquals(View.GONE, update.findViewById(R.id.tv_update_dialog_cancel).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
        click(update.findViewById(R.id.tv_update_dialog_done));
        // Done on a forced update also finishes the main screen.
        assertTrue(main.isFinishing());
    }

    /** A failed download ends the service's polling; nothing is installed. */
    @Test
    public void failedDownloadEndsTheService() {
        // Builds the start intent by hand, in the shape DownloadService reads: a bundle under
        // "download" holding APKUrl and APKName.
        Bundle bundle = new Bundle();
        bundle.putString("APKUrl", SERVER.getBaseUrl() + "/base/xhr/file/download/single?key=KMElectric.apk");
        bundle.putString("APKName", "KMElectric.apk");
        ServiceController<DownloadService> running = startDownload(new Intent(mApp, DownloadService.class).putExtra("download", bundle));
        // Failing the single queued request must end the service's polling.
        shadowOf(request(running.get())).setStatus(DownloadManager.STATUS_FAILED);
        stopped(running);
        // No installer intent reached the application.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    /** Runs the started DownloadService (as the system would) until it has queued its download. */
    private static ServiceController<DownloadService> startDownload(Intent intent) {
        // Fails here if the started service is not the downloader, instead of building the wrong
        // class.
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, the first start.
        ServiceController<DownloadService> running = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // Returns only once exactly one request is queued, so request() can read index 0.
        waitFor(() -> downloads(running.get()).getRequestCount() == 1);
        return running;
    }

    /** Waits until the service has handled its intent and stopped itself, then lets the system destroy it. */
    private static void stopped(ServiceController<DownloadService> running) {
        // isStoppedBySelf turns true once the service calls stopSelf; destroy then finishes the
        // lifecycle as the system would.
        waitFor(() -> shadowOf(running.get()).isStoppedBySelf());
        running.destroy();
    }

    /**
     * The shadow is looked up through the given context's download service, so the service and the
     * test see the same queue.
     */
    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The queued download; the test plays the system's download manager for it. */
    private static DownloadManager.Request request(Context context) {
        return downloads(context).getRequest(0);
    }

    /**
     * Returns the first UpdateDialog that is still showing, so a dismissed one is skipped. Fails
     * the test if none appears while waiting.
     */
    private static Dialog updateDialog() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog && d.isShowing()));   // the version reply may come after the home's
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog && d.isShowing()) return d;
        throw new AssertionError("no update dialog");
    }
}
