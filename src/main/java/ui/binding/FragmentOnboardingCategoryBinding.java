/*
 * Binds the onboarding category screen. inflate builds the FrameLayout-rooted tree, and bind
 * fetches the close and next buttons, two title labels, a recycler, a top row and an included
 * progress bar. It returns them together or throws with the first missing id. The progress bar is
 * a nested binding, built by passing its found view to ProgressBarBinding.bind. contentLayout is
 * the root itself, not a separate child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView onboardingTitle;

  /**
   * Nested binding for an included layout rather than a raw view, so its parts are reached through
   * this field's own fields.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView titleText;

  public FragmentOnboardingCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull FloatingActionButton closeButton,
      @NonNull AppCompatButton nextButton, @NonNull TextView onboardingTitle,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout topLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.onboardingTitle = onboardingTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.topLayout = topLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing-id check runs.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.fabClose;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onBoardingTitle;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because the inner structure is handled by the included layout's
      // own binding, not by this class.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception thrown inside ProgressBarBinding.bind propagates out of this call and is not
      // reported through the missing-id message below.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout and rootView passed here are the same view, while every other argument was
      // found as a descendant above.
      return new FragmentOnboardingCategoryBinding((FrameLayout) rootView, contentLayout,
          closeButton, nextButton, onboardingTitle, binding_progressBar, recycler, topLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
