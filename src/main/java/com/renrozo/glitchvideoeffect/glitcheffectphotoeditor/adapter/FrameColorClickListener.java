/*
 * Handles a tap on a FrameAdapter swatch. It tints the adapter's colorViews with the tapped pair,
 * alternating first and second colour across as many views as FrameCount names. Then it makes the
 * tapped row the selected one and rebinds every row. Because the count comes from the same
 * preference key and default as the swatch gradients, the tinted views mirror the stripes of the
 * swatch that was tapped.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.view.View;

public class FrameColorClickListener implements View.OnClickListener {
    public final int position;
    public final FrameAdapter adapter;

    public FrameColorClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(adapter.context);
        // Example: a count of 4 with pair {A, B} tints views 0 to 3 with A, B, A, B.
        int frameCount = preferences.getInt("FrameCount",2);
        switch (frameCount) {
            case 2:
                // MULTIPLY mode multiplies each pixel by the colour, so white areas take the
                // colour fully while dark areas stay dark.
                adapter.colorViews[0].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[1].setColorFilter(adapter.colorPairs[position][1],
                        PorterDuff.Mode.MULTIPLY);
                break;
            case 3:
                adapter.colorViews[0].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[1].setColorFilter(adapter.colorPairs[position][1],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[2].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                break;
            case 4:
                adapter.colorViews[0].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[1].setColorFilter(adapter.colorPairs[position][1],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[2].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[3].setColorFilter(adapter.colorPairs[position][1],
                        PorterDuff.Mode.MULTIPLY);
                break;
            case 5:
                adapter.colorViews[0].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[1].setColorFilter(adapter.colorPairs[position][1],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[2].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[3].setColorFilter(adapter.colorPairs[position][1],
                        PorterDuff.Mode.MULTIPLY);
                adapter.colorViews[4].setColorFilter(adapter.colorPairs[position][0],
                        PorterDuff.Mode.MULTIPLY);
                break;
            // Other counts tint nothing, but the selection below is still updated.
            default:
        }
        adapter.selectedPosition = position;
        // A full refresh is needed because both the old and the new selected row change their
        // check-mark visibility.
        adapter.notifyDataSetChanged();
    }
}
