// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): told the link a short link resolved to.
package com.adjust.sdk;

import android.net.Uri;

public interface AdjustLinkResolutionCallback {
  void resolvedLinkCallback(Uri resolvedLink);
}
