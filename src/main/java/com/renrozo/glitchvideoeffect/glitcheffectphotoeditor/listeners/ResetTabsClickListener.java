/*
 * On click, this returns the editor's tabs to the first tab, whichever one was open. The first
 * tab's content, button background and indicator are set to look selected. The second tab and the
 * extra panel are hidden, and their buttons and indicators are reset.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Color;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

public class ResetTabsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ResetTabsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.firstTabContent.setVisibility(View.VISIBLE);
        this.activity.firstTabButton.setBackgroundResource(R.drawable.button_bg_one);
        this.activity.secondTabButton.setBackgroundResource(R.drawable.button_bg);
        this.activity.extraTabButton.setBackgroundResource(R.drawable.button_bg_filter);
        // The first indicator gets the highlight colour and the other two get black, so exactly
        // one tab looks selected.
        this.activity.firstTabIndicator.setBackgroundColor(Color.parseColor("#ffff7c00"));
        this.activity.secondTabIndicator.setBackgroundColor(Color.parseColor("#000000"));
        this.activity.extraTabIndicator.setBackgroundColor(Color.parseColor("#000000"));
        this.activity.secondTabContent.setVisibility(View.GONE);
        this.activity.extraPanel.setVisibility(View.GONE);
    }
}
