/*
 * Builds the settings screen in code, with a vibration checkbox and a lives list whose stored
 * values are the strings "5", "3" and "1". getInstance returns an object that is used only for
 * getLives. getLives reads the context's default shared preferences and turns the stored string
 * into a number.
 */
package com.quavirio.kdsexyball;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.quavirio.ifunapp9sexyball.R;

/**
 * The settings screen, built in code: vibration on or off, and 5, 3 or 1 lives.
 */
public class Preferences extends PreferenceActivity {

  private static final String KEY_DIFFICULTY = "key_difficulty";

  private Context context;

  public static Preferences getInstance(Context context) {
    Preferences preferences = new Preferences();
    preferences.context = context;
    return preferences;
  }

  public int getLives() {
    // Until a choice is made, the default "5" is used; the value is stored as a string, so
    // parseInt turns "3" into 3.
    return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_DIFFICULTY, "5"));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

    CheckBoxPreference vibrate = new CheckBoxPreference(this);
    vibrate.setKey("key_vibrate");
    vibrate.setTitle(R.string.settings_vibrate);
    vibrate.setSummary(R.string.settings_vibrate_summary);
    vibrate.setDefaultValue(true);
    screen.addPreference(vibrate);

    ListPreference difficulty = new ListPreference(this);
    difficulty.setKey(KEY_DIFFICULTY);
    difficulty.setTitle(R.string.settings_difficulty);
    difficulty.setDialogTitle(R.string.settings_difficulty);
    difficulty.setSummary(R.string.settings_difficulty_summary);
    difficulty.setEntries(new CharSequence[] { getString(R.string.settings_five_lives),
        getString(R.string.settings_three_lives), getString(R.string.settings_one_life) });
    // Entry values line up with the entries by index: five lives, three lives, one life.
    difficulty.setEntryValues(new CharSequence[] { "5", "3", "1" });
    difficulty.setDefaultValue("5");
    screen.addPreference(difficulty);

    setPreferenceScreen(screen);
  }
}
