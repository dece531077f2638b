/*
 * Drives the app under Robolectric the way a user would. launch resolves the launcher activity,
 * tap clicks a view, and follow starts the intent that the previous screen recorded, so mainMenu,
 * menuScreen and manualSection walk from the start screen to deeper screens. Each follow needs a
 * tap before it that made the screen start something. Before every test the preferences singleton
 * and the captured log are reset, and the log checks depend on that. texts flattens a view tree
 * into its visible strings for assertions.
 */
package com.pribeto.zombieinfo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribeto.zombieinfo.utils.ZombieInfoPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, from the manifest's launcher, and follows the activities that
 * each screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshPreferences() throws Exception {
        // The preferences singleton would otherwise keep the store of an earlier test's app.
        Field instance = ZombieInfoPreferences.class.getDeclaredField("instance");
        // The field is private. Setting it to null makes the next getInstance build a new object
        // on the current test's application.
        instance.setAccessible(true);
        instance.set(null, null);
        // flurryEvents reads the captured log, so clearing it keeps an earlier test's events out
        // of its list.
        ShadowLog.clear();
    }

    /** Resolves the MAIN/LAUNCHER intent from the manifest and starts that activity. */
    public static Activity launch() throws Exception {
        // The package restriction limits resolution to this app's own manifest entries.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no launcher activity in the manifest", info);
        // The resolved class is set as the component so that start can load it by name.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /** Starts the activity that the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // Only explicit intents work here: an intent without a component gives null from
        // getComponent and fails on this line.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the returned activity has
        // run its start-up code and its views exist.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given screen last asked for, or fails when it asked for none. */
    public static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // screen needs another tap first.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", next);
        return start(next);
    }

    /** Taps the view with the given id on the screen. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    /** Launches the app and picks a network on the start screen: the main menu that opens. */
    public static Activity mainMenu(int networkButton) throws Exception {
        Activity start = launch();
        tap(start, networkButton);
        return follow(start);
    }

    /** From the start screen: network, then the main menu's button: the screen that opens. */
    public static Activity menuScreen(int networkButton, int menuButton) throws Exception {
        Activity main = mainMenu(networkButton);
        tap(main, menuButton);
        return follow(main);
    }

    /** From the start screen: network, main menu, manual, then the section's button. */
    public static Activity manualSection(int networkButton, int sectionButton) throws Exception {
        Activity manual = menuScreen(networkButton, R.id.btn_manual);
        tap(manual, sectionButton);
        return follow(manual);
    }

    /** What the analytics stand-in was told, one line per call. */
    public static List<String> flurryEvents() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
            if (item.type == Log.INFO && !item.msg.startsWith("on"))
                events.add(item.msg);
        return events;
    }

    /** Every text shown by the views under the given one, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // Hidden and empty TextViews are skipped. Button extends TextView, so button labels such
        // as "OK" appear too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    public static List<String> texts(Activity activity) {
        // Starting from the decor view covers the whole window, not only the content view.
        return texts(activity.getWindow().getDecorView());
    }
}
