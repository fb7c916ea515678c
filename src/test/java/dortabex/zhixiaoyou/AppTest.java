package dortabex.zhixiaoyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.GameServer;

/** Base of the app's tests: the stand-in server on this machine, and the home screen as a user starts it. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static GameServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = GameServer.start(0);
        }
        StaticValue.path = server.baseUrl();
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A server on this machine that answers every request with one body, as StaticValue.path until closed. */
    static final class OneReply implements AutoCloseable {
        final AtomicInteger served = new AtomicInteger();
        private final HttpServer http;

        OneReply(String body) throws IOException {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", ex -> {
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
                served.incrementAndGet();
            });
            http.start();
            StaticValue.path = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }

        /** Waits until requests were answered and none came for half a second, so their replies are handled. */
        void waitForReplies() {
            long[] last = {-1, 0};
            waitUntil("the replies", () -> {
                long now = System.currentTimeMillis();
                if (served.get() != last[0]) {
                    last[0] = served.get();
                    last[1] = now;
                }
                return last[0] > 0 && now - last[1] > 500;
            });
        }

        @Override
        public void close() {
            http.stop(0);
            StaticValue.path = server.baseUrl();
        }
    }

    /** Starts the launcher activity with the launcher intent. */
    public static GameHomeActivity startHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(GameHomeActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextActivity(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
