// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here): there is
// no Firebase server here, so every getter answers from the defaults the app sets (an XML resource
// <defaultsMap><entry><key/><value/></entry>...</defaultsMap>), and a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;
  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> parsed = new HashMap<>();
    try (XmlResourceParser parser = context().getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) {
            key = parser.getText();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null && value != null) {
            parsed.put(key, value);
            key = null;
            value = null;
          }
          tag = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (defaults) {
      defaults.clear();
      defaults.putAll(parsed);
    }
    return Tasks.forResult(null);
  }

  public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
    return Tasks.forResult(null);
  }

  /** True when fetched values were made active; nothing is ever fetched here. */
  public Task<Boolean> activate() {
    return Tasks.forResult(false);
  }

  public FirebaseRemoteConfigValue getValue(String key) {
    String value;
    synchronized (defaults) {
      value = defaults.get(key);
    }
    String text = value == null ? "" : value;
    return () -> text;
  }

  public String getString(String key) {
    return getValue(key).asString();
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  public boolean getBoolean(String key) {
    String text = getString(key).trim();
    return text.matches("(?i)1|true|t|yes|y|on");
  }

  /** The app's context: FirebaseApp's when Firebase is set up, else the running Application's. */
  private static Context context() throws ReflectiveOperationException {
    try {
      return FirebaseApp.getInstance().getApplicationContext();
    } catch (IllegalStateException notInitialized) {
      return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
  }
}
