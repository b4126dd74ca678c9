// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): resolves short links. There is no network to follow their redirects here, so the link
// comes back as it is (as the SDK does with a link it cannot resolve).
package com.adjust.sdk;

import android.net.Uri;

public final class AdjustLinkResolution {
  private AdjustLinkResolution() {}

  public static void resolveLink(String url, String[] resolveUrlSuffixArray, AdjustLinkResolutionCallback callback) {
    callback.resolvedLinkCallback(url == null ? null : Uri.parse(url));
  }
}
