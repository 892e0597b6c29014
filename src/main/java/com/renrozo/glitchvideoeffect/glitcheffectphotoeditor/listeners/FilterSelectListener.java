/*
 * Applies a choice from the camera activity's filter list. It logs the position, resets the shared
 * seek bar to 50, stores the position in a static field and refreshes the adapter. Then it clears
 * the filter, replaces it or adds it to the effect group.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.OnFrameSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.Logger;

public class FilterSelectListener implements OnFrameSelectListener {

    public final CameraActivity activity;

    public FilterSelectListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Effect effect) {
        Logger.log("position " + position);
        CameraActivity.seekBar.setProgress(50);
        CameraActivity.filterPosition = position;
        activity.refreshFilterAdapter();
        // Position 0 means no filter: the group is refreshed, the current filter is removed and
        // the field is set to null.
        if (position == 0) {
            activity.effectGroup.refresh();
            activity.effectGroup.removeEffect(activity.filterEffect);
            activity.filterEffect = null;
        } else if (activity.filterEffect != null) {
            activity.previousFilterEffect = activity.filterEffect;
            activity.filterEffect = effect;
            // While hand touch is on, only the fields change and the group is left alone, because
            // HandTouchToggleListener removed the filter when it turned hand touch on.
            if (activity.handTouchEnabled) {
                return;
            }
            activity.effectGroup.removeEffect(activity.previousFilterEffect);
            activity.effectGroup.addEffect(activity.filterEffect);
        } else {
            // No filter was set, so previousFilterEffect becomes null and the new effect is simply
            // appended.
            activity.previousFilterEffect = activity.filterEffect;
            activity.filterEffect = effect;
            activity.effectGroup.addEffect(activity.filterEffect);
        }
    }
}
