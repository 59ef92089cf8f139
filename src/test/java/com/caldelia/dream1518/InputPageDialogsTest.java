/*
 * Robolectric tests of the input page's logo download, its back-key exit dialog and the options
 * menu. serve starts a local HTTP server and sets it as the JVM's HTTP proxy, so the app's
 * download goes there and gets a fixed status and body; stopServer undoes both after each test.
 * downloadFromLogo drives the two dialogs, then polls the main looper until the download thread
 * has either started the installer or shown a toast.
 */
package com.caldelia.dream1518;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InputPageDialogsTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Cleared so that a later test does not send its requests to a proxy that has stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the given status and body for every request; the app's download address reaches it as a proxy. */
    private void serve(int status, byte[] body) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; the port actually
        // chosen is read back below to set the proxy.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Running the pending main-looper tasks lets the dialog's click take effect before the
        // caller looks at the next dialog or the started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the logo and OK, then waits for the download thread to start the installer or report its failure. */
    private static Intent downloadFromLogo(DreamInputActivity input) throws Exception {
        input.findViewById(R.id.iv_logo).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Polls up to 200 times, 50 ms apart, about ten seconds in all; each pass idles the main
        // looper so work posted there by the download thread runs, and getNextStartedActivity
        // removes the intent it returns.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(input).getNextStartedActivity();
            // A toast with no started activity means the download failed, and null is returned.
            if (started != null || ShadowToast.getLatestToast() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the download neither finished nor failed");
    }

    @Test
    public void logoDownloadsTheCompanionAppAndStartsTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = "companion app".getBytes("UTF-8");
        serve(200, apk);
        DreamInputActivity input = Pages.input();

        input.findViewById(R.id.iv_logo).performClick();
        // Cancelling the first dialog must not start a download, so no progress dialog may appear.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        Intent installer = downloadFromLogo(input);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer's data path names the saved file, which must hold exactly the bytes the
        // server sent.
        assertArrayEquals(apk, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
    }

    @Test
    public void failedDownloadShowsNoLatestVersion() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        serve(404, new byte[0]);
        // A 404 starts no installer; the app reports it with the no-new-version toast instead.
        assertNull(downloadFromLogo(Pages.input()));
        assertEquals("暂无最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        DreamInputActivity input = Pages.input();
        input.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only asks, and cancelling leaves the page open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(input.isFinishing());

        input.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(input.isFinishing());
        // ShadowProcess records the kill of the app's own process instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void optionsMenuFeedbackAboutAndRate() {
        DreamResultActivity page = Pages.search("lao");
        RoboMenu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        assertEquals("反馈", menu.findItem(1).getTitle().toString());
        assertEquals("关于", menu.findItem(2).getTitle().toString());
        assertEquals("评分", menu.findItem(3).getTitle().toString());

        page.onOptionsItemSelected(menu.findItem(1));
        // The feedback item goes through the one-argument feedback stub call, which logs the
        // page's class name.
        assertTrue(Pages.logged("feedback").contains("a DreamResultActivity"));

        page.onOptionsItemSelected(menu.findItem(2));
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.about_logo)).getDrawable());

        page.onOptionsItemSelected(menu.findItem(3));
        Intent market = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.caldelia.dream1518"), market.getData());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, so the second rate tap takes the page's cannot-open-market path.
        shadowOf(page.getApplication()).checkActivities(true);
        page.onOptionsItemSelected(menu.findItem(3));
        assertEquals("无法打开应用市场", ShadowToast.getTextOfLatestToast());
    }
}
