// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): an event to track, with its parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
  final String eventToken;
  final Map<String, String> callbackParameters = new LinkedHashMap<>();
  final Map<String, String> partnerParameters = new LinkedHashMap<>();

  public AdjustEvent(String eventToken) {
    this.eventToken = eventToken;
  }

  public void addCallbackParameter(String key, String value) {
    callbackParameters.put(key, value);
  }

  public void addPartnerParameter(String key, String value) {
    partnerParameters.put(key, value);
  }
}
