/*
 * Callback used by FrameSelectClickListener when a different tile is tapped, receiving the new
 * position and the Effect at that index.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;

public interface OnFrameSelectListener {
    void onItemSelected(int pos, Effect item);
}
