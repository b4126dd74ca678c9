/*
 * Gives typed access to a chip group and a title text in the class-type filter group item layout.
 * inflate creates the item from its layout and bind resolves the two children, chipClassTypeGroup
 * first and tvTitle second. bind throws a NullPointerException naming whichever of the two is
 * missing first.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterClassTypeGroupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ChipGroup classTypeChips;

  public final TextView titleText;

  public FilterClassTypeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup classTypeChips, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.classTypeChips = classTypeChips;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterClassTypeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only resolves layout parameters at this step, and the item is attached
    // below only when asked. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_filter_class_type_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterClassTypeGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.chipClassTypeGroup;
      ChipGroup classTypeChips = ViewBindings.findChildViewById(rootView, id);
      if (classTypeChips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException at this point.
      return new FilterClassTypeGroupBinding((ConstraintLayout) rootView, classTypeChips, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the chip group is missing, the message names chipClassTypeGroup even when tvTitle is
    // missing too, because the lookup order decides which id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
