/*
 * Robolectric tests of the theme package. The first two tests start activities through
 * `Start.open`, once from the package's launch intent and once from an explicit intent naming the
 * launcher's `MainActivity`, and check which class comes up. The third checks that every id in `R`
 * round-trips to a resource of its name and type and loads. The fourth checks that four state-list
 * drawables pick the expected part for each state.
 */
package name.welbeza.biglauncher.theme.emerald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmeraldTest {
    /**
     * Taken from the Robolectric application and shared by the first three tests to resolve
     * intents and fetch the package's resources.
     */
    private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

    @Test
    public void launchIntentOpensTheThemeWithItsLabelAndNoContent() throws Exception {
        Activity activity = Start.open(packageManager, packageManager.getLaunchIntentForPackage(Start.PACKAGE));
        assertSame(MainActivity.class, activity.getClass());
        assertEquals(activity.getString(R.string.applicationName), activity.getTitle().toString());
        assertNotNull(activity.getActionBar());
        // No children under the content frame means the activity puts no views of its own there.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void explicitIntentOpensTheLauncherActivity() throws Exception {
        // The class is named as a string, so the package manager must resolve it before
        // `Start.open` loads it with `Class.forName`.
        Intent intent = new Intent().setClassName(Start.PACKAGE, "name.welbeza.biglauncher.MainActivity");
        assertSame(name.welbeza.biglauncher.MainActivity.class, Start.open(packageManager, intent).getClass());
    }

    @Test
    public void everyIdInRLeadsToAResourceOfItsNameAndType() throws Exception {
        Resources resources = packageManager.getResourcesForApplication(Start.PACKAGE);
        // Each nested class, such as `R.drawable`, holds static int ids, which is why
        // `getInt(null)` reads them without an instance.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                // The reverse lookup by name and type must give back the same id, so two entries
                // sharing a name and type would fail here.
                assertEquals(id, resources.getIdentifier(field.getName(), type.getSimpleName(), Start.PACKAGE));
                // A color id is only loaded, since an int result cannot be null; a missing color
                // throws instead.
                if (type == R.color.class) {
                    resources.getColor(id, null);
                } else if (type == R.drawable.class) {
                    assertNotNull(resources.getDrawable(id, null));
                } else {
                    assertNotNull(resources.getString(id));
                }
            }
        }
    }

    @Test
    public void stateListsShowThePartOfEachState() {
        // Indexed by part position minus one: the first part is enabled, the second enabled and
        // pressed, and the third has no states, so it is disabled.
        int[][] states = {{android.R.attr.state_enabled}, {android.R.attr.state_enabled, android.R.attr.state_pressed}, {}};
        // Each row is a state-list drawable followed by its expected parts in the order of
        // `states`. Rows with three entries check only the first two states.
        int[][] cases = {
            {R.drawable.btn_default_light, R.drawable.btn_default_normal_light, R.drawable.btn_default_pressed_light, R.drawable.btn_default_disable_light},
            {R.drawable.edit_text_light, R.drawable.textfield_default_light, R.drawable.textfield_pressed_light, R.drawable.textfield_disabled_light},
            {R.drawable.btn_home_light, R.drawable.btn_home_normal_light, R.drawable.btn_home_pressed_light},
            {R.drawable.btn_message_sent_light, R.drawable.btn_message_sent_normal_light, R.drawable.btn_message_sent_selected_light},
        };
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (int[] parts : cases) {
            Drawable list = resources.getDrawable(parts[0], null);
            for (int i = 1; i < parts.length; i++) {
                list.setState(states[i - 1]);
                // `getCurrent` is the child chosen for the state, and its shadow records the
                // resource it was inflated from. For example, the first row at i = 2 sets enabled
                // and pressed and expects `btn_default_pressed_light`.
                assertEquals(parts[i], shadowOf(list.getCurrent()).getCreatedFromResId());
            }
        }
    }
}
