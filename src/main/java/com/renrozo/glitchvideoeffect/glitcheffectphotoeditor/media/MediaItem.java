package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * The video being edited: its path and the player that plays it, looping, into a surface.
 * Listener hears once the player is ready (size and duration known); MediaItemListener hears of
 * every change of the playing state.
 */
public class MediaItem implements MediaPlayer.OnPreparedListener {
    public interface MediaItemListener {
        void onItemChanged(MediaItem item);
    }

    public interface Listener {
        void onMediaItem(MediaItem item);
    }

    public final String path;
    public MediaPlayer player;
    public int width, height, duration;
    public boolean prepared, playing;
    public float volume = 1f;
    public MediaItemListener itemListener;
    public Listener listener;

    public MediaItem(String path) {
        this.path = path;
    }

    /** Starts playing the video into surface once the player is prepared; later, moves it there. */
    public void play(Surface surface) throws IOException {
        if (player != null) {
            player.setSurface(surface);
            return;
        }
        player = new MediaPlayer();
        player.setDataSource(path);
        player.setSurface(surface);
        player.setLooping(true);
        player.setVolume(volume, volume);
        player.setOnPreparedListener(this);
        player.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        width = mp.getVideoWidth();
        height = mp.getVideoHeight();
        duration = mp.getDuration();
        prepared = true;
        if (listener != null) {
            listener.onMediaItem(this);
        }
        resume();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void pause() {
        if (playing) {
            player.pause();
            playing = false;
            changed();
        }
    }

    public void resume() {
        if (prepared && !playing) {
            player.start();
            playing = true;
            changed();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
            playing = false;
            changed();
        }
    }

    private void changed() {
        if (itemListener != null) {
            itemListener.onItemChanged(this);
        }
    }
}
