package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media;

// SKELETON: to be written (issue 5).
public class MediaItem {
    public interface MediaItemListener {
        void onItemChanged(MediaItem item);
    }

    public interface Listener {
        void onMediaItem(MediaItem item);
    }
}
