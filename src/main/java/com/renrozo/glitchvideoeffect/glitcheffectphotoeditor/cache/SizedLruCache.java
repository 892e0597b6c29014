/*
 * LruCache that weighs each bitmap by row stride times height, so maxSize is a byte budget; a
 * 100x100 ARGB_8888 bitmap counts as 400 times 100, or 40,000.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class SizedLruCache extends LruCache<String, Bitmap> {

  public final MemoryBitmapCache owner;

  public SizedLruCache(MemoryBitmapCache owner, int maxSize) {
    super(maxSize);
    this.owner = owner;
  }

  @Override
  public int sizeOf(String key, Bitmap bitmap) {
    return bitmap.getRowBytes() * bitmap.getHeight();
  }
}
