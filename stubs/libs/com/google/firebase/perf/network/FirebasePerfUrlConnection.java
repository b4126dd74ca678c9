// Stand-in for Firebase Performance (com.google.firebase:firebase-perf is not served here): hands the
// connection back as it is, with no trace recorded.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
  private FirebasePerfUrlConnection() {}

  public static Object instrument(Object connection) {
    return connection;
  }
}
