/*
 * Holds typed, final references to the views of the add_phone_bottom_dialog layout, so callers
 * reach them without repeated id lookups. inflate builds the layout and hands its root to bind.
 * bind finds each required child by id, wraps the two included layouts (phone input and progress
 * bar) in their own bindings, and passes everything to the constructor. If a required view is
 * absent, bind stops at the first missing id and throws a NullPointerException that names that
 * resource.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class AddPhoneDialogBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value getRoot returns; container holds this same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSendNew;

  @NonNull
  public final AppCompatButton btnSendPhone;

  @NonNull
  public final MaterialCheckBox cbSubscribe;

  /**
   * Not looked up by id: bind obtains it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorView;

  /**
   * A nested binding over an included layout, so the views inside the phone input are reached
   * through this object rather than through a bare View.
   */
  @NonNull
  public final CountryPhoneInputBinding enterPhoneContainer;

  @NonNull
  public final LinearLayout llPassEnter;

  @NonNull
  public final LinearLayout llPhoneEnterContainer;

  @NonNull
  public final LinearLayout llSmsCodeContainer;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final FrameLayout passwordEnterClick;

  /**
   * Also a nested binding over an included layout; the found View is passed to
   * ProgressBarBinding.bind before it is stored here.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvPromo;

  @NonNull
  public final TextView tvSmsCodeTitle;

  @NonNull
  public final TextView tvTimeOut;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each reference as given, with no checks of its own; bind is the path that rules out
   * nulls, so a direct caller must pass real views.
   */
  public AddPhoneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSendNew, @NonNull AppCompatButton btnSendPhone,
      @NonNull MaterialCheckBox cbSubscribe, @NonNull LinearLayout container,
      @NonNull CoordinatorLayout coordinatorView,
      @NonNull CountryPhoneInputBinding enterPhoneContainer,
      @NonNull LinearLayout llPassEnter, @NonNull LinearLayout llPhoneEnterContainer,
      @NonNull LinearLayout llSmsCodeContainer, @NonNull LinearLayout llSubscribe,
      @NonNull FrameLayout passwordEnterClick, @NonNull ProgressBarBinding progressBar,
      @NonNull TextView tvBottomHint, @NonNull TextView tvPromo,
      @NonNull TextView tvSmsCodeTitle, @NonNull TextView tvTimeOut, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSendNew = btnSendNew;
    this.btnSendPhone = btnSendPhone;
    this.cbSubscribe = cbSubscribe;
    this.container = container;
    this.coordinatorView = coordinatorView;
    this.enterPhoneContainer = enterPhoneContainer;
    this.llPassEnter = llPassEnter;
    this.llPhoneEnterContainer = llPhoneEnterContainer;
    this.llSmsCodeContainer = llSmsCodeContainer;
    this.llSubscribe = llSubscribe;
    this.passwordEnterClick = passwordEnterClick;
    this.progressBar = progressBar;
    this.tvBottomHint = tvBottomHint;
    this.tvPromo = tvPromo;
    this.tvSmsCodeTitle = tvSmsCodeTitle;
    this.tvTimeOut = tvTimeOut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent but still returns the root itself; the root is then added by addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_phone_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhoneDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the value set just
    // before the failed lookup; reaching the return means every lookup found its view.
    missingId: {
      id = R.id.btnSendNew;
      AppCompatButton btnSendNew = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNew == null) {
        break missingId;
      }

      id = R.id.btnSendPhone;
      AppCompatButton btnSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPhone == null) {
        break missingId;
      }

      id = R.id.cbSubscribe;
      MaterialCheckBox cbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscribe == null) {
        break missingId;
      }

      // The root comes from a cast instead of a lookup because findChildViewById searches the
      // root's children, not the root; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.coordinatorView;
      CoordinatorLayout coordinatorView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorView == null) {
        break missingId;
      }

      id = R.id.enterPhoneContainer;
      View enterPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneContainer == null) {
        break missingId;
      }
      // The included view is bound only after its null check, so the nested bind never receives
      // null.
      CountryPhoneInputBinding binding_enterPhoneContainer = CountryPhoneInputBinding.bind(enterPhoneContainer);

      id = R.id.llPassEnter;
      LinearLayout llPassEnter = ViewBindings.findChildViewById(rootView, id);
      if (llPassEnter == null) {
        break missingId;
      }

      id = R.id.llPhoneEnterContainer;
      LinearLayout llPhoneEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneEnterContainer == null) {
        break missingId;
      }

      id = R.id.llSmsCodeContainer;
      LinearLayout llSmsCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSmsCodeContainer == null) {
        break missingId;
      }

      id = R.id.llSubscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.passwordEnterClick;
      FrameLayout passwordEnterClick = ViewBindings.findChildViewById(rootView, id);
      if (passwordEnterClick == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Same order as for the phone input: null check first, then the nested bind.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvSmsCodeTitle;
      TextView tvSmsCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeOut;
      TextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOut == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, which is why rootView and container end up
      // as the same object.
      return new AddPhoneDialogBinding((LinearLayout) rootView, btnSendNew, btnSendPhone,
          cbSubscribe, container, coordinatorView, binding_enterPhoneContainer, llPassEnter,
          llPhoneEnterContainer, llSmsCodeContainer, llSubscribe, passwordEnterClick,
          binding_progressBar, tvBottomHint, tvPromo, tvSmsCodeTitle, tvTimeOut, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, if tvPromo is absent, id still holds R.id.tvPromo and the exception names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
