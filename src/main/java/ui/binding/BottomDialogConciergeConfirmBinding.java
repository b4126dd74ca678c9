/*
 * Binds a layout whose root is a NestedScrollView to typed, final fields. inflate builds the
 * layout and passes its root to bind, or a caller can call bind on an existing root. bind checks
 * each required child by id in a fixed order and wraps the included progress bar in its own
 * binding. The first absent id stops the lookups with an exception naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class BottomDialogConciergeConfirmBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Same object as rootView, taken from a cast of the root rather than an id lookup.
   */
  @NonNull
  public final NestedScrollView rootContainer;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final FrameLayout handle;

  /**
   * Binding of the included progress bar layout, built from the child found under
   * R.id.progressBar.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final AppCompatButton btnTop;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvStudioName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow bind's lookup order, not the field order; null is not checked at runtime.
   */
  public BottomDialogConciergeConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnTop, @NonNull NestedScrollView rootContainer,
      @NonNull FrameLayout handle, @NonNull ConstraintLayout iconContainer,
      @NonNull AppCompatImageView ivClose, @NonNull ProgressBarBinding progressBar,
      @NonNull TextView tvClassName, @NonNull TextView tvCost, @NonNull TextView tvStudioName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.iconContainer = iconContainer;
    this.handle = handle;
    this.progressBar = progressBar;
    this.btnTop = btnTop;
    this.ivClose = ivClose;
    this.tvClassName = tvClassName;
    this.tvCost = tvCost;
    this.tvStudioName = tvStudioName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers without a parent must pass null and false
   * explicitly.
   */
  @NonNull
  public static BottomDialogConciergeConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind then
    // casts; parent is used only to build layout params.
    View root = inflater.inflate(R.layout.bottom_dialog_sber_concierge_confirm, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogConciergeConfirmBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each null lookup breaks out with id set to the missing id. For example, if btnTop is absent,
    // the first check breaks and the message names R.id.btnTop.
    missingId: {
      id = R.id.btnTop;
      AppCompatButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      // Cast to NestedScrollView; a layout with another root type throws ClassCastException here.
      NestedScrollView rootContainer = (NestedScrollView) rootView;

      id = R.id.handle;
      FrameLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any failure inside the included layout comes from this call, not from the missingId path.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same object.
      return new BottomDialogConciergeConfirmBinding((NestedScrollView) rootView, btnTop,
          rootContainer, handle, iconContainer, ivClose, binding_progressBar, tvClassName, tvCost,
          tvStudioName, tvTitle);
    }
    // Runs only after a break; resolves id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
