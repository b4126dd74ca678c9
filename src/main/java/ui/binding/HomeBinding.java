/*
 * Binds the home fragment's views: an app bar with a collapsing toolbar, a paged view with its dot
 * indicator, two lists and a progress indicator. inflate builds the tree from fragment_home and
 * passes the root to bind. bind looks up seven children by id in order and wraps the one with id
 * progressBar in a ProgressBarBinding. The root also fills the coordinator field, so both fields
 * refer to one CoordinatorLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.SlidingPageIndicatorView;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Not a separate child: bind assigns the root itself to this field.
   */
  public final CoordinatorLayout coordinator;

  public final SlidingPageIndicatorView pagerDots;

  /**
   * Nested binding rather than a view; its root is the view found under R.id.progressBar.
   */
  public final ProgressBarBinding progressIndicator;

  /**
   * recyclerView and storiesList are distinct lists bound from the ids recyclerView and rvStories.
   * Both are RecyclerView, so mixing them up still compiles.
   */
  public final RecyclerView recyclerView;

  public final RecyclerView storiesList;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ViewPager2 viewPager;

  public HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull SlidingPageIndicatorView pagerDots,
      @NonNull ProgressBarBinding progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView storiesList, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.pagerDots = pagerDots;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.storiesList = storiesList;
    this.collapsingToolbar = collapsingToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only resolves layout parameters here. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast here, before pager_dots is looked up, so a root of another type throws a
      // ClassCastException at this step. This step does not change id.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.pager_dots;
      SlidingPageIndicatorView pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // ProgressBarBinding.bind receives the view found under progressBar. Anything it throws
      // propagates out of this method unchanged and skips the message below.
      ProgressBarBinding binding_progressIndicator = ProgressBarBinding.bind(progressIndicator);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvStories;
      RecyclerView storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      id = R.id.studioCollapsingToolbarView;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeBinding((CoordinatorLayout) rootView, appBar, coordinator, pagerDots,
          binding_progressIndicator, recyclerView, storiesList, collapsingToolbar, viewPager);
    }
    // For example, if app_bar, pager_dots and progressBar exist but recyclerView does not, id
    // equals R.id.recyclerView and the message names it. rvStories and the later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
