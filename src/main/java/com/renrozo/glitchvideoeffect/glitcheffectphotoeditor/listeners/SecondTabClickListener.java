package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class SecondTabClickListener  implements View.OnClickListener {

    private final GallaryActivity activity;

    public SecondTabClickListener(GallaryActivity gallaryActivity) {
        activity = gallaryActivity;
    }

    public void onClick(View v) {
        // currentTab 1 marks the second tab. It is set before refreshTabs() and loadSecondTab()
        // run.
        activity.currentTab = 1;
        // Indicators, containers and lists are swapped in pairs so only one tab shows.
        activity.firstTabIndicator.setVisibility(View.GONE);
        activity.secondTabIndicator.setVisibility(View.VISIBLE);
        activity.secondTabContainer.setVisibility(View.VISIBLE);
        activity.firstTabContainer.setVisibility(View.GONE);
        activity.refreshTabs();
        activity.firstTabList.setVisibility(View.GONE);
        activity.secondTabList.setVisibility(View.VISIBLE);
        activity.loadSecondTab();
    }
}
