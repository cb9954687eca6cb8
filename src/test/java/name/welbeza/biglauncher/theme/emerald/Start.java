/*
 * Opens the theme package through its launch intent, then explicitly by the launcher
 * `MainActivity` class name, and prints what each intent yields. It then looks up each resource
 * listed in the `theme.items` property and prints its id and value. `open` is shared with
 * `EmeraldTest`, which also reuses `PACKAGE`.
 */
package name.welbeza.biglauncher.theme.emerald;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app as the home screen does, then reads the theme as a launcher does.
 * Run by {@code mvn -q test -Dtest=Start [-Dtheme.items=type/name,...]}; a plain {@code mvn test} leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Used for intent targets and for every resource lookup.
     */
    static final String PACKAGE = "name.welbeza.biglauncher.theme.emerald";

    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        open(packageManager, packageManager.getLaunchIntentForPackage(PACKAGE));
        open(packageManager, new Intent().setClassName(PACKAGE, "name.welbeza.biglauncher.MainActivity"));

        Resources resources = packageManager.getResourcesForApplication(PACKAGE);
        // Without the property the list holds one empty item. The check below skips it, as well as
        // the empty entries left by doubled or trailing commas.
        for (String item : System.getProperty("theme.items", "").split(",")) {
            if (item.isEmpty()) {
                continue;
            }
            int slash = item.indexOf('/');
            // An item with no slash gives -1, clamped to 0, so the type is empty and the whole
            // item is the name. "color/accent" gives type "color" and name "accent", while
            // "accent" gives type "" and name "accent".
            String type = item.substring(0, Math.max(slash, 0));
            int id = resources.getIdentifier(item.substring(slash + 1), type, PACKAGE);
            // `getIdentifier` returns 0 when no resource matches the name and type.
            if (id == 0) {
                System.out.println(item + ": the theme has no such resource");
                continue;
            }
            Object value;
            if (type.equals("color")) {
                // The color is printed as eight hex digits, alpha first; for example 0xFF00FF00
                // prints #FF00FF00.
                value = String.format("#%08X", resources.getColor(id, null));
            } else if (type.equals("drawable")) {
                Drawable drawable = resources.getDrawable(id, null);
                // A drawable without an intrinsic size reports -1 for it, so "-1x-1" can appear.
                value = drawable.getClass().getSimpleName() + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
            } else {
                value = resources.getString(id);
            }
            System.out.printf("%s = 0x%08x: %s%n", item, id, value);
        }
    }

    /** Starts the activity that the intent resolves to and prints it; returns null, and starts nothing, where it resolves to nothing. */
    static Activity open(PackageManager packageManager, Intent intent) throws ClassNotFoundException {
        // `getLaunchIntentForPackage` may return null, so a null intent is reported like one that
        // resolves to nothing.
        ResolveInfo info = intent == null ? null : packageManager.resolveActivity(intent, 0);
        if (info == null) {
            System.out.println(intent + " resolves to nothing");
            return null;
        }
        // `asSubclass` throws if the resolved class is not an `Activity`.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // `setup` takes the activity through create, start, resume and making it visible, so its
        // title and content are ready to read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println(type.getName() + ": title \"" + activity.getTitle() + "\", " + content.getChildCount() + " views in its content");
        return activity;
    }
}
