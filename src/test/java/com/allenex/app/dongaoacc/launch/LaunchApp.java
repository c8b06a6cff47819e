/*
 * Opens the manifest's launcher Activity against a freshly started StubServer and follows the
 * screens the app starts by itself, at most five, stopping as soon as one starts nothing. For each
 * screen, and for a dialog still showing over it, show() prints the visible view tree and writes a
 * PNG under target/launch. Native graphics mode is what lets draw() put real pixels into the
 * bitmap.
 */
package com.allenex.app.dongaoacc.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenex.stub.server.StubServer;
import com.allenex.test.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a launcher would, against the backend stand-in: opens the manifest's launcher
 * Activity, follows the screens the app opens by itself, and for each prints its view tree and saves a
 * screenshot under target/launch. Run with: mvn -B -ntp test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("Backend stand-in: " + server.url() + " (dongao.server)");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cap of five keeps the loop finite when screens keep starting one another. intent
        // turns null once a screen starts nothing.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            // The 1.5 s real-time sleep gives background requests time to answer before
            // Screens.idle() runs the work they post.
            Thread.sleep(1500);
            Screens.idle();
            show(cls.getSimpleName(), activity.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen, so it is shown only while it is
            // still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(cls.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            // Takes, and removes, the Intent the current screen started; null ends the walk.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        dump(root, "");
        // Both sizes are raised to at least 1 because createBitmap rejects zero. A view with no
        // layout yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by the Activity's simple name plus "-dialog" for its dialog, so a rerun
        // overwrites them. mkdirs creates target/launch the first time.
        File out = new File("target/launch", name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with its id entry name,
     * size and any text. A view that is invisible or gone is skipped together with its whole
     * subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry, such as a generated one, throws here. The id is then
            // left off the line.
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
            }
        }
        // Only non-empty TextView text is quoted onto the line.
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " [" + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
