/*
 * Wraps the views of the my_addresses_activity layout, whose root is a FrameLayout, in typed final
 * fields. Callers can either inflate, which builds the layout and delegates to bind, or call bind
 * on a root they already have. bind looks up each required child by id in a fixed order and wraps
 * the included progress bar in its own binding. It throws a NullPointerException naming the first
 * id it cannot find. A one-argument inflate covers the case with no parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class AddressesBinding implements ViewBinding {
  /**
   * Root FrameLayout returned by getRoot; unlike some sibling bindings, no separate container
   * field aliases it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView arrowWork;

  @NonNull
  public final ImageView homeArrow;

  @NonNull
  public final ConstraintLayout homeContainer;

  /**
   * Nested binding built from the included progress bar view found in bind, not the bare View.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final TextView tvHomeTitle;

  @NonNull
  public final TextView tvWorkAddress;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final ConstraintLayout workContainer;

  /**
   * Assigns the references unchecked; only bind verifies that each one was found.
   */
  public AddressesBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView arrowWork, @NonNull ImageView homeArrow,
      @NonNull ConstraintLayout homeContainer, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbarView,
      @NonNull TextView tvHomeAddress, @NonNull TextView tvHomeTitle,
      @NonNull TextView tvWorkAddress, @NonNull TextView tvWorkTitle,
      @NonNull ConstraintLayout workContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrowWork = arrowWork;
    this.homeArrow = homeArrow;
    this.homeContainer = homeContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbarView = toolbarView;
    this.tvHomeAddress = tvHomeAddress;
    this.tvHomeTitle = tvHomeTitle;
    this.tvWorkAddress = tvWorkAddress;
    this.tvWorkTitle = tvWorkTitle;
    this.workContainer = workContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no parent-derived layout params and is never
    // attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root, not the parent, is returned; attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.my_addresses_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and falls to the throw, carrying the id of the lookup that failed.
    missingId: {
      // The lookup id is app_bar while the field is appBar; the id must match the layout, whatever
      // the field is called.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arrowWork;
      ImageView arrowWork = ViewBindings.findChildViewById(rootView, id);
      if (arrowWork == null) {
        break missingId;
      }

      id = R.id.homeArrow;
      ImageView homeArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeArrow == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      ConstraintLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind is never handed null.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tvHomeAddress;
      TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tvHomeTitle;
      TextView tvHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTitle == null) {
        break missingId;
      }

      id = R.id.tvWorkAddress;
      TextView tvWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkAddress == null) {
        break missingId;
      }

      id = R.id.tvWorkTitle;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.workContainer;
      ConstraintLayout workContainer = ViewBindings.findChildViewById(rootView, id);
      if (workContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups; a root of another type
      // throws ClassCastException instead of the missing-view exception.
      return new AddressesBinding((FrameLayout) rootView, appBar, arrowWork, homeArrow,
          homeContainer, binding_progressBar, recyclerView, toolbarView, tvHomeAddress, tvHomeTitle,
          tvWorkAddress, tvWorkTitle, workContainer);
    }
    // Converts the numeric id into its resource name so the message says which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
