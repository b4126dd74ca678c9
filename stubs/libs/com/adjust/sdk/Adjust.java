// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): the SDK's entry point. There is no Adjust server here: events are kept, not sent; no
// device id (adid) is ever given, so getAdid listeners are not called; deep links resolve to themselves.
package com.adjust.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {
  private static AdjustConfig config;
  private static boolean resumed;
  private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

  private Adjust() {}

  public static void initSdk(AdjustConfig adjustConfig) {
    config = adjustConfig;
  }

  public static void onResume() {
    resumed = true;
  }

  public static void onPause() {
    resumed = false;
  }

  public static void trackEvent(AdjustEvent event) {
    trackedEvents.add(event);
  }

  /** The events tracked so far (none is sent anywhere). */
  public static List<AdjustEvent> getTrackedEvents() {
    return Collections.unmodifiableList(trackedEvents);
  }

  public static void getAdid(OnAdidReadListener listener) {}

  public static void processAndResolveDeeplink(
      AdjustDeeplink deeplink, Context context, OnDeeplinkResolvedListener listener) {
    listener.onDeeplinkResolved(deeplink.url == null ? null : deeplink.url.toString());
  }
}
