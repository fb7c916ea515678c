package dortabex.zhixiaoyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import dortabex.zhixiaoyou.mymain.app.GameHomeActivity;
import dortabex.zhixiaoyou.mymain.mytool.StaticValue;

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
