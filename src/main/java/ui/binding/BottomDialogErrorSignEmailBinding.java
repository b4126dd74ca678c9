/*
 * Binds the bottom_dialog_error_sign_email layout and exposes its two buttons, while the root
 * LinearLayout stays private and is reachable only through getRoot. Field names differ from the
 * layout IDs: otherButton comes from R.id.btnOther and withPhoneButton from R.id.btnWithPhone.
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

import ru.dalsania.privafen.R;

/**
 * Binding for bottom_dialog_error_sign_email: the two choices offered after a forbidden e-mail.
 */
public final class BottomDialogErrorSignEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton otherButton;

  @NonNull
  public final AppCompatButton withPhoneButton;

  private BottomDialogErrorSignEmailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton otherButton, @NonNull AppCompatButton withPhoneButton) {
    this.rootView = rootView;
    this.otherButton = otherButton;
    this.withPhoneButton = withPhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogErrorSignEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogErrorSignEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // the addView below attaches it only when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_error_sign_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogErrorSignEmailBinding bind(@NonNull View rootView) {
    int id;
    // btnOther is resolved before btnWithPhone, so if both are missing only btnOther appears in
    // the exception message.
    missingId: {
      id = R.id.btnOther;
      AppCompatButton otherButton = ViewBindings.findChildViewById(rootView, id);
      if (otherButton == null) {
        break missingId;
      }

      id = R.id.btnWithPhone;
      AppCompatButton withPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (withPhoneButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; both buttons are non-null at
      // this point.
      return new BottomDialogErrorSignEmailBinding((LinearLayout) rootView, otherButton, withPhoneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
