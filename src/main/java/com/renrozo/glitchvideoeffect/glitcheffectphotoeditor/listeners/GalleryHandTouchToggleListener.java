/*
 * Flips the gallery's hand-touch mode on each click, swapping the hand icon between on and off.
 * Turning it off first reapplies the last saved value for the current view mode. Turning it on
 * registers both the vertical and horizontal touch-end listeners with the touch helper, so a later
 * touch end reaches them.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class GalleryHandTouchToggleListener implements View.OnClickListener {
    public final GallaryActivity galleryActivity;
    public GalleryHandTouchToggleListener(GallaryActivity activity) {
        this.galleryActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (galleryActivity.handTouchEnabled) {
            // viewMode 1 restores lastVertical, and every other mode restores lastHorizontal,
            // before the flag is cleared.
            if (galleryActivity.viewMode == 1) {
                galleryActivity.applyVerticalValue(galleryActivity.lastVertical);

            } else {
                galleryActivity.applyHorizontalValue(galleryActivity.lastHorizontal);
            }

            galleryActivity.handTouchIcon.setImageResource(R.drawable.hand_off);
            galleryActivity.handTouchIcon.setPadding(15, 15, 15, 15);
            galleryActivity.handTouchEnabled = false;
        } else {
            galleryActivity.handTouchEnabled = true;
            galleryActivity.handTouchIcon.setImageResource(R.drawable.hand_on);
            galleryActivity.handTouchIcon.setPadding(15, 15, 15, 15);
            // Both listeners are registered whatever the viewMode is.
            galleryActivity.touchHelper.register(galleryActivity.verticalTouchEndListener);
            galleryActivity.touchHelper.register(galleryActivity.horizontalTouchEndListener);
        }
    }

}
