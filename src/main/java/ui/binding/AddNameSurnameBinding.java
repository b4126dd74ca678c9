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
import ru.dalsania.privafen.R.ViewIds;
import progress.ProgressBarBinding;
import v5.a_2;
import v5.b_2;

/**
 * Views of the name and surname entry screen. Each edit text has its own TextInputLayout field,
 * and the progress indicator is exposed as a nested ProgressBarBinding rather than a raw view.
 */
public final class AddNameSurnameBinding implements a_2 {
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

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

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

  @NonNull
  public static AddNameSurnameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the addView branch is never taken, and the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNameSurnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_name_surname_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNameSurnameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.btnApply;
      AppCompatButton btnApply = (AppCompatButton) b_2.a(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so it records no id. The cast happens only after
      // btnApply is found, so a wrong root type surfaces as ClassCastException only once btnApply
      // exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.edName;
      AppCompatEditText edName = (AppCompatEditText) b_2.a(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = ViewIds.edNameTextInput;
      TextInputLayout edNameTextInput = (TextInputLayout) b_2.a(rootView, id);
      if (edNameTextInput == null) {
        break missingId;
      }

      id = ViewIds.edSurname;
      AppCompatEditText edSurname = (AppCompatEditText) b_2.a(rootView, id);
      if (edSurname == null) {
        break missingId;
      }

      id = ViewIds.edSurnameTextInput;
      TextInputLayout edSurnameTextInput = (TextInputLayout) b_2.a(rootView, id);
      if (edSurnameTextInput == null) {
        break missingId;
      }

      id = ViewIds.ivArrowBack;
      AppCompatImageView ivArrowBack = (AppCompatImageView) b_2.a(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      View progressBar = b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any failure inside ProgressBarBinding.bind propagates unchanged and stops the remaining
      // lookups.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = ViewIds.tvSubTitle;
      TextView tvSubTitle = (TextView) b_2.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // container is passed both as the root and as the container field, so rootView and container
      // always reference the same object.
      return new AddNameSurnameBinding(container, btnApply, container, edName,
          edNameTextInput, edSurname, edSurnameTextInput, ivArrowBack, binding_progressBar,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
