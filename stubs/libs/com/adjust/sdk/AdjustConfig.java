// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): the SDK's settings.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
  public static final String ENVIRONMENT_SANDBOX = "sandbox";
  public static final String ENVIRONMENT_PRODUCTION = "production";

  final Context context;
  final String appToken;
  final String environment;
  OnDeferredDeeplinkResponseListener onDeferredDeeplinkResponseListener;

  /**
   * Stores both as given, unlike the Adjust SDK, which rejects a malformed token or unknown
   * environment.
   */
  public AdjustConfig(Context context, String appToken, String environment) {
    this.context = context;
    this.appToken = appToken;
    this.environment = environment;
  }

  public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) {
    this.onDeferredDeeplinkResponseListener = listener;
  }
}
