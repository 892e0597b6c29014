/*
 * Saves MoveOption 2 in the default shared preferences and then applies move option (2, 3) to the
 * main activity.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

public class MoveOptionTwoClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MoveOptionTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // apply updates the value in memory at once and writes it to disk in the background.
        PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext())
                .edit()
                .putInt("MoveOption", 2)
                .apply();
        // The first argument is 2 in all three MoveOption listeners; this one passes 3 as the
        // second.
        activity.applyMoveOption(2, 3);
    }
}
