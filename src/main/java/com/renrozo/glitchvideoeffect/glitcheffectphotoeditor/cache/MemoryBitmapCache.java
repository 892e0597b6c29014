/*
 * Process-wide in-memory bitmap cache, created once when the class loads and returned by
 * getInstance. It is backed by SizedLruCache, which weighs entries in bytes, with a budget of one
 * eighth of the heap limit.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryBitmapCache implements BitmapCache {

  public static MemoryBitmapCache instance;

  public LruCache<String, Bitmap> lruCache;

  static {
    // Example: a 256 MB heap limit gives a 32 MB budget; the cast to int truncates any fraction.
    instance =
        new MemoryBitmapCache((int) (Runtime.getRuntime().maxMemory() / 8));
  }

  public static MemoryBitmapCache getInstance() {
    return instance;
  }

  public MemoryBitmapCache(int maxSize) {
    lruCache = new SizedLruCache(this, maxSize);
  }

  @Override
  public Bitmap getBitmap(String path) {
    return lruCache.get(path);
  }

  @Override
  public void putBitmap(String path, Bitmap bitmap) {
    lruCache.put(path, bitmap);
  }

  @Override
  public void clear() {
    lruCache.evictAll();
  }
  
}
