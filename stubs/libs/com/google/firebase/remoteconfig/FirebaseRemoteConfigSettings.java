// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here): fetch settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
  private final long minimumFetchIntervalInSeconds;

  private FirebaseRemoteConfigSettings(Builder builder) {
    this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
  }

  public long getMinimumFetchIntervalInSeconds() {
    return minimumFetchIntervalInSeconds;
  }

  /**
   * Unlike Firebase's Builder, this one has no setter, so the interval always stays 43200 seconds.
   */
  public static class Builder {
    private long minimumFetchIntervalInSeconds = 43200L;

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }
  }
}
