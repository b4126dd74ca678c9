/*
 * Binds the class schedule card together with its container. inflate builds the
 * ConstraintLayout-rooted tree, and bind finds the class card, the custom schedule item view and
 * the refill info label by id, then returns them with the root. containerLayout is the root
 * itself, assigned between the lookups, so it and rootView are one object. A missing view ends the
 * lookups, and the error names its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.ScheduleGroupedByClassWithoutContainerItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewScheduleGroupedByClassWithContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView classItemCard;

  /**
   * The layout must declare this custom view class or a subclass under the scheduleItem id, since
   * the typed lookup casts to it.
   */
  @NonNull
  public final ScheduleGroupedByClassWithoutContainerItemView scheduleItem;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView refillInfoText;

  public ViewScheduleGroupedByClassWithContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView classItemCard,
      @NonNull ScheduleGroupedByClassWithoutContainerItemView scheduleItem,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView refillInfoText) {
    this.rootView = rootView;
    this.classItemCard = classItemCard;
    this.scheduleItem = scheduleItem;
    this.containerLayout = containerLayout;
    this.refillInfoText = refillInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleGroupedByClassWithContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_schedule_groped_by_class_with_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleGroupedByClassWithContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mcClassItem;
      MaterialCardView classItemCard = ViewBindings.findChildViewById(rootView, id);
      if (classItemCard == null) {
        break missingId;
      }

      id = R.id.scheduleItem;
      ScheduleGroupedByClassWithoutContainerItemView scheduleItem =
          ViewBindings.findChildViewById(rootView, id);
      if (scheduleItem == null) {
        break missingId;
      }

      // This cast comes after two lookups, so a wrongly typed root is reported only when the card
      // and schedule item are present; otherwise the missing-id error comes first.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tvRefillInfo;
      TextView refillInfoText = ViewBindings.findChildViewById(rootView, id);
      if (refillInfoText == null) {
        break missingId;
      }

      // rootView and containerLayout are the same ConstraintLayout here, and the other two
      // arguments were found as its descendants.
      return new ViewScheduleGroupedByClassWithContainerBinding((ConstraintLayout) rootView,
          classItemCard, scheduleItem, containerLayout, refillInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
