// Stand-in for klinker drag-dismiss-activity's progress bar colouring (the library is not served here): tints a
// progress bar with the given colour.
package colors;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public final class ProgressBarColors {
  private ProgressBarColors() {}

  public static void applyColor(ProgressBar progressBar, int color) {
    if (progressBar == null) {
      return;
    }
    ColorStateList tint = ColorStateList.valueOf(color);
    progressBar.setIndeterminateTintList(tint);
    progressBar.setProgressTintList(tint);
  }
}
