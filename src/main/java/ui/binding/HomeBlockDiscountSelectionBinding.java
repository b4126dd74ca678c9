/*
 * Binds the home_block_item_class_types_discount_selection layout: a FrameLayout root holding an
 * action button, a ConstraintLayout section, a RecyclerView of studios and a title. inflate builds
 * the root and passes it to bind. bind resolves the four children by id in turn and returns a
 * populated instance, or throws at the first one that is missing.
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

public final class HomeBlockDiscountSelectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final ConstraintLayout clSelection;

  @NonNull
  public final RecyclerView rvStudios;

  @NonNull
  public final TextView tvTitle;

  public HomeBlockDiscountSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull ConstraintLayout clSelection,
      @NonNull RecyclerView rvStudios, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clSelection = clSelection;
    this.rvStudios = rvStudios;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlockDiscountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name. The root is inflated detached and is
    // attached only through the addView below, which requires a parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_block_item_class_types_discount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlockDiscountSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnAction, clSelection, rvStudios, tvTitle; each failure breaks out at once, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.btnAction;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.clSelection;
      ConstraintLayout clSelection = ViewBindings.findChildViewById(rootView, id);
      if (clSelection == null) {
        break missingId;
      }

      id = R.id.rvStudios;
      RecyclerView rvStudios = ViewBindings.findChildViewById(rootView, id);
      if (rvStudios == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children resolve, so a root of another
      // type throws ClassCastException here rather than the NullPointerException below.
      return new HomeBlockDiscountSelectionBinding((FrameLayout) rootView, btnAction, clSelection,
          rvStudios, tvTitle);
    }
    // getResourceName turns the stored id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
