// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): a deep link the app was opened with.
package com.adjust.sdk;

import android.net.Uri;

public class AdjustDeeplink {
  final Uri url;

  public AdjustDeeplink(Uri url) {
    this.url = url;
  }

  public Uri getUrl() {
    return url;
  }
}
