// Stand-in for Yandex MapKit's runtime (com.yandex.android:maps.mobile is not served here): an image for a map icon.
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Wraps a bitmap or drawable resource as a map icon; a resource icon renders a new bitmap, at
 * least one pixel square, on each getImage call.
 */
public abstract class ImageProvider {
  public abstract String getId();

  public abstract Bitmap getImage();

  public static ImageProvider fromBitmap(Bitmap bitmap) {
    return new ImageProvider() {
      @Override
      public String getId() {
        return "bitmap:" + System.identityHashCode(bitmap);
      }

      @Override
      public Bitmap getImage() {
        return bitmap;
      }
    };
  }

  public static ImageProvider fromResource(Context context, int resourceId) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return new ImageProvider() {
      @Override
      public String getId() {
        return "resource:" + resourceId;
      }

      @Override
      public Bitmap getImage() {
        Drawable drawable = app.getDrawable(resourceId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
      }
    };
  }
}
