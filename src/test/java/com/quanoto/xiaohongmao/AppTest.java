package com.quanoto.xiaohongmao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoto.xiaohongmao.backend.BackendServer;

import com.quanoto.xiaohongmao.app.R;
import com.quanoto.xiaohongmao.base.BaseContext;
import com.quanoto.xiaohongmao.mine.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the real app under Robolectric against the backend replacement. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {

    /**
     * Static state outlives a test in the sandbox: the cached user, the screens on the bus, the click
     * debounce. The stored user goes first: a request still on its way reads it back into the cache otherwise.
     */
    @After
    public void resetStatics() throws Exception {
        com.quanoto.xiaohongmao.account.UserManger.deleteUserInfo(app());
        BaseContext.userInfo = null;
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a click's debounce is lifted by a task on the looper, which a test may end before
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    protected static BackendServer server() {
        return BackendServer.running();
    }

    /** Runs the main looper for the given time. */
    protected static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (responses arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !holds(condition); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** A condition that can't be read yet (a row not laid out) doesn't hold yet. */
    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            return false;
        }
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
        Intent intent;
        do { // a permission request (no component) is not a screen
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return launch(type, intent);
    }

    /** The first view of that type in the tree. */
    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown on the screen, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs in through the login screen, as a user does; returns once the user is stored. */
    protected static void login(String mobile, String password) throws Exception {
        LoginActivity screen = launch(LoginActivity.class, null);
        ((TextView) screen.findViewById(R.id.user_name)).setText(mobile);
        ((TextView) screen.findViewById(R.id.pass_word)).setText(password);
        screen.findViewById(R.id.login).performClick();
        waitFor(() -> BaseContext.getInstance().getUserInfo() != null
                && mobile.equals(BaseContext.getInstance().getUserInfo().getResponseBody().getMobile()));
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
