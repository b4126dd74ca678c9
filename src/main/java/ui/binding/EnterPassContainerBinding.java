/*
 * Holds the views of the code entry block: the code input containers, a clickable frame and the
 * texts for error, resend, hint, timer and title. inflate builds the block from
 * enter_pass_container and then binds it; bind can also be called on a block that is already
 * inflated. bind resolves nine child views in a fixed order and throws on the first absent one,
 * naming it by resource, so a returned binding never holds a null view. The private constructor
 * leaves bind as the only way to obtain an instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binding for enter_pass_container: the row of code inputs with its timer, resend and error texts.
 */
public final class EnterPassContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found separately from codeInputsContainer; bind does not check which of the two contains the
   * other.
   */
  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final LinearLayout codeInputsContainer;

  /**
   * Bound as a FrameLayout; if the layout gives this id another view type, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout passwordEnterClick;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvSmsHint;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private EnterPassContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeContainer, @NonNull LinearLayout codeInputsContainer, @NonNull FrameLayout passwordEnterClick, @NonNull TextView tvError, @NonNull TextView tvResend, @NonNull TextView tvResendCode, @NonNull TextView tvSmsHint, @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.codeInputsContainer = codeInputsContainer;
    this.passwordEnterClick = passwordEnterClick;
    this.tvError = tvError;
    this.tvResend = tvResend;
    this.tvResendCode = tvResendCode;
    this.tvSmsHint = tvSmsHint;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPassContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved until the block is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPassContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params are built for it; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.enter_pass_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPassContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // In this order, if tvResend and tvTimer are both absent, the break at tvResend leaves id on
    // it and tvTimer is never looked up.
    missingId: {
      id = R.id.codeContainer;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.codeInputsContainer;
      LinearLayout codeInputsContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeInputsContainer == null) {
        break missingId;
      }

      id = R.id.passwordEnterClick;
      FrameLayout passwordEnterClick = ViewBindings.findChildViewById(rootView, id);
      if (passwordEnterClick == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvSmsHint;
      TextView tvSmsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsHint == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root, so the block's outer element must be a LinearLayout.
      return new EnterPassContainerBinding((LinearLayout) rootView, codeContainer, codeInputsContainer, passwordEnterClick, tvError, tvResend, tvResendCode, tvSmsHint, tvTimer, tvTitle);
    }
    // Reached only through a break; id then holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
