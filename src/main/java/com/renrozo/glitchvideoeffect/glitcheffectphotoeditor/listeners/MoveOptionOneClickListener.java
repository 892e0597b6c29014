/*
 * Saves MoveOption 1 in the default shared preferences and then applies move option (2, 1) to the
 * main activity.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

public class MoveOptionOneClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MoveOptionOneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // apply updates the value in memory at once and writes it to disk in the background.
        PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext())
                .edit()
                .putInt("MoveOption", 1)
                .apply();
        // The first argument is 2 in all three MoveOption listeners; this one passes 1 as the
        // second.
        activity.applyMoveOption(2, 1);
    }
}
