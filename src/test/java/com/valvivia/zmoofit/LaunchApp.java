package com.valvivia.zmoofit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app the way Android does and walks its first run as a user would: the Application
 * from the manifest, the launcher activity from the package manager, both privacy consents, the
 * guide, the login (skipped) and the profile, until the main screen. Prints the view tree of the
 * screen it reaches and, with -Dlaunch.shot=/abs/path.png, saves a picture of it. The replacement
 * vendor server runs in-process (HostsTestBase) and a stand-in watch "ZW01" is in range.
 * -Dlaunch.log=true shows the app's log. Not a test: run it with {@code mvn -q test -Dtest=LaunchApp}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LaunchApp extends HostsTestBase {

    /** The screens that wait for the user, and the view the user taps there. */
    private static final Map<String, String> TAPS = new HashMap<>();

    static {
        TAPS.put("GuidePageActivity", "skipButton");
        TAPS.put("LoginActivity", "pb");
        TAPS.put("PersonInfoActivity", "od");
    }

    private ActivityController<? extends Activity> shown;

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("launch.log")) {
            // what App.onCreate logged before this method ran, then the rest as it comes
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                System.out.println("log " + item.type + "/" + item.tag + ": " + item.msg
                        + (item.throwable != null ? "\n" + android.util.Log.getStackTraceString(item.throwable) : ""));
            }
            ShadowLog.stream = System.out;
        }
        installWatch("ZW01", "C0:11:22:33:44:55");
        System.out.println("application: " + app.getClass().getName());

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(intent);
        Dialog tapped = null;
        String lastScreen = null;
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline) {
            StandInWatch.pump(200);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    current = start(next);
                } else {
                    System.out.println("intent:      " + next + " (outside the app, not followed)");
                }
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != tapped && dialog.isShowing()) {
                // a consent dialog: its confirm view
                View confirm = dialog.findViewById(R.id.Za);
                if (confirm != null) {
                    System.out.println("confirm:     " + quoted(dialog.findViewById(R.id.bc)) + quoted(dialog.findViewById(R.id.O8)));
                    tapped = dialog;
                    confirm.performClick();
                    continue;
                }
            }
            String screen = current.getClass().getSimpleName();
            if (TAPS.containsKey(screen) && !screen.equals(lastScreen)) {
                lastScreen = screen;
                View view = find(current.getWindow().getDecorView(), TAPS.get(screen));
                System.out.println("tap:         " + screen + " " + TAPS.get(screen));
                view.performClick();
                continue;
            }
            if (current instanceof MainActivity) {
                StandInWatch.pump(2000);
                break;
            }
        }
        System.out.println("reached:     " + current.getClass().getName());
        View decor = current.getWindow().getDecorView();
        print(decor, "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog over it:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        String shot = System.getProperty("launch.shot");
        if (shot != null && !shot.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved:       " + shot + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }
        if (!(current instanceof MainActivity)) {
            throw new AssertionError("the start stopped at " + current.getClass().getName());
        }
    }

    /**
     * Starts the activity the intent names, as the system does: the screen on top pauses, the new
     * one comes up, then the old one stops, and is destroyed if it finished itself.
     */
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launched:    " + cls.getName());
        ActivityController<? extends Activity> previous = shown;
        if (previous != null) {
            previous.pause();
        }
        shown = Robolectric.buildActivity(cls, intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return shown.get();
    }

    private static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View found = shownView(root, id);
        return found != null ? found : root.findViewById(id);
    }

    private static String quoted(View view) {
        return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\" " : "";
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(view.getResources().getResourceName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" id=0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() == View.GONE) {
            line.append(" GONE");
        } else if (view.getVisibility() == View.INVISIBLE) {
            line.append(" INVISIBLE");
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
