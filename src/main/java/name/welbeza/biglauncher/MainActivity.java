/*
 * Android activity subclass that declares no members, so it runs only the inherited Activity
 * behavior.
 */
package name.welbeza.biglauncher;

import android.app.Activity;

public class MainActivity extends Activity {

}
