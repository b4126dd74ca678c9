/*
 * Contract for a string-keyed Bitmap cache with put, contains and get.
 */
package ru.telvolin.sso.usecases;

import android.graphics.Bitmap;

public interface ImageCache {
    void put(String key, Bitmap bitmap);

    boolean contains(String key);

    Bitmap get(String key);
}
