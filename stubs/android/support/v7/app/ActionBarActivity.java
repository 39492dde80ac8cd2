// Stand-in for the support library's ActionBarActivity, which no registry here serves: a plain
// Activity, since MainActivity calls only Activity's own members.
package android.support.v7.app;

import android.app.Activity;

/**
 * The library version extends FragmentActivity.
 */
public class ActionBarActivity extends Activity {
}
