/*
 * Binds a schedule_item_class tree: a MaterialCardView, a ClassItemView and a RecyclerView under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up the three in order, stops
 * at the first one missing and otherwise passes them to the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.dalsania.privafen.ui.utils.view.ClassItemView;

import ru.dalsania.privafen.R;

/**
 * Binding for schedule_item_class: a class card with its horizontal schedule strip.
 */
public final class ScheduleItemClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView mcClassItem;

  /**
   * ClassItemView is a custom view; the layout must declare that class or a subclass under ID
   * classItem.
   */
  @NonNull
  public final ClassItemView classItem;

  /**
   * This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSchedule;

  private ScheduleItemClassBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView mcClassItem, @NonNull ClassItemView classItem, @NonNull RecyclerView rvSchedule) {
    this.rootView = rootView;
    this.mcClassItem = mcClassItem;
    this.classItem = classItem;
    this.rvSchedule = rvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is detached and its layout params are not
    // resolved from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_item_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemClassBinding bind(@NonNull View rootView) {
    int id;
    // The order decides the reported ID when several views are absent: mcClassItem is checked
    // first and rvSchedule last.
    missingId: {
      id = R.id.mcClassItem;
      MaterialCardView mcClassItem = ViewBindings.findChildViewById(rootView, id);
      if (mcClassItem == null) {
        break missingId;
      }

      id = R.id.classItem;
      ClassItemView classItem = ViewBindings.findChildViewById(rootView, id);
      if (classItem == null) {
        break missingId;
      }

      id = R.id.rvSchedule;
      RecyclerView rvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedule == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ScheduleItemClassBinding((LinearLayout) rootView, mcClassItem, classItem, rvSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
