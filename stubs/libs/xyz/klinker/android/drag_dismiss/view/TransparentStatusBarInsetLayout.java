// Stand-in for klinker drag-dismiss-activity (com.klinkerapps:drag-dismiss-activity is not served here): the layout that hosts the activity's content under a see-through status bar.
package xyz.klinker.android.drag_dismiss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class TransparentStatusBarInsetLayout extends FrameLayout {
  private OnApplyInsetsListener onApplyInsetsListener;

  public TransparentStatusBarInsetLayout(Context context) {
    super(context);
  }

  public TransparentStatusBarInsetLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TransparentStatusBarInsetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setOnApplyInsetsListener(OnApplyInsetsListener listener) {
    this.onApplyInsetsListener = listener;
  }

  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    if (onApplyInsetsListener != null) {
      onApplyInsetsListener.onApplyInsets(insets);
    }
    return super.onApplyWindowInsets(insets);
  }

  /** Receives the window insets this layout is given. */
  public interface OnApplyInsetsListener {
    void onApplyInsets(WindowInsets insets);
  }
}
