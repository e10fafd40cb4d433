/*
 * Lazily creates one shared wrapper around a private SharedPreferences file. Only the Context
 * passed to the first getInstance call is used.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

  public static SharedPrefs instance;
  public SharedPreferences preferences;

  public SharedPrefs(Context context) {
    preferences = context.getSharedPreferences("SSSPPP", Context.MODE_PRIVATE);
  }

  public static SharedPrefs getInstance(Context context) {
    if (instance == null) instance = new SharedPrefs(context);
    return instance;
  }
}
