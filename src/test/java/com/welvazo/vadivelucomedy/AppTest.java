/*
 * Robolectric tests run the activities and the token service against a local HTTP server on port
 * 8089. The server records the last request path and replies with a fixed body. The tests check
 * three things: the splash passes the parsed categories to the home list, the home screen with no
 * server shows a slow-connection toast and no visible dialog, and the service sends the stub's
 * token. Each test starts its own server, and stop shuts it down after every test.
 */
package com.welvazo.vadivelucomedy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;
import com.welvazo.vadivelucomedy.activities.*;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private HttpServer server;
    /**
     * This is volatile because the server's handler thread writes it while the test thread reads
     * it in waitFor.
     */
    private volatile String received;

    private void serve(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress(8089), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestURI().toString();
            // The length counts characters but the body is written as bytes, which match for these
            // ASCII bodies. For serve(""), a length of 0 makes HttpServer use chunked encoding.
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 200 times, 25 ms apart, which is about five seconds. Each round idles the
        // main looper so that results posted to the UI thread are run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void splashOpensHomeListingEveryChannel() throws Exception {
        // The second object has no id field. Item 1 being "Classics" shows that the list keeps the
        // server's order.
        serve("[{\"id\":\"1\",\"channel_names\":\"Comedy\"},{\"channel_names\":\"Classics\"}]");
        ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
        waitFor(splash::isFinishing);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, intent).setup().get();
        waitFor(() -> home.getListAdapter() != null);
        assertEquals(2, home.getListAdapter().getCount());
        assertEquals("Classics", home.getListAdapter().getItem(1));
    }

    @Test
    public void homeWithoutServerToastsAndLeavesNoDialog() throws Exception {
        Robolectric.setupActivity(ActivityHome.class);
        // With nothing listening on the port, the request fails and the helper is expected to show
        // this toast.
        waitFor(() -> "Your Internet Connection Slow.".equals(ShadowToast.getTextOfLatestToast()));
        // Runs any delayed UI tasks, such as a pending dismiss, before the dialog is checked.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void serviceSendsTokenToServer() throws Exception {
        serve("");
        // In the stub, startCommand calls onTokenRefresh directly.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        waitFor(() -> received != null);
        assertEquals("/token?token=" + FirebaseInstanceId.getInstance().getToken(), received);
    }
}
