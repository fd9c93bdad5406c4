package com.dalvirex.meirong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirex.meirong.activity.MainActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.SharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sun.net.httpserver.HttpServer;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its manifest joins it against the stubs/ server, started fresh for each test on a
 * port that the "meirong.server" setting names before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static int port;
    protected StubServer server;
    private final List<HttpServer> others = new ArrayList<>();

    @BeforeClass
    public static void pointAppAtServer() throws IOException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            System.setProperty("meirong.server", "http://127.0.0.1:" + port);
        }
    }

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(port, Paths.get("stubs/data/server-data.json"));
    }

    /** butterknife's click debouncer re-arms through a posted runnable that the end of a test can drop. */
    @Before
    public void rearmClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Glide is one per process: a load whose result a test's end dropped stays pending and holds
     * every later load of the same image, so each test gets a new one.
     */
    @Before
    public void freshGlide() throws ReflectiveOperationException {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        others.forEach(other -> other.stop(0));
    }

    /** An address on 127.0.0.1 where nothing listens: a request to it fails as with no network. */
    protected static String unreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** The address of another server on 127.0.0.1 that answers every request with that body. */
    protected String answering(String body) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        other.start();
        others.add(other);
        return "http://127.0.0.1:" + other.getAddress().getPort();
    }

    /** The launcher activity of the manifest, created and resumed. */
    protected Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** The launcher with user 1 stored, on to the home screen; a member (test code only) when isMember is "2". */
    protected Activity home(String isMember) throws Exception {
        MyApp.clearApp();
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "loginId", "1");
        Activity launcher = launch();
        Intent[] started = new Intent[1];
        waitFor("home", () -> (started[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        if (isMember != null) {
            MyApp.getCurrUserInfo().setIsMember(isMember);
        }
        return start(started[0]);
    }

    /** Creates and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the main looper and the network run until the condition holds (10 s at most). */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Waits until the activity starts another one, then starts that one. */
    protected Activity next(Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    protected void waitForToast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolls the list down to its end, as a finger would. */
    public static void toTheEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        while (list.canScrollList(1)) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Back up the list and down to its end once more, as a finger asks for more again. */
    public static void toTheEndAgain(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        toTheEnd(list);
    }

    /** Does the action while the server cannot be reached, until its failure shows. */
    protected void failing(Runnable action) throws Exception {
        String base = Constant.BASEURL;
        Constant.BASEURL = unreachable() + "/everyDayCos";
        ShadowToast.reset();
        action.run();
        waitForToast("HTTP错误:无法连接服务器！");
        Constant.BASEURL = base;
    }

    /** Page 2 fails while the server cannot be reached; at the end once more it comes, to rows in all. */
    protected void pageTwoAfterAFailure(ListView list, int rows) throws Exception {
        failing(() -> toTheEnd(list));
        toTheEndAgain(list);
        waitFor("page 2", () -> list.getCount() == rows);
    }

    /** Clicks as a user would and lets the posted work run (the click debounce included). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The image Glide loaded into the view (also when cross-faded in), else null. */
    public static Drawable loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideDrawable ? shown : null;
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
