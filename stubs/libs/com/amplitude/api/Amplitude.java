// Stand-in for the Amplitude SDK (com.amplitude:android-sdk is not served here): hands out the shared client.
package com.amplitude.api;

public final class Amplitude {
  private static final AmplitudeClient INSTANCE = new AmplitudeClient();

  private Amplitude() {}

  public static AmplitudeClient getInstance() {
    return INSTANCE;
  }
}
