/*
 * Wraps a list item whose FrameLayout root contains one custom view that renders a studio's
 * grouped schedule entry. inflate creates the layout and gives its root to bind. bind casts the
 * root and looks up the single child, returning the holder or throwing with that child's ID name.
 * rootView and rootLayout end up as the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.ScheduleGroupedByStudioItemClassView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScheduleGroupedByStudioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ScheduleGroupedByStudioItemClassView studioItem;

  public ItemScheduleGroupedByStudioBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull ScheduleGroupedByStudioItemClassView studioItem) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.studioItem = studioItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleGroupedByStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching so parent only shapes layout parameters. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_grouped_by_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleGroupedByStudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root doubles as rootLayout. A root that is not a FrameLayout throws ClassCastException
      // before the child lookup.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.studioItem;
      // The lookup infers ScheduleGroupedByStudioItemClassView from the variable, so a view with
      // this ID but another class fails with ClassCastException rather than returning null.
      ScheduleGroupedByStudioItemClassView studioItem = ViewBindings.findChildViewById(rootView, id);
      if (studioItem == null) {
        break missingId;
      }

      return new ItemScheduleGroupedByStudioBinding((FrameLayout) rootView, rootLayout, studioItem);
    }
    // Only the studioItem lookup can reach here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
