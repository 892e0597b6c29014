/*
 * Applies a choice from the camera activity's glitch list. It stores the position in a static
 * field, resets the seek bar to 50 and refreshes the adapter. Then it clears, retargets or creates
 * the glitch effect; once created, glitchEffect and currentGlitch refer to the same object.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.OnFrameSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect.GlitchEffect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class GlitchEffectSelectListener implements OnFrameSelectListener {

    public final CameraActivity activity;

    public GlitchEffectSelectListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Effect effect) {
        CameraActivity.glitchPosition = position;
        CameraActivity.seekBar.setProgress(50);
        activity.refreshGlitchAdapter();
        if (position == 0) {
            // Position 0 removes the glitch and nulls glitchEffect, but currentGlitch still holds
            // the old object.
            activity.effectGroup.removeEffect(activity.glitchEffect);
            activity.glitchEffect = null;
        } else if (activity.glitchEffect != null) {
            // An existing glitch is reused, with only its source and intensity changed, so its
            // place in the group stays the same. Intensity 0.5 pairs with the seek bar progress of
            // 50.
            activity.currentGlitch.setSource(activity.glitchResources[position]);
            activity.currentGlitch.setIntensity(0.5f);
        } else {
            // glitchResources is indexed by list position, so it needs an entry for every position
            // the list can send.
            activity.currentGlitch = new GlitchEffect(activity, activity.glitchResources[position]);
            activity.glitchEffect = activity.currentGlitch;
            if (!activity.handTouchEnabled) {
                // It is inserted at index 2 rather than appended as filters are; with hand touch
                // on, it is only created and not added.
                activity.effectGroup.addEffectAt(2, activity.currentGlitch);
            }
        }
    }
}
