/*
 * Holds typed references to the views of layout activity_add_name_surname_name: two
 * AppCompatEditText fields, each with its own TextInputLayout, a button, an image view, two text
 * views and a nested ProgressBarBinding. A caller gets an instance either through inflate, which
 * inflates the layout and hands its root to bind, or by calling bind on a view that is already
 * inflated. bind looks up each required child by id in a fixed order and throws on the first one
 * it cannot find, so a returned instance has every field set. The root is obtained by casting the
 * given view, and the same object fills both rootView and container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddNameSurnameBinding implements ViewBinding {
  /**
   * Same object as container; bind casts the root once and passes that one reference for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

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
  public final AppCompatImageView ivArrowBack;

  /**
   * Wrapper built by ProgressBarBinding.bind around the child found under R.id.progressBar, rather
   * than the raw view.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments without checking them; bind is the path that makes sure each one is
   * non-null before this runs.
   */
  public AddNameSurnameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText edName, @NonNull TextInputLayout edNameTextInput,
      @NonNull AppCompatEditText edSurname, @NonNull TextInputLayout edSurnameTextInput,
      @NonNull AppCompatImageView ivArrowBack, @NonNull ProgressBarBinding progressBar,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.container = container;
    this.edName = edName;
    this.edNameTextInput = edNameTextInput;
    this.edSurname = edSurname;
    this.edSurnameTextInput = edSurnameTextInput;
    this.ivArrowBack = ivArrowBack;
    this.progressBar = progressBar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static AddNameSurnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNameSurnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root and not the parent;
    // attaching is done by hand below. Passing parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_add_name_surname_name, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. For example, if edName is absent, id
   * still holds R.id.edName when the block is left, so the message ends with <package>:id/edName.
   * The root must be a ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static AddNameSurnameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break skips the return and falls through to the error path below, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Taken by cast and not by lookup, because findChildViewById searches only the root's
      // descendants and never matches the root itself.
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

      id = R.id.ivArrowBack;
      AppCompatImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception thrown inside ProgressBarBinding.bind propagates out of this method
      // unchanged.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // container appears twice: once as rootView and once as the container field.
      return new AddNameSurnameBinding(container, btnApply, container, edName,
          edNameTextInput, edSurname, edSurnameTextInput, ivArrowBack, binding_progressBar,
          tvSubTitle, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
