/*
 * These helpers take the view type from the assignment target, so callers need no cast. A
 * mismatched type fails at that assignment with a ClassCastException.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
  public <T extends View> T findView(@androidx.annotation.IdRes int id) {
    return findViewById(id);
  }

  public <T extends View> T findChildView(View parent, @androidx.annotation.IdRes int id) {
    return parent.findViewById(id);
  }
}
