package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Color;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

/**
 * Selects the second tab. This mirrors FirstTabClickListener with the highlight and content
 * visibility swapped.
 */
public class SecondTabClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SecondTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.extraPanel.setVisibility(View.GONE);

        activity.extraTabButton.setBackgroundResource(2131165429);
        activity.firstTabButton.setBackgroundResource(2131165404);
        activity.secondTabButton.setBackgroundResource(2131165394);
        activity.extraTabIndicator.setBackgroundColor(Color.parseColor("#000000"));
        activity.firstTabIndicator.setBackgroundColor(Color.parseColor("#000000"));
        activity.secondTabIndicator.setBackgroundColor(Color.parseColor("#ffff7c00"));
        activity.firstTabContent.setVisibility(View.GONE);
        activity.secondTabContent.setVisibility(View.VISIBLE);


    }
}
