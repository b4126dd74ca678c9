// Stand-in for klinker drag-dismiss-activity (com.klinkerapps:drag-dismiss-activity is not served here): the frame
// that is dragged to dismiss; it keeps the elasticity and tells its listeners and callbacks about the drag.
package xyz.klinker.android.drag_dismiss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ElasticDragDismissFrameLayout extends FrameLayout {
  private final List<DragDismissListener> listeners = new ArrayList<>();
  private final List<DragDismissCallback> callbacks = new ArrayList<>();
  private float dragElasticity = 0.5f;
  private boolean largeElasticity = false;

  public ElasticDragDismissFrameLayout(Context context) {
    super(context);
  }

  public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void addListener(DragDismissListener listener) {
    listeners.add(listener);
  }

  public void addCallback(DragDismissCallback callback) {
    callbacks.add(callback);
  }

  public void setDragElasticity(float elasticity) {
    this.dragElasticity = elasticity;
  }

  public void applyLargeElasticity() {
    this.largeElasticity = true;
  }

  /** Listens to the drag's progress. */
  public abstract static class DragDismissListener {
    public void onDragProgress(float progress) {}
  }

  /** Told when the frame has been dragged far enough to dismiss. */
  public abstract static class DragDismissCallback {
    public void onDragDismissed() {}
  }
}
