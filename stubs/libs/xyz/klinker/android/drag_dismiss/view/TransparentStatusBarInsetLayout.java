// Stand-in for klinker drag-dismiss-activity (com.klinkerapps:drag-dismiss-activity is not served here): the layout that hosts the activity's content under a see-through status bar.
package xyz.klinker.android.drag_dismiss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TransparentStatusBarInsetLayout extends FrameLayout {
  public TransparentStatusBarInsetLayout(Context context) {
    super(context);
  }

  public TransparentStatusBarInsetLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TransparentStatusBarInsetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
