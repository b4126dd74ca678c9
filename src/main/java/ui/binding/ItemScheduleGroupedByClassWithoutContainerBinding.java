/*
 * Binds the layout item_schedule_groped_by_class_without_container, whose FrameLayout root holds a
 * ScheduleGroupedByClassWithoutContainerItemView exposed as scheduleItem. The root is stored under
 * rootView and container alike. bind throws when no view with the scheduleItem id exists below the
 * root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.ScheduleGroupedByClassWithoutContainerItemView;

public final class ItemScheduleGroupedByClassWithoutContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ScheduleGroupedByClassWithoutContainerItemView scheduleItem;

  /**
   * Alias of rootView, filled by the same cast in bind.
   */
  public final FrameLayout container;

  public ItemScheduleGroupedByClassWithoutContainerBinding(FrameLayout rootView,
      ScheduleGroupedByClassWithoutContainerItemView scheduleItem,
      FrameLayout container) {
    this.rootView = rootView;
    this.scheduleItem = scheduleItem;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemScheduleGroupedByClassWithoutContainerBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout name is used exactly as spelled in R.layout. The tree is created unattached and
    // joined to parent only through addView.
    View root = inflater.inflate(R.layout.item_schedule_groped_by_class_without_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemScheduleGroupedByClassWithoutContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.scheduleItem;
      // findChildViewById is generic, so the result is assigned to the custom view type without a
      // written cast. A view with this id of another type fails that implicit cast with
      // ClassCastException, not with the missing-view error.
      ScheduleGroupedByClassWithoutContainerItemView scheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItem == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new ItemScheduleGroupedByClassWithoutContainerBinding((FrameLayout) rootView,
          scheduleItem, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
