// Stand-in for klinker drag-dismiss-activity's toolbar scroll listener (the library is not served here): fades the
// toolbar and status bar into the primary colour as the content scrolls under them.
package dragscroll;

import android.graphics.Color;
import android.view.View;
import androidx.core.widget.NestedScrollView;

public class DragScrollListener implements NestedScrollView.OnScrollChangeListener {
  private final View toolbar;
  private final View statusBar;
  private final int primaryColor;

  public DragScrollListener(View toolbar, View statusBar, int primaryColor) {
    this.toolbar = toolbar;
    this.statusBar = statusBar;
    this.primaryColor = primaryColor;
  }

  @Override
  public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    int height = toolbar.getHeight();
    float fraction = height <= 0 ? 1f : Math.min(1f, Math.max(0f, scrollY / (float) height));
    int color = Color.argb(Math.round(Color.alpha(primaryColor) * fraction),
        Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
    toolbar.setBackgroundColor(color);
    statusBar.setBackgroundColor(color);
  }
}
