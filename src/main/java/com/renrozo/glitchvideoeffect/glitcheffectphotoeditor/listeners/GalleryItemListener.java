/*
 * Receives MediaItem change callbacks for the gallery screen; onItemChanged has an empty body, so
 * item changes trigger no update.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media.MediaItem;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class GalleryItemListener implements MediaItem.MediaItemListener {

    private final GallaryActivity activity;

    public GalleryItemListener(GallaryActivity gallaryActivity) {
        activity = gallaryActivity;
    }

    @Override
    public void onItemChanged(MediaItem item) {

    }
}
