/*
 * Binds the activity_on_boarding layout, a FrameLayout holding a progress child and a
 * FragmentContainerView. Either inflate overload ends in bind. bind finds the progress child and
 * wraps it in a ProgressBarBinding before looking up the container. It throws a
 * NullPointerException naming the first id it does not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.ProgressBarBinding;

public final class OnBoardingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Wraps the child whose id is loadProgressBar; the field name and the id differ.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public OnBoardingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBarBinding progressBar,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the addView branch never runs and parent may stay null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadProgressBar;
      View loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }
      // Runs before the container lookup, so an exception from ProgressBarBinding.bind leaves the
      // method before nav_host_fragment is checked.
      ProgressBarBinding binding_loadProgressBar = ProgressBarBinding.bind(loadProgressBar);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new OnBoardingBinding((FrameLayout) rootView, binding_loadProgressBar,
          navHostFragment);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
