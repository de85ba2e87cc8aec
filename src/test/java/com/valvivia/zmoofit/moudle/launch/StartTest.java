package com.valvivia.zmoofit.moudle.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvivia.zmoofit.HostsTestBase;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.greendao.MyOpenDBHelper;
import com.valvivia.zmoofit.db.greendao.dao.DaoMaster;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.fragment.DeviceFragment;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.fragment.HomeFragment;
import com.valvivia.zmoofit.moudle.launch.activity.GuidePageActivity;
import com.valvivia.zmoofit.moudle.launch.activity.LauncherActivity;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.moudle.mine.activity.PersonInfoActivity;
import com.valvivia.zmoofit.moudle.mine.fragment.MineFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.SportFragment;
import com.veldetra.sdk.config.BLEProtocolUtil;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The start: the app from the manifest, its launcher from the package manager, the consents, the
 * first-run screens and the main screen with its four tabs. Drawn as the start runner draws them
 * (LaunchApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends HostsTestBase {

    private static final Class<?>[] PAGES = {HomeFragment.class, SportFragment.class, DeviceFragment.class, MineFragment.class};

    @Test
    public void firstRunConsentLeadsThroughGuideLoginAndProfileToMainWithFourTabs() {
        Activity launcher = launch();
        confirm(awaitDialog());
        assertNull("navigated before the second consent", shadowOf(app).peekNextStartedActivity());
        assertFalse(AppLocalData.getInstance().isAgreed());
        confirm(awaitDialog());
        assertTrue(AppLocalData.getInstance().isAgreed());
        assertTrue(launcher.isFinishing());

        Activity guide = follow(GuidePageActivity.class);
        tap(guide, R.id.skipButton);
        Activity login = follow(LoginActivity.class);
        tap(login, R.id.pb);
        Activity profile = follow(PersonInfoActivity.class);
        tap(profile, R.id.od);
        assertFalse(AppLocalData.getInstance().isFirstInstallApp());
        assertFourTabs(follow(MainActivity.class));
    }

    /**
     * The same way in on a phone of 360 x 740 dp, each step a touch where the user's finger lands;
     * on each screen passed, every control and text the code uses has a size and lies on the screen
     * (or in a list or scroll view that brings it there).
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void eachStepFromTheStartIsTouchedOnAPhoneScreen() {
        launch();
        touch(awaitDialog(), R.id.Za);
        touch(awaitDialog(), R.id.Za);
        touch(follow(GuidePageActivity.class), R.id.skipButton);
        touch(follow(LoginActivity.class), R.id.pb);
        touch(follow(PersonInfoActivity.class), R.id.od);
        Activity main = follow(MainActivity.class);
        int[] tabs = {R.id.b8, R.id.W7, R.id.Z7, R.id.X7};
        for (int i = 0; i < tabs.length; i++) {
            touch(main, tabs[i]);
            assertShown(main, PAGES[(i + 1) % PAGES.length].asSubclass(Fragment.class));
        }
    }

    @Test
    public void laterRunGoesStraightToMain() {
        AppLocalData.getInstance().setAgreed(true);
        AppLocalData.getInstance().setFirstInstallApp(false);
        launch();
        assertTrue(advance(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000));
        assertTrue("a consent dialog was shown", ShadowDialog.getShownDialogs().isEmpty());
        assertFourTabs(follow(MainActivity.class));
    }

    @Test
    public void chosenTabOutlivesARecreate() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            tap(screen.get(), R.id.W7);
            MainActivity again = screen.recreate().get();     // e.g. the phone is turned
            idle();
            assertShown(again, DeviceFragment.class);
        } finally {
            screen.close();
        }
    }

    @Test
    public void cancellingEitherConsentFinishesWithoutNavigatingOrAgreeing() {
        Activity first = launch();
        cancel(awaitDialog());
        assertTrue(first.isFinishing());

        Activity second = launch();
        confirm(awaitDialog());
        cancel(awaitDialog());
        assertTrue(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AppLocalData.getInstance().isAgreed());
    }

    @Test
    public void anUpdateKeepsTheDataOfASchema20Database() {
        File file = app.getDatabasePath("v20.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        // schema 20's track table still held the heart rate
        old.execSQL("DROP TABLE GPS_DATA_ENTITY");
        old.execSQL("CREATE TABLE GPS_DATA_ENTITY (_id INTEGER PRIMARY KEY AUTOINCREMENT, TIME_STAMP INTEGER NOT NULL,"
                + " USER_ID INTEGER, LATITUDE REAL NOT NULL, LONGITUDE REAL NOT NULL, ALTITUDE REAL NOT NULL, TIME INTEGER NOT NULL, HR INTEGER)");
        old.execSQL("INSERT INTO GPS_DATA_ENTITY (TIME_STAMP, LATITUDE, LONGITUDE, ALTITUDE, TIME, HR) VALUES (1700000000, 22.5, 114.0, 10, 1700000000, 96)");
        new DaoMaster(old).newSession().getStepEntityDao().insert(new StepEntity(null, 1700000000L, -1, 5000, 0, 0f, 0f, "[5000]"));
        old.setVersion(20);
        old.close();

        DaoSession session = new DaoMaster(new MyOpenDBHelper(app, "v20.db").getWritableDatabase()).newSession();
        assertEquals(1, session.getStepEntityDao().count());
        assertEquals(1, session.getGpsDataEntityDao().count());
        assertEquals(1, session.getSportHrEntityDao().count());
    }

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        return start(LauncherActivity.class, intent);
    }

    /** The screen the app started next, set up; it must be of this class. */
    private Activity follow(Class<? extends Activity> expected) {
        assertTrue("no " + expected.getSimpleName(), advance(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    private Dialog awaitDialog() {
        assertTrue("no consent dialog", advance(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog's confirm (right) or cancel (left) view, as the user does. */
    private void confirm(Dialog dialog) {
        dialog.findViewById(R.id.Za).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void cancel(Dialog dialog) {
        dialog.findViewById(R.id.V9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the screen, then touches the middle of its view with this id; a dialog touched closes. */
    private static void touch(Object screen, int id) {
        View root = screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : ((Activity) screen).getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        checkFits(root, false, faults);
        assertTrue(screen.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
        View view = shownView(root, id);
        assertTrue("no " + root.getResources().getResourceEntryName(id), view != null);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertFalse("the touch did not close the dialog", screen instanceof Dialog && ((Dialog) screen).isShowing());
    }

    /** Each shown control (clicked, or a text with words) has a size and, outside lists and scroll views, lies whole on the screen. */
    private static void checkFits(View view, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = view.getId() != View.NO_ID && (view.hasOnClickListeners()
                || view instanceof TextView && ((TextView) view).getText().length() > 0);
        Rect shown = new Rect();
        if (control && (view.getWidth() == 0 || view.getHeight() == 0 || !scrolled
                && !(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()))) {
            faults.add(view.getResources().getResourceEntryName(view.getId()) + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof AdapterView || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkFits(((ViewGroup) view).getChildAt(i), scrolls, faults);
            }
        }
    }

    /** Taps the view with this id that is shown (a pager holds one per page). */
    private static void tap(Activity activity, int id) {
        View view = shownView(activity.getWindow().getDecorView(), id);
        assertTrue(view != null && view.performClick());
        idle();
    }

    /** Home shows first; each tab shows its own page. */
    private static void assertFourTabs(Activity main) {
        assertShown(main, HomeFragment.class);
        tap(main, R.id.b8);
        assertShown(main, SportFragment.class);
        tap(main, R.id.W7);
        assertShown(main, DeviceFragment.class);
        tap(main, R.id.Z7);
        assertShown(main, MineFragment.class);
        tap(main, R.id.X7);
        assertShown(main, HomeFragment.class);
    }

    private static void assertShown(Activity main, Class<? extends Fragment> page) {
        for (Class<?> each : PAGES) {
            Fragment fragment = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(each.getSimpleName());
            if (each == page) {
                assertTrue(page.getSimpleName(), fragment != null && fragment.isVisible() && fragment.getView().isShown());
            } else {
                assertTrue(each.getSimpleName() + " shown with " + page.getSimpleName(), fragment == null || !fragment.isVisible());
            }
        }
    }

    /**
     * Runs the main looper, 50 ms of its time a step, until the condition holds or this much real
     * time has passed (the start-up tasks also run on a thread of their own).
     */
    private static boolean advance(BooleanSupplier done, long realMillis) {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(realMillis);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
