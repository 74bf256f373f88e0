package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against the API stand-in, started with the shipped data where the app's
 * base-URL setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiStubServer server;
    private HttpServer errorServer;

    /** The data the stand-in starts with; a test class may change the shipped data. */
    protected JsonObject data() throws Exception {
        return ApiStubServer.readData("stubs/api-data.json");
    }

    private static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
    }

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer(port(), data());
        server.start();
    }

    /** Takes the server away, so that calls fail as they do without a connection. */
    protected void cutServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        if (errorServer != null) {
            errorServer.stop(0);
            errorServer = null;
        }
    }

    /** Puts a server that answers every call with HTTP 500, and so with no body, in the stand-in's place. */
    protected void answerServerError() throws IOException {
        cutServer();
        errorServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
        errorServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        errorServer.start();
    }

    @After
    public void stopServer() throws Exception {
        cutServer();
        // Robolectric quits background loopers after each test, Picasso's dispatcher among them,
        // so the next test starts a new Picasso, as a new process of the app would.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    protected static VeldarelApplication app() {
        return VeldarelApplication.getInstance();
    }

    /** Runs the main looper, as a phone would, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a while, for answers that change nothing on screen. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Logs in through LoginAc with a saved id and password, as the app does on its start. */
    protected static void logIn(String id, String password) throws InterruptedException {
        app().setMbId(id);
        app().setPassword(password);
        Activity login = open(LoginAc.class);
        waitUntil(() -> login.isFinishing());
        assertEquals(MainAc.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    protected static <T extends Activity> T open(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The message of the alert dialog on screen, or null. */
    protected static String dialogMessage() {
        AlertDialog dialog = alertDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for a toast with that text, then clears the toasts for the next one. */
    protected static void awaitToast(Activity activity, int resId) throws InterruptedException {
        waitUntil(() -> activity.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    protected static AlertDialog alertDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    protected static void clickDialogButton(int which) {
        alertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the loading indicator, the one plain Dialog, is on screen. */
    protected static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass() == Dialog.class && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    protected static String title(Activity activity, int toolbarId) {
        return String.valueOf(((android.support.v7.widget.Toolbar) activity.findViewById(toolbarId)).getTitle());
    }

    /** The text of that TextView within the view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int fieldId, String text) {
        ((TextView) activity.findViewById(fieldId)).setText(text);
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    /** Taps the middle of a row, as a finger would. */
    protected static void tap(RecyclerView list, View row) {
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The row at that position of a list, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
