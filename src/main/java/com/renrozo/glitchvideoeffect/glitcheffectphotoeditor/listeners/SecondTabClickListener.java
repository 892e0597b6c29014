/*
 * Switches either the gallery screen or the photo editor to their second tab. Exactly one of the
 * two activity references is non-null, fixed by which constructor was used, and onClick branches
 * on that.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Color;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

/**
 * Selects the second tab of the gallery screen or of the photo editor, whichever it was made for.
 */
public class SecondTabClickListener  implements View.OnClickListener {

    /**
     * Null when built for MainActivity; the gallery branch is reached only when mainActivity is
     * null, so activity is non-null there.
     */
    private final GallaryActivity activity;
    public final MainActivity mainActivity;

    public SecondTabClickListener(GallaryActivity gallaryActivity) {
        activity = gallaryActivity;
        mainActivity = null;
    }

    public SecondTabClickListener(MainActivity activity) {
        this.activity = null;
        this.mainActivity = activity;
    }

    public void onClick(View v) {
        if (mainActivity != null) {
            onMainClick(mainActivity);
            return;
        }
        // currentTab is set before refreshTabs runs, so the refresh sees tab 1 as selected.
        activity.currentTab = 1;
        activity.firstTabIndicator.setVisibility(View.GONE);
        activity.secondTabIndicator.setVisibility(View.VISIBLE);
        activity.secondTabContainer.setVisibility(View.VISIBLE);
        activity.firstTabContainer.setVisibility(View.GONE);
        // The tab lists are swapped after refreshTabs and before loadSecondTab fills the second
        // list.
        activity.refreshTabs();
        activity.firstTabList.setVisibility(View.GONE);
        activity.secondTabList.setVisibility(View.VISIBLE);
        activity.loadSecondTab();
    }

    /**
     * Selects the photo editor's second tab. This mirrors FirstTabClickListener with the highlight
     * and content visibility swapped.
     */
    private void onMainClick(MainActivity activity) {
        // The extra panel is hidden so that only the second tab's content is shown.
        activity.extraPanel.setVisibility(View.GONE);

        // All three buttons get a background resource on every click, so the result does not
        // depend on which tab was selected before.
        activity.extraTabButton.setBackgroundResource(2131165429);
        activity.firstTabButton.setBackgroundResource(2131165404);
        activity.secondTabButton.setBackgroundResource(2131165394);
        activity.extraTabIndicator.setBackgroundColor(Color.parseColor("#000000"));
        activity.firstTabIndicator.setBackgroundColor(Color.parseColor("#000000"));
        // Only the second tab's indicator gets the highlight color; the other two are set to
        // black.
        activity.secondTabIndicator.setBackgroundColor(Color.parseColor("#ffff7c00"));
        activity.firstTabContent.setVisibility(View.GONE);
        activity.secondTabContent.setVisibility(View.VISIBLE);
    }
}
