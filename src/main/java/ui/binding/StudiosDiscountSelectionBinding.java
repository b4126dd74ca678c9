/*
 * Holds typed references for a studios-discount selection block: a title, a list of studios, an
 * action button and a ConstraintLayout, all under a FrameLayout root. inflate builds the block
 * from home_block_item_studios_discount_selection and passes the root to bind. bind finds
 * btnAction, clSelection, rvStudios and tvTitle in that order and throws for the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudiosDiscountSelectionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatButton actionButton;

  public final ConstraintLayout selectionLayout;

  public final RecyclerView studiosList;

  public final TextView titleText;

  public StudiosDiscountSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout selectionLayout,
      @NonNull RecyclerView studiosList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.selectionLayout = selectionLayout;
    this.studiosList = studiosList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudiosDiscountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only resolves layout parameters here. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_block_item_studios_discount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudiosDiscountSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.btnAction;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // selectionLayout is the ConstraintLayout found under clSelection and is a different view
      // from the FrameLayout root.
      id = R.id.clSelection;
      ConstraintLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.rvStudios;
      RecyclerView studiosList = ViewBindings.findChildViewById(rootView, id);
      if (studiosList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the block's root to be a FrameLayout; any other root type throws a
      // ClassCastException instead of the missing-view error.
      return new StudiosDiscountSelectionBinding((FrameLayout) rootView, actionButton,
          selectionLayout, studiosList, titleText);
    }
    // For example, if btnAction and clSelection exist but rvStudios does not, id equals
    // R.id.rvStudios and the message names it. tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
