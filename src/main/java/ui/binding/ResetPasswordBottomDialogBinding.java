/*
 * Binds a reset_password_bottom_dialog tree. After inflation, bind resolves a container layout, a
 * close image, the AppCompatEditText etLogin and the AppCompatButton btnNext under the
 * LinearLayout root and stores them in final fields. The root stays private and is reachable only
 * through getRoot. Lookups stop at the first absent ID, which is the one named in the exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binding for reset_password_bottom_dialog: the login field and the buttons of the reset password sheet.
 */
public final class ResetPasswordBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ID resetPasswordContainer, not from an ID named container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatEditText etLogin;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private ResetPasswordBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView btnClose, @NonNull AppCompatEditText etLogin, @NonNull AppCompatButton btnNext) {
    this.rootView = rootView;
    this.container = container;
    this.btnClose = btnClose;
    this.etLogin = etLogin;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_password_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name and the ID differ here, so changing the ID in the layout means changing
      // this line too, while the field keeps its name.
      id = R.id.resetPasswordContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etLogin;
      // The view must be an AppCompatEditText or a subclass; otherwise this assignment throws
      // ClassCastException.
      AppCompatEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new ResetPasswordBottomDialogBinding((LinearLayout) rootView, container, btnClose, etLogin, btnNext);
    }
    // The name is resolved only on failure, so the normal path does no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
