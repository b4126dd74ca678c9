// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): told of a deferred deep link; true lets the SDK open it.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeferredDeeplinkResponseListener {
  boolean launchReceivedDeeplink(Uri deeplink);
}
