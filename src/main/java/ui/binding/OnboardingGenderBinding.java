/*
 * Holds typed references to a screen layout with a top bar, two text titles, a close button, a
 * list, a next button and an included progress view. inflate builds the tree from the layout and
 * calls bind, which checks the required children by id one after another. bind throws a
 * NullPointerException naming the first missing id. The root FrameLayout is stored twice, as
 * rootView and as container, and the progress view is wrapped in its own ProgressBarBinding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class OnboardingGenderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When built through bind, this is the same object as rootView, because bind takes it from the
   * root by cast.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView onBoardingTitle;

  /**
   * Binding for the included progress layout, built from the view found under R.id.progressBar.
   * Its bind runs before the recycler, rlTop and tvTitle lookups.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  public OnboardingGenderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FloatingActionButton fabClose, @NonNull AppCompatButton nextButton,
      @NonNull TextView onBoardingTitle, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.fabClose = fabClose;
    this.nextButton = nextButton;
    this.onBoardingTitle = onBoardingTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind always receives the new root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingGenderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The cast runs first, before any id is set. A root that is not a FrameLayout throws
      // ClassCastException at once, and no break can happen before id is assigned, so the message
      // code never reads an unset id.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onBoardingTitle;
      TextView onBoardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Kept as a plain View because only the included layout's binding is stored, never the view
      // itself.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so it and container end up as the same FrameLayout.
      return new OnboardingGenderBinding((FrameLayout) rootView, container, fabClose, nextButton,
          onBoardingTitle, binding_progressBar, recycler, rlTop, tvTitle);
    }
    // id holds the id of the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
