/*
 * Binds the studio_classes_filter_time_screen layout: a LinearLayout root with apply and clear
 * buttons, a cancel button, a title and a TimeRangeView. inflate builds the layout and delegates
 * to bind. bind resolves each child by id and returns the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.TimeRangeView;

public final class ClassesFilterTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field name differs from its id: apply is found under R.id.btnApply and clearFilter under
   * R.id.btnClearFilter.
   */
  @NonNull
  public final AppCompatButton apply;

  @NonNull
  public final AppCompatButton clearFilter;

  /**
   * Alias of rootView, obtained by casting the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton fabCancel;

  /**
   * Custom view type; findChildViewById returns a generic result, so a view of another type under
   * this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TimeRangeView timeRange;

  @NonNull
  public final TextView tvTitle;

  public ClassesFilterTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton apply, @NonNull AppCompatButton clearFilter,
      @NonNull LinearLayout container, @NonNull FloatingActionButton fabCancel,
      @NonNull TimeRangeView timeRange, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.apply = apply;
    this.clearFilter = clearFilter;
    this.container = container;
    this.fabCancel = fabCancel;
    this.timeRange = timeRange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens through addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.studio_classes_filter_time_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassesFilterTimeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break leaves the block with id set to the lookup that returned null, and control goes to
    // the throw.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.btnClearFilter;
      AppCompatButton clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      // The root is reached by a cast, since the lookups search only its children.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.timeRange;
      TimeRangeView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so container and rootView refer to one object.
      return new ClassesFilterTimeBinding((LinearLayout) rootView, apply, clearFilter, container,
          fabCancel, timeRange, tvTitle);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
