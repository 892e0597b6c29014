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
        this.activity.tabPanelOne.setVisibility(View.VISIBLE);
        this.activity.tabButtonOne.setBackgroundResource(R.drawable.button_bg_one);
        this.activity.tabButtonTwo.setBackgroundResource(R.drawable.button_bg);
        this.activity.filterTabButton.setBackgroundResource(R.drawable.button_bg_filter);
        this.activity.tabIndicatorOne.setBackgroundColor(Color.parseColor("#ffff7c00"));
        this.activity.tabIndicatorTwo.setBackgroundColor(Color.parseColor("#000000"));
        this.activity.tabIndicatorThree.setBackgroundColor(Color.parseColor("#000000"));
        // 8 equals View.GONE, so these panels take no layout space.
        this.activity.tabPanelTwo.setVisibility(8);
        this.activity.tabPanelThree.setVisibility(8);
    }
}
