/*
 * Binds the fragment_sign_enter_sms_code layout, a CoordinatorLayout root with an app bar and
 * toolbar, a sign-in LinearLayout and two included sub-layouts. bind resolves app_bar,
 * enterPassContainer, progressBar, signInContainer and toolbarView in that order, wraps the two
 * includes in EnterPassContainerBinding and ProgressBarBinding, and uses the root for both
 * rootView and coordinatorLayout. Any absent id aborts with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignEnterSmsCodeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final EnterPassContainerBinding enterPassContainer;

  public final ProgressBarBinding progressBar;

  public final LinearLayout signInContainer;

  public final MaterialToolbar toolbarView;

  public SignEnterSmsCodeBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CoordinatorLayout coordinatorLayout, EnterPassContainerBinding enterPassContainer,
      ProgressBarBinding progressBar, LinearLayout signInContainer, MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.enterPassContainer = enterPassContainer;
    this.progressBar = progressBar;
    this.signInContainer = signInContainer;
    this.toolbarView = toolbarView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SignEnterSmsCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_enter_sms_code, parent, false);
    // Passing true with a null parent fails in addView; passing false returns a tree that is not
    // attached to any parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignEnterSmsCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast sits after the app_bar lookup, so a missing app bar is reported before a root of
      // the wrong type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.enterPassContainer;
      // Only the include's container is checked here; the EnterPassContainerBinding built from it
      // is stored instead of the view.
      View enterPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPassContainer == null) {
        break missingId;
      }
      EnterPassContainerBinding binding_enterPassContainer = EnterPassContainerBinding.bind(enterPassContainer);

      id = R.id.progressBar;
      // A missing progressBar breaks out before its binding is built, so the message names
      // progressBar and ProgressBarBinding.bind is not called.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.signInContainer;
      LinearLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // coordinatorLayout is passed twice: once as the root returned by getRoot and once as the
      // coordinatorLayout field.
      return new SignEnterSmsCodeBinding(coordinatorLayout, appBar, coordinatorLayout,
          binding_enterPassContainer, binding_progressBar, signInContainer, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
