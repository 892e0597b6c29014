/*
 * Swaps the frame overlay picked from the gallery's frame list. Each pick resets the slider to 50,
 * records the position in selectedFrame and refreshes the frame UI. Position 0 refreshes the group
 * and removes the current frameFilter. Any other position makes the given effect the frame,
 * keeping the previous one in previousFrameFilter.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.OnFrameSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.Logger;

public class GalleryFrameSelectListener implements OnFrameSelectListener {
    public final GallaryActivity activity;

    public GalleryFrameSelectListener(GallaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Effect effect) {
        Logger.log("posetion " + position);
        GallaryActivity.intensitySeekBar.setProgress(50);
        GallaryActivity.selectedFrame = position;
        activity.updateFrameUi();
        if (position == 0) {
            activity.filterGroup.refresh();
            activity.filterGroup.removeEffect(activity.frameFilter);
            activity.frameFilter = null;
        } else {
            if (activity.frameFilter != null) {
                activity.previousFrameFilter = activity.frameFilter;
                activity.frameFilter = effect;
                // With filtersLocked, the new frame is recorded but the group keeps the old one;
                // the no-frame branch below adds without checking the lock.
                if (activity.filtersLocked)
                    return;
                activity.filterGroup.removeEffect(activity.previousFrameFilter);
                activity.filterGroup.addEffect(activity.frameFilter);
            } else {
                activity.previousFrameFilter = activity.frameFilter;
                activity.frameFilter = effect;
                activity.filterGroup.addEffect(activity.frameFilter);
            }
        }
    }
}
