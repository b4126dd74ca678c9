/*
 * Binds a layout with two edit fields, each inside a TextInputLayout, plus an app bar, a save
 * button, a bottom frame, a toolbar, a subtitle and a nested ProgressBarBinding. bind checks each
 * id in a fixed order and throws naming the first one it cannot find. container is not looked up
 * but is the root itself cast to ConstraintLayout, so rootView and container refer to one object.
 * inflate uses R.layout.screen_personal_settings_name and delegates to bind.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class PersonalSettingsNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The same view object as rootView, obtained by a cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText edName;

  @NonNull
  public final TextInputLayout edNameTextInput;

  @NonNull
  public final AppCompatEditText edSurname;

  @NonNull
  public final TextInputLayout edSurnameTextInput;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Nested binding made from the view with id progressBar; the raw view itself is not kept as a
   * field.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView tvSubTitle;

  public PersonalSettingsNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnSave,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText edName,
      @NonNull TextInputLayout edNameTextInput, @NonNull AppCompatEditText edSurname,
      @NonNull TextInputLayout edSurnameTextInput, @NonNull FrameLayout flBottom,
      @NonNull ProgressBarBinding progressBar, @NonNull Toolbar toolbarView,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSave = btnSave;
    this.container = container;
    this.edName = edName;
    this.edNameTextInput = edNameTextInput;
    this.edSurname = edSurname;
    this.edSurnameTextInput = edSurnameTextInput;
    this.flBottom = flBottom;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false keeps root as the screen's own view. A true attachToParent
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static PersonalSettingsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_personal_settings_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from appBar through tvSubTitle. The nested progress bar is bound before
   * toolbarView and tvSubTitle are checked, so an exception from ProgressBarBinding.bind comes
   * ahead of any report about those two ids.
   */
  @NonNull
  public static PersonalSettingsNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The XML id app_bar is in snake case, while the field is appBar.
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

      // No lookup is needed because container is the root. This cast runs before edName is
      // checked, so a root that is not a ConstraintLayout throws ClassCastException even if later
      // ids are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edName;
      AppCompatEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.edNameTextInput;
      TextInputLayout edNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (edNameTextInput == null) {
        break missingId;
      }

      id = R.id.edSurname;
      AppCompatEditText edSurname = ViewBindings.findChildViewById(rootView, id);
      if (edSurname == null) {
        break missingId;
      }

      id = R.id.edSurnameTextInput;
      TextInputLayout edSurnameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (edSurnameTextInput == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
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

      // rootView and container receive the same reference, cast twice.
      return new PersonalSettingsNameBinding((ConstraintLayout) rootView, appBar, btnSave,
          container, edName, edNameTextInput, edSurname, edSurnameTextInput, flBottom,
          binding_progressBar, toolbarView, tvSubTitle);
    }
    // id holds the lookup that failed; its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
