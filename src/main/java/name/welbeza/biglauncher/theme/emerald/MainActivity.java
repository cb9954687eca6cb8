/*
 * Another empty Activity subclass, in the emerald package, relying entirely on the inherited
 * Activity lifecycle defaults.
 */
package name.welbeza.biglauncher.theme.emerald;

import android.app.Activity;

public class MainActivity extends Activity {

}
