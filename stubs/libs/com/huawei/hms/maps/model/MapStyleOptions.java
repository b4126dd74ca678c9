// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): a map style given as JSON.
package com.huawei.hms.maps.model;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps map style JSON; loadRawResourceStyle reads a raw resource as UTF-8, turning read errors
 * into NotFoundException.
 */
public class MapStyleOptions {
  private final String json;

  public MapStyleOptions(String json) {
    this.json = json;
  }

  public String getJson() {
    return json;
  }

  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream in = context.getResources().openRawResource(resourceId)) {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return new MapStyleOptions(new String(out.toByteArray(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new android.content.res.Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e);
    }
  }
}
