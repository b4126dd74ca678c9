// Stand-in for klinker drag-dismiss-activity's API level check (the library is not served here): tells whether
// the platform has the window insets API.
package compat;

import android.os.Build;

public final class ApiLevelCheck {
  private ApiLevelCheck() {}

  public static boolean hasInsetsApi() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }
}
