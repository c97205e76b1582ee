// Stand-in for androidx.preference's PreferenceManager as a minified build names it:
// a(context) gives the default shared preferences, from the framework's PreferenceManager.
package l0;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class b_2 {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
