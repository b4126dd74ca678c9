// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here): there is
// no Firebase server here, so every getter answers from the defaults the app sets (an XML resource
// <defaultsMap><entry><key/><value/></entry>...</defaultsMap>), unless a test puts values in SERVER:
// a fetch brings those, and activate makes them answer before the defaults.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;
  /** The values the Firebase console would serve; none unless a test puts some. */
  public static final Map<String, String> SERVER = new ConcurrentHashMap<>();
  private final Map<String, String> fetched = new HashMap<>();
  private final Map<String, String> active = new HashMap<>();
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
    synchronized (defaults) {
      fetched.clear();
      fetched.putAll(SERVER);
    }
    return Tasks.forResult(null);
  }

  /** True when fetched values were made active (they differ from the active ones). */
  public Task<Boolean> activate() {
    synchronized (defaults) {
      boolean changed = !active.equals(fetched);
      active.clear();
      active.putAll(fetched);
      return Tasks.forResult(changed);
    }
  }

  public FirebaseRemoteConfigValue getValue(String key) {
    String value;
    synchronized (defaults) {
      value = active.containsKey(key) ? active.get(key) : defaults.get(key);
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
