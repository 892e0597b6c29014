/*
 * This spreads the editor's frames apart as a seek bar is dragged. The bar's progress, centred by
 * subtracting 100, becomes an absolute position for the outer frames. Inner frames get a fraction
 * of that value, and a middle frame is pinned at zero. The direction option and frame count are
 * read from preferences when a touch starts and held until the next touch, so each progress change
 * only does arithmetic and view moves.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.widget.SeekBar;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

public class MoveSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    /**
     * This is the direction option read at touch start: 1 moves frames along x, 2 along y and 3
     * along both. Any other value makes progress changes do nothing, including the 0 a new
     * instance starts with.
     */
    public int moveOption;

    public MoveSeekBarListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Because these are read once per drag, a frame count changed in the middle of a drag only
     * takes effect on the next touch.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The defaults 1 and 2 apply when the keys have never been saved. The frame count is kept
        // on the activity rather than in this listener.
        this.moveOption = this.activity.preferences.getInt("MoveOption", 1);
        this.activity.trackingFrameCount = this.activity.preferences.getInt("FrameCount", 2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 100 is the rest point: progress 160 gives 60 and progress 40 gives -60. The
        // frames array must hold at least trackingFrameCount views.
        int i = progress - 100;
        switch (this.moveOption) {
            case 1:
                // Frame 0 gets i and the last frame gets -i, so the outer pair move the same
                // distance in opposite directions.
                switch (this.activity.trackingFrameCount) {
                    case 2:
                        this.activity.frameViews[0].setX((float) i);
                        this.activity.frameViews[1].setX((float) (-i));
                        return;
                    case 3:
                        this.activity.frameViews[0].setX((float) i);
                        this.activity.frameViews[1].setX(0.0f);
                        this.activity.frameViews[2].setX((float) (-i));
                        return;
                    case 4:
                        this.activity.frameViews[0].setX((float) i);
                        // Integer division truncates toward zero: i = 60 gives 60, 20, -20, -60,
                        // and i = -7 gives -7, -2, 2, 7.
                        this.activity.frameViews[1].setX((float) (i / 3));
                        this.activity.frameViews[2].setX((float) ((-i) / 3));
                        this.activity.frameViews[3].setX((float) (-i));
                        return;
                    case 5:
                        this.activity.frameViews[0].setX((float) i);
                        // With i = 61, the five frames get 61, 30, 0, -30, -61, and the middle
                        // frame stays at zero.
                        this.activity.frameViews[1].setX((float) (i / 2));
                        this.activity.frameViews[2].setX(0.0f);
                        this.activity.frameViews[3].setX((float) ((-i) / 2));
                        this.activity.frameViews[4].setX((float) (-i));
                        return;
                    // Frame counts outside 2 to 5 leave every frame where it was.
                    default:
                        return;
                }
            case 2:
                switch (this.activity.trackingFrameCount) {
                    case 2:
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY((float) (-i));
                        return;
                    case 3:
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY(0.0f);
                        this.activity.frameViews[2].setY((float) (-i));
                        return;
                    case 4:
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY((float) (i / 3));
                        this.activity.frameViews[2].setY((float) ((-i) / 3));
                        this.activity.frameViews[3].setY((float) (-i));
                        return;
                    case 5:
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY((float) (i / 2));
                        this.activity.frameViews[2].setY(0.0f);
                        this.activity.frameViews[3].setY((float) ((-i) / 2));
                        this.activity.frameViews[4].setY((float) (-i));
                        return;
                    default:
                        return;
                }
            // Both axes take the same value, so each frame moves along a diagonal.
            case 3:
                switch (this.activity.trackingFrameCount) {
                    case 2:
                        this.activity.frameViews[0].setX((float) i);
                        this.activity.frameViews[1].setX((float) (-i));
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY((float) (-i));
                        return;
                    case 3:
                        this.activity.frameViews[0].setX((float) i);
                        this.activity.frameViews[1].setX(0.0f);
                        this.activity.frameViews[2].setX((float) (-i));
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY(0.0f);
                        this.activity.frameViews[2].setY((float) (-i));
                        return;
                    case 4:
                        this.activity.frameViews[0].setX((float) i);
                        this.activity.frameViews[1].setX((float) (i / 3));
                        this.activity.frameViews[2].setX((float) ((-i) / 3));
                        this.activity.frameViews[3].setX((float) (-i));
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY((float) (i / 3));
                        this.activity.frameViews[2].setY((float) ((-i) / 3));
                        this.activity.frameViews[3].setY((float) (-i));
                        return;
                    case 5:
                        this.activity.frameViews[0].setX((float) i);
                        this.activity.frameViews[1].setX((float) (i / 2));
                        this.activity.frameViews[2].setX(0.0f);
                        this.activity.frameViews[3].setX((float) ((-i) / 2));
                        this.activity.frameViews[4].setX((float) (-i));
                        this.activity.frameViews[0].setY((float) i);
                        this.activity.frameViews[1].setY((float) (i / 2));
                        this.activity.frameViews[2].setY(0.0f);
                        this.activity.frameViews[3].setY((float) ((-i) / 2));
                        this.activity.frameViews[4].setY((float) (-i));
                        return;
                    default:
                        return;
                }
            // Any other option ignores the bar.
            default:
                return;
        }
    }
}
