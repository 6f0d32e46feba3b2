/*
 * Process-wide bitmap cache keyed by file path, with its size counted in bytes.
 */
package com.evtanor.yitangty.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 看过的大图按本机文件路径缓存
 */
public class ImageCache {
	private static ImageCache imageCache;
	private LruCache<String, Bitmap> cache;

	private ImageCache() {
		// 用可用内存的八分之一
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Byte size of the pixel data, e.g. a 1080×1920 ARGB_8888 bitmap is 4320 × 1920 =
				// 8,294,400 bytes; the least recently used entries are evicted past the limit.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * Synchronized so two threads cannot create two caches.
	 */
	public static synchronized ImageCache getInstance() {
		if (imageCache == null) {
			imageCache = new ImageCache();
		}
		return imageCache;
	}

	public Bitmap put(String key, Bitmap value) {
		// Returns the bitmap previously stored under this key, or null.
		return cache.put(key, value);
	}
}
