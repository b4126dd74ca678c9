/*
 * Holds typed references to the root LinearLayout and five children of the
 * add_name_surname_name_bottom_dialog layout: two input layouts, their edit fields and a submit
 * button. Callers get an instance from inflate, which builds the view tree and hands it to bind,
 * or from bind on a tree that already exists. bind looks up each child in a fixed order and throws
 * at the first absent one, so a binding that is returned has every field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.dalsania.privafen.R;

/**
 * Binding for add_name_surname_name_bottom_dialog: its root and the views the code reads.
 */
public final class AddNameSurnameNameBottomDialogBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the view it receives to LinearLayout, so a layout
   * whose top element is another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final TextInputEditText surnameInput;

  @NonNull
  public final AppCompatButton submitButton;

  private AddNameSurnameNameBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout surnameLayout, @NonNull TextInputEditText surnameInput, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.surnameLayout = surnameLayout;
    this.surnameInput = surnameInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNameSurnameNameBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNameSurnameNameBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // and the view is then attached by hand below; when attachToParent is true, parent must be
    // non-null or addView cannot be called.
    View root = inflater.inflate(R.layout.add_name_surname_name_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNameSurnameNameBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw, with id still holding the
    // ID that was not found; for example, if nameLayout is found but nameInput is not, id equals
    // R.id.nameInput and the surname views and submitButton are never looked up.
    missingId: {
      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.surnameLayout;
      TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.surnameInput;
      TextInputEditText surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new AddNameSurnameNameBottomDialogBinding((LinearLayout) rootView, nameLayout, nameInput, surnameLayout, surnameInput, submitButton);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
