/*
 * Binds a sign_in_email_input tree, finding the TextView emailHint and the AppCompatEditText
 * emailEdit under a LinearLayout root. bind checks emailHint before emailEdit and throws for the
 * first one it cannot find; otherwise the private constructor stores the root and both views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binding for sign_in_email_input: the e-mail field and its hint.
 */
public final class SignInEmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailHint;

  @NonNull
  public final AppCompatEditText emailEdit;

  /**
   * Reached only from bind, so both views are non-null in every instance.
   */
  private SignInEmailInputBinding(@NonNull LinearLayout rootView, @NonNull TextView emailHint, @NonNull AppCompatEditText emailEdit) {
    this.rootView = rootView;
    this.emailHint = emailHint;
    this.emailEdit = emailEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_in_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInEmailInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emailHint;
      TextView emailHint = ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      // A view under this ID of another class causes ClassCastException at this assignment instead
      // of the missing-ID exception.
      AppCompatEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      return new SignInEmailInputBinding((LinearLayout) rootView, emailHint, emailEdit);
    }
    // id still holds the ID whose lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
