// Stand-in for the Amplitude SDK (com.amplitude:android-sdk is not served here): the analytics client.
package com.amplitude.api;

import java.util.UUID;

public class AmplitudeClient {
  // The SDK makes a random device id once and keeps it; this stand-in keeps it for the process.
  private final String deviceId = UUID.randomUUID().toString() + "R";

  public String getDeviceId() {
    return deviceId;
  }
}
