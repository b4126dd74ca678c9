/*
 * Inflates the fragment_onboarding_address layout, or wraps an existing view from it, and keeps
 * typed references to its buttons, map view, search view, list, layouts and a nested progress-bar
 * binding. inflate builds the tree without attaching it, optionally adds it to the parent, and
 * delegates to bind. bind looks up each child by id in a fixed order. It wraps the progress-bar
 * view in its own binding and casts the root for the coordinator field. The first missing id jumps
 * to a single throw that names it; otherwise a fully populated instance is returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.fmMap.FmMapView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingAddressBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatButton btnFinishHide;

  /**
   * The same object as rootView. bind casts the root and stores it in both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final ImageView ivNearest;

  @NonNull
  public final ConstraintLayout llGradient;

  @NonNull
  public final FmMapView mapContainer;

  @NonNull
  public final TextView onBoardingTitle;

  /**
   * Holds a nested binding, not a view. It is built by ProgressBarBinding.bind from the child
   * found under the progressBar id.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rlNearest;

  @NonNull
  public final ConstraintLayout rlSearchView;

  @NonNull
  public final RelativeLayout rlSuggestView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SearchView searchView;

  /**
   * Parameters are stored as given, with no checks. Only bind verifies that each view exists and
   * has the expected class.
   */
  public OnboardingAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull AppCompatButton btnFinishHide,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabClose,
      @NonNull ImageView ivNearest, @NonNull ConstraintLayout llGradient,
      @NonNull FmMapView mapContainer, @NonNull TextView onBoardingTitle,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rlNearest, @NonNull ConstraintLayout rlSearchView,
      @NonNull RelativeLayout rlSuggestView, @NonNull RelativeLayout rlTop,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnFinishHide = btnFinishHide;
    this.coordinator = coordinator;
    this.fabClose = fabClose;
    this.ivNearest = ivNearest;
    this.llGradient = llGradient;
    this.mapContainer = mapContainer;
    this.onBoardingTitle = onBoardingTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlNearest = rlNearest;
    this.rlSearchView = rlSearchView;
    this.rlSuggestView = rlSuggestView;
    this.rlTop = rlTop;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root, which is the same object exposed as coordinator.
    return rootView;
  }

  @NonNull
  public static OnboardingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. It must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_onboarding_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnFinishHide;
      AppCompatButton btnFinishHide = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishHide == null) {
        break missingId;
      }

      // The cast comes after the two button lookups. A missing button is therefore reported before
      // a root of the wrong class raises ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.ivNearest;
      ImageView ivNearest = ViewBindings.findChildViewById(rootView, id);
      if (ivNearest == null) {
        break missingId;
      }

      id = R.id.llGradient;
      ConstraintLayout llGradient = ViewBindings.findChildViewById(rootView, id);
      if (llGradient == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      // The declared type decides the cast. The view under mapContainer must be an FmMapView or a
      // subclass, otherwise ClassCastException is thrown here.
      FmMapView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.onBoardingTitle;
      TextView onBoardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Found as a plain View, so any view class passes the lookup. Its type is checked only by
      // how ProgressBarBinding.bind treats it.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view. Its
      // result, not the view, is what the constructor receives.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlNearest;
      FrameLayout rlNearest = ViewBindings.findChildViewById(rootView, id);
      if (rlNearest == null) {
        break missingId;
      }

      id = R.id.rlSearchView;
      ConstraintLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.rlSuggestView;
      RelativeLayout rlSuggestView = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestView == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The expected class is the AppCompat SearchView. An android.widget.SearchView under this id
      // would throw ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through coordinator. The progress bar
      // is passed as its nested binding.
      return new OnboardingAddressBinding((CoordinatorLayout) rootView, btnFinish, btnFinishHide,
          coordinator, fabClose, ivNearest, llGradient, mapContainer, onBoardingTitle,
          binding_progressBar, recyclerView, rlNearest, rlSearchView, rlSuggestView, rlTop,
          searchView);
    }
    // Names only the first missing id in lookup order. For example, with both searchView and rlTop
    // missing, the message ends in id/rlTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
