/*
 * Selects the first of three tabs in the main activity. It hides the extra panel, gives each tab
 * button its own background, colours the first indicator and blacks out the other two, and shows
 * only the first tab's content.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Color;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

public class FirstTabClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FirstTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.extraPanel.setVisibility(View.GONE);

        activity.extraTabButton.setBackgroundResource(2131165429);
        activity.firstTabButton.setBackgroundResource(2131165403);
        activity.secondTabButton.setBackgroundResource(2131165395);
        activity.extraTabIndicator.setBackgroundColor(Color.parseColor("#000000"));
        // Only the first tab's indicator gets the accent colour; the other two indicators are
        // black.
        activity.firstTabIndicator.setBackgroundColor(Color.parseColor("#ffff7c00"));
        activity.secondTabIndicator.setBackgroundColor(Color.parseColor("#000000"));


        // The second tab's content is hidden; the extra panel was already hidden above.
        activity.firstTabContent.setVisibility(View.VISIBLE);
        activity.secondTabContent.setVisibility(View.GONE);

    }
}
