// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): told the Adjust device id once Adjust's server has given one.
package com.adjust.sdk;

public interface OnAdidReadListener {
  void onAdidRead(String adid);
}
