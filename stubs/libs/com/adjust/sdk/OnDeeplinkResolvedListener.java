// Stand-in for the Adjust SDK v5 (com.adjust.sdk:adjust-android is not served here): told the link a deep link resolved to.
package com.adjust.sdk;

public interface OnDeeplinkResolvedListener {
  void onDeeplinkResolved(String resolvedLink);
}
