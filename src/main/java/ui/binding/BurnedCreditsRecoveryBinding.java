/*
 * Wraps the burned_credits_recovery layout in a holder of typed view references. inflate builds
 * the view tree and hands it to bind. bind resolves each required child by id in a fixed order and
 * throws as soon as one is absent, so a returned instance has every field set. The root must be a
 * NestedScrollView; it is cast to that type and stored twice, as rootView and as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.ProgressBarBinding;

import ru.dalsania.privafen.R;

/** The type Burned credits recovery binding. */
public final class BurnedCreditsRecoveryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the container field refers to this same
   * object.
   */
  @NonNull public final NestedScrollView rootView;

  /** The Btn cancel. */
  @NonNull public final AppCompatButton btnCancel;

  /** The Btn recovery. */
  @NonNull public final AppCompatButton btnRecovery;

  /** The Container. */
  @NonNull public final NestedScrollView container;

  /** The Progress bar. */
  @NonNull public final ProgressBarBinding progressBar;

  /** The Tv description. */
  @NonNull public final TextView tvDescription;

  /** The Tv sub detail. */
  @NonNull public final TextView tvSubDetail;

  /** The Tv title. */
  @NonNull public final TextView tvTitle;

  public BurnedCreditsRecoveryBinding(
          @NonNull NestedScrollView rootView,
          @NonNull AppCompatButton btnCancel,
          @NonNull AppCompatButton btnRecovery,
          @NonNull NestedScrollView container,
          @NonNull ProgressBarBinding progressBar,
          @NonNull TextView tvDescription,
          @NonNull TextView tvSubDetail,
          @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRecovery = btnRecovery;
    this.container = container;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvSubDetail = tvSubDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate burned credits recovery binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the burned credits recovery binding
   */
  @NonNull
  public static BurnedCreditsRecoveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off lets the parent still supply layout params, and attaching
    // happens by hand below. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.burned_credits_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind burned credits recovery binding.
   *
   * @param rootView the root view
   * @return the burned credits recovery binding
   */
  @NonNull
  public static BurnedCreditsRecoveryBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it holds the id that failed; only the
    // first missing view in this order is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRecovery;
      AppCompatButton btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      // This is not a lookup: the container is the root itself, so a root of another type fails
      // here with ClassCastException rather than the missing-view error.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progressBar field keeps this nested binding, not the raw view found above.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubDetail;
      TextView tvSubDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BurnedCreditsRecoveryBinding((NestedScrollView) rootView, btnCancel, btnRecovery,
              container, binding_progressBar, tvDescription, tvSubDetail, tvTitle);
    }
    // Turns the numeric id into its resource name, so a layout lacking tvTitle fails with a
    // message naming that id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
