package com.allenex.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives screens as a user would: opens the Activity the app itself started, waits for the
 * answers of the server stand-in, finds views by their text.
 */
public final class Screens {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /**
     * Creates and shows the Activity of the app's last startActivity call.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A openStarted(Class<A> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = null;
        // Drains every started intent and keeps the last one, so earlier starts are lost.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            intent = next;
        }
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, was " + intent);
        }
        return open(expected, intent);
    }

    /**
     * The next screen the app started, its permission requests passed over, or null.
     */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Permission requests are started with no component and an action ending in
        // REQUEST_PERMISSIONS. They are passed over.
        while (next != null && next.getComponent() == null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Waits for the next screen the app starts, its permission requests passed over.
     */
    public static Intent started() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand the intent out.
        waitUntil("the next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * Waits until the app has started the Activity and opens it; the other screens it started meanwhile (a late
     * start of an earlier screen's reply, a permission request) are passed over.
     */
    public static <A extends Activity> A openWhenStarted(Class<A> activity) {
        Intent[] started = new Intent[1];
        waitUntil(activity.getSimpleName(), () -> {
            // Each poll drains all started intents and keeps the last one of the class. The others
            // are dropped.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return open(activity, started[0]);
    }

    /**
     * Creates and shows the Activity for the given intent.
     */
    public static <A extends Activity> A open(Class<A> activity, Intent intent) {
        // visible() attaches the window, without which isShown() is false and findText finds
        // nothing.
        ActivityController<A> controller = Robolectric.buildActivity(activity, intent).setup().visible();
        opened.add(controller);
        // Runs the work posted while the screen was created.
        idle();
        return controller.get();
    }

    /**
     * Lets the next click through the screen's (or helper's) guard against double clicks.
     */
    public static void clickAgain(Class<?> guard) throws ReflectiveOperationException {
        java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target. A last click time of 0 makes the guard's
        // last click seem long past.
        last.setLong(null, 0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (the server stand-in answers on other threads).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Wall-clock deadline of 10 s. A condition already true returns after one idle, without
        // sleeping.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so one last try happens even past the deadline.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The first shown TextView whose text is the given text, or null.
     */
    public static TextView findText(View root, String text) {
        // Only shown views count, and the text must match whole, not as a part. The search is
        // depth first, in child order.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /**
     * The text of the last toast (the app's toasts are a custom view holding a TextView), or null.
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with no custom view is read as plain toast text.
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        View view = toast.getView();
        // Follows only the first child down, so the toast's text must be its first leaf.
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
