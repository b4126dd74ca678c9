/*
 * Binds a layout with a ConstraintLayout root to typed, final fields, including three nested
 * bindings for included layouts: a password container, a country and phone input, and a progress
 * bar. inflate builds the layout and passes its root to bind. bind finds each child by id in a
 * fixed order, wraps each included layout with its own binding's bind, and passes everything to
 * the constructor. The first absent id throws an exception that names it, so a returned instance
 * has every field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class ScreenPersonalSettingsPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from a cast of the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Binding of the included layout found under R.id.enterPassContainer; its own bind resolves the
   * views inside it.
   */
  @NonNull
  public final EnterPassContainerBinding enterPassContainer;

  /**
   * Binding of the included layout found under R.id.enterPhoneContainer, wrapped by
   * CountryPhoneInputBinding.bind.
   */
  @NonNull
  public final CountryPhoneInputBinding enterPhoneContainer;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final MaterialCheckBox cbSubscribe;

  @NonNull
  public final TextView tvPromo;

  /**
   * Parameters follow bind's lookup order, which differs from the field order, so positional
   * callers must follow this list; null is not checked at runtime.
   */
  public ScreenPersonalSettingsPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnNext,
      @NonNull MaterialCheckBox cbSubscribe, @NonNull ConstraintLayout rootContainer,
      @NonNull EnterPassContainerBinding enterPassContainer,
      @NonNull CountryPhoneInputBinding enterPhoneContainer, @NonNull FrameLayout flBottom,
      @NonNull LinearLayout llSubscribe, @NonNull ProgressBarBinding progressBar,
      @NonNull Toolbar toolbarView, @NonNull TextView tvPromo) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.appBar = appBar;
    this.enterPassContainer = enterPassContainer;
    this.enterPhoneContainer = enterPhoneContainer;
    this.flBottom = flBottom;
    this.llSubscribe = llSubscribe;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
    this.btnNext = btnNext;
    this.cbSubscribe = cbSubscribe;
    this.tvPromo = tvPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenPersonalSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.screen_personal_settings_phone, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ScreenPersonalSettingsPhoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each null lookup breaks out with id holding the missing id. For example, if app_bar and
    // btnNext are found but cbSubscribe is not, the message names R.id.cbSubscribe.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbSubscribe;
      MaterialCheckBox cbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscribe == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException here,
      // before the included layouts are bound.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.enterPassContainer;
      View enterPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPassContainer == null) {
        break missingId;
      }
      // The outer lookup only checks that the container exists; a failure inside it comes from
      // EnterPassContainerBinding.bind, not from the missingId path.
      EnterPassContainerBinding binding_enterPassContainer = EnterPassContainerBinding.bind(enterPassContainer);

      id = R.id.enterPhoneContainer;
      View enterPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneContainer == null) {
        break missingId;
      }
      // Nested bind for the phone input layout; a failure there propagates from this call.
      CountryPhoneInputBinding binding_enterPhoneContainer = CountryPhoneInputBinding.bind(enterPhoneContainer);

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.llSubscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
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

      id = R.id.tvPromo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      // Casts the root again, so rootView and rootContainer refer to one object.
      return new ScreenPersonalSettingsPhoneBinding((ConstraintLayout) rootView, appBar, btnNext,
          cbSubscribe, rootContainer, binding_enterPassContainer, binding_enterPhoneContainer,
          flBottom, llSubscribe, binding_progressBar, toolbarView, tvPromo);
    }
    // Reached only after a break; getResourceName gives the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
