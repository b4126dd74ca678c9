// Stand-in for klinker drag-dismiss-activity (com.klinkerapps:drag-dismiss-activity is not served here): puts the drag-dismiss options into the Intent of the activity to open.
package xyz.klinker.android.drag_dismiss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.core.content.ContextCompat;

/**
 * Writes the drag-dismiss options into a caller's Intent as extras; theme, title, elasticity and
 * tablet fullscreen stay at fixed defaults here, unlike the library, whose builder has setters for
 * them.
 */
public class DragDismissIntentBuilder {
  public enum Theme { LIGHT, DARK, BLACK, SYSTEM_DEFAULT }

  public enum DragElasticity { NORMAL, LARGE, XLARGE, XXLARGE }

  public static final int DEFAULT_TOOLBAR_COLOR = Color.BLACK;

  private final Context context;
  private final Theme theme = Theme.SYSTEM_DEFAULT;
  private int primaryColor = DEFAULT_TOOLBAR_COLOR;
  private final String toolbarTitle = null;
  private boolean showToolbar = true;
  private final boolean fullscreenOnTablets = false;
  private boolean drawUnderStatusBar = false;
  private final DragElasticity dragElasticity = DragElasticity.NORMAL;

  public DragDismissIntentBuilder(Context context) {
    this.context = context;
  }

  public DragDismissIntentBuilder setPrimaryColorResource(int colorResource) {
    this.primaryColor = ContextCompat.getColor(context, colorResource);
    return this;
  }

  public DragDismissIntentBuilder setShowToolbar(boolean show) {
    this.showToolbar = show;
    return this;
  }

  public DragDismissIntentBuilder setDrawUnderStatusBar(boolean drawUnderStatusBar) {
    this.drawUnderStatusBar = drawUnderStatusBar;
    return this;
  }

  public void build(Intent intent) {
    intent.putExtra("extra_toolbar_title", toolbarTitle);
    intent.putExtra("extra_show_toolbar", showToolbar);
    intent.putExtra("extra_draw_under_status_bar", drawUnderStatusBar);
    intent.putExtra("extra_primary_color", primaryColor);
    intent.putExtra("extra_drag_elasticity", dragElasticity.name());
    intent.putExtra("extra_base_theme", theme.name());
    intent.putExtra("extra_fullscreen_tablets", fullscreenOnTablets);
  }
}
