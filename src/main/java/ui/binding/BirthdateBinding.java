/*
 * Binds the screen_personal_settings_birthdate layout, whose root is a ConstraintLayout holding a
 * DatePicker, save button, toolbar and an included progress bar. inflate builds the layout and
 * delegates to bind. bind resolves each child by id in order and throws a NullPointerException
 * naming the first id it cannot find. Fields are final, so a binding stays tied to the tree it was
 * created from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class BirthdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; container points at the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Set from a cast of the root rather than an id lookup, so it is always identical to rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flDatePicker;

  /**
   * Nested binding for the included progress bar, created in bind from the view found under
   * R.id.progressBar.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView tvSubTitle;

  public BirthdateBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout container,
      @NonNull DatePicker datePicker, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flDatePicker, @NonNull ProgressBarBinding progressBar,
      @NonNull Toolbar toolbarView, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSave = btnSave;
    this.container = container;
    this.datePicker = datePicker;
    this.flBottom = flBottom;
    this.flDatePicker = flDatePicker;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root is attached only
    // through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_personal_settings_birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving the block by break means a lookup returned null; id then names that view for the
    // throw.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById searches children only; a root of
      // another type throws ClassCastException before the remaining lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flDatePicker;
      FrameLayout flDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (flDatePicker == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs after the null check, so ProgressBarBinding.bind always receives a real view.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast once more for rootView, giving rootView and container the same object.
      return new BirthdateBinding((ConstraintLayout) rootView, appBar, btnSave, container,
          datePicker, flBottom, flDatePicker, binding_progressBar, toolbarView, tvSubTitle);
    }
    // The message carries the full resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
