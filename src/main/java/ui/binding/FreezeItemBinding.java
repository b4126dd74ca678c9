/*
 * Wraps a freeze_item row: a LinearLayout root with five TextViews for type, dates, day count, day
 * label and an action control. inflate creates the row, and bind resolves the five children in
 * order, throwing for the first one not found, so a returned binding never holds a null view.
 * Layout IDs are snake_case and fields camelCase, so freeze_days_count lands in freezeDaysCount
 * and action_button in actionButton.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/** Typed references to the views of freeze_item. */
public final class FreezeItemBinding implements ViewBinding {
  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView freezeType;

  @NonNull
  public final android.widget.TextView freezeDates;

  @NonNull
  public final android.widget.TextView freezeDaysCount;

  @NonNull
  public final android.widget.TextView freezeDaysLabel;

  /**
   * Declared as TextView, so the layout must use a TextView or a subclass under action_button; any
   * other class fails in bind with a ClassCastException.
   */
  @NonNull
  public final android.widget.TextView actionButton;

  private FreezeItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView freezeType, @NonNull android.widget.TextView freezeDates, @NonNull android.widget.TextView freezeDaysCount, @NonNull android.widget.TextView freezeDaysLabel, @NonNull android.widget.TextView actionButton) {
    this.rootView = rootView;
    this.freezeType = freezeType;
    this.freezeDates = freezeDates;
    this.freezeDaysCount = freezeDaysCount;
    this.freezeDaysLabel = freezeDaysLabel;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreezeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout attributes are not
    // applied. Pass the container through the other overload when its layout params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreezeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Adding the row to parent happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.freeze_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreezeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.freeze_type;
      android.widget.TextView freezeType = ViewBindings.findChildViewById(rootView, id);
      if (freezeType == null) {
        break missingId;
      }

      id = R.id.freeze_dates;
      android.widget.TextView freezeDates = ViewBindings.findChildViewById(rootView, id);
      if (freezeDates == null) {
        break missingId;
      }

      id = R.id.freeze_days_count;
      android.widget.TextView freezeDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (freezeDaysCount == null) {
        break missingId;
      }

      id = R.id.freeze_days_label;
      android.widget.TextView freezeDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (freezeDaysLabel == null) {
        break missingId;
      }

      id = R.id.action_button;
      android.widget.TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FreezeItemBinding((android.widget.LinearLayout) rootView, freezeType, freezeDates, freezeDaysCount, freezeDaysLabel, actionButton);
    }
    // Example: a row layout lacking freeze_days_label passes the first three lookups and breaks
    // with id set to freeze_days_label, so the message ends with id/freeze_days_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
