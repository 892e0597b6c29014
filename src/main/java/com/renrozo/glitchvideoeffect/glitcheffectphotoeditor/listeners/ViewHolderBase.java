package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

/**
 * T is inferred from the caller's assignment and not checked here. A mismatched type throws
 * ClassCastException at the call site.
 */
public class ViewHolderBase extends com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.g.o {
  public <T extends View> T findView(@com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.e.w int id) {
    return findViewById(id);
  }

  public <T extends View> T findChildView(View parent, @com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.e.w int id) {
    return parent.findViewById(id);
  }
}
