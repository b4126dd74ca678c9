// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here): one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
  String asString();
}
