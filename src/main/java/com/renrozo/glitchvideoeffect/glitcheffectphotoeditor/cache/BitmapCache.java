/*
 * Cache contract mapping a path string to a bitmap, with lookup, store and a call that removes
 * every entry.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.cache;

import android.graphics.Bitmap;

public interface BitmapCache {
  Bitmap getBitmap(String path);

  void putBitmap(String path, Bitmap bitmap);

  void clear();
}
