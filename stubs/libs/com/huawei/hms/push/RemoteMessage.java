// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): a push message and its data.
package com.huawei.hms.push;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Bundle data;

  public RemoteMessage(Bundle data) {
    this.data = data;
  }

  public Map<String, String> getDataOfMap() {
    Map<String, String> map = new HashMap<>();
    for (String key : data.keySet()) {
      Object value = data.get(key);
      map.put(key, value == null ? null : value.toString());
    }
    return map;
  }
}
