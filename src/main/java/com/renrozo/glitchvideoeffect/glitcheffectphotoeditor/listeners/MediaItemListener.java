/*
 * Connects the gallery screen to MediaItem.Listener callbacks. onMediaItem has an empty body, so a
 * delivered item changes nothing.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media.MediaItem;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class MediaItemListener implements MediaItem.Listener {
    public final GallaryActivity activity;

    public MediaItemListener(GallaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaItem(MediaItem item) {
    }
}
