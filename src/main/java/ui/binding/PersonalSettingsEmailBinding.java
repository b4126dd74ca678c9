/*
 * Binds the screen_personal_settings_email layout: an app bar with a toolbar, a next button, a
 * bottom FrameLayout and three included sub-layouts that get their own bindings. bind finds each
 * child by id in the order the fields are declared, and hands the included ones on to
 * SubscribeFormBinding, EnterPassContainerBinding and ProgressBarBinding. The ConstraintLayout
 * root fills both rootView and contentLayout. The first absent id ends binding with a
 * NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalSettingsEmailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final AppCompatButton btnNext;

  public final ConstraintLayout contentLayout;

  public final SubscribeFormBinding enterEmailContainer;

  public final EnterPassContainerBinding enterPassContainer;

  public final FrameLayout flBottom;

  public final ProgressBarBinding progressBar;

  public final Toolbar toolbarView;

  public PersonalSettingsEmailBinding(ConstraintLayout rootView, AppBarLayout appBar,
      AppCompatButton btnNext, ConstraintLayout contentLayout, SubscribeFormBinding enterEmailContainer,
      EnterPassContainerBinding enterPassContainer, FrameLayout flBottom,
      ProgressBarBinding progressBar, Toolbar toolbarView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.contentLayout = contentLayout;
    this.enterEmailContainer = enterEmailContainer;
    this.enterPassContainer = enterPassContainer;
    this.flBottom = flBottom;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonalSettingsEmailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_personal_settings_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalSettingsEmailBinding bind(View rootView) {
    // Each lookup overwrites id before searching, so the exception after the labelled block
    // reports whichever id was checked last and found missing.
    int id;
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

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.enterEmailContainer;
      // The included container is fetched as a plain View and then wrapped by its own binding
      // class; only the container's presence is checked here, and any exception thrown inside
      // SubscribeFormBinding.bind leaves this method uncaught.
      View enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContainer == null) {
        break missingId;
      }
      SubscribeFormBinding binding_enterEmailContainer = SubscribeFormBinding.bind(enterEmailContainer);

      id = R.id.enterPassContainer;
      View enterPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterPassContainer == null) {
        break missingId;
      }
      EnterPassContainerBinding binding_enterPassContainer = EnterPassContainerBinding.bind(enterPassContainer);

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Same pattern for the progress bar include: the found view is handed to
      // ProgressBarBinding.bind, and that binding's result is stored instead of the raw view.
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

      // Nested bindings, not their root views, are stored in enterEmailContainer,
      // enterPassContainer and progressBar; callers reach each container view through that
      // binding's getRoot.
      return new PersonalSettingsEmailBinding(contentLayout, appBar, btnNext,
          contentLayout, binding_enterEmailContainer, binding_enterPassContainer, flBottom,
          binding_progressBar, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
