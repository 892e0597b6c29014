/*
 * Applies the glitch effect picked from the gallery's effect list. Every pick resets the intensity
 * slider to 50 and refreshes the effect UI. Position 0 removes the current effect from the filter
 * group. Any other position either retargets the existing GlitchEffect to effectSources[position]
 * at intensity 0.5, or creates a new one and inserts it at index 2 of the filter group.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect.GlitchEffect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter.OnFrameSelectListener;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class GalleryEffectSelectListener implements OnFrameSelectListener {
    public final GallaryActivity activity;

    public GalleryEffectSelectListener(GallaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Effect effect) {
        GallaryActivity.selectedEffect = position;
        GallaryActivity.intensitySeekBar.setProgress(50);
        activity.updateEffectUi();
        if (position == 0) {
            activity.filterGroup.removeEffect(activity.currentEffect);
            activity.currentEffect = null;
        } else {
            if (activity.currentEffect != null) {
                activity.glitchEffect.setSource(activity.effectSources[position]);
                activity.glitchEffect.setIntensity(0.5f);
            } else {
                activity.glitchEffect = new GlitchEffect(activity, activity.effectSources[position]);
                activity.currentEffect = activity.glitchEffect;
                // When filtersLocked is set, the new effect is still kept as currentEffect but is
                // not inserted into the group.
                if (!activity.filtersLocked)
                    activity.filterGroup.addEffectAt(2, activity.glitchEffect);
            }
        }
    }
}
