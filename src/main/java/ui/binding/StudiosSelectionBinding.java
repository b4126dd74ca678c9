/*
 * Gives typed access to the activity_studios_selection layout: an app bar, a toolbar, two image
 * views, a pull-to-refresh container, a list and a frame. Either inflate overload builds the
 * layout and passes its root to bind. bind finds the seven required children below the
 * CoordinatorLayout root in a fixed order and throws a NullPointerException naming the first
 * missing id. The one-argument inflate uses no parent, so the root is neither attached nor given
 * layout params from a container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.dalsania.privafen.R;

public final class StudiosSelectionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView ivDumbbell;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final FrameLayout paginationStudiosBarView;

  /**
   * Held apart from studiosView; bind finds each by id anywhere below the root, so how they nest
   * in the layout does not matter here.
   */
  @NonNull
  public final SwipeRefreshLayout studiosRefreshContainer;

  @NonNull
  public final RecyclerView studiosView;

  @NonNull
  public final MaterialToolbar toolbarView;

  public StudiosSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView ivDumbbell, @NonNull AppCompatImageView ivShare,
      @NonNull FrameLayout paginationStudiosBarView,
      @NonNull SwipeRefreshLayout studiosRefreshContainer, @NonNull RecyclerView studiosView,
      @NonNull MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivDumbbell = ivDumbbell;
    this.ivShare = ivShare;
    this.paginationStudiosBarView = paginationStudiosBarView;
    this.studiosRefreshContainer = studiosRefreshContainer;
    this.studiosView = studiosView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudiosSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the attach branch below is skipped, so the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudiosSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the inflater can apply
    // parent-based layout params while the view is added by hand.
    View root = inflater.inflate(R.layout.activity_studios_selection, parent, false);
    // Requires a non-null parent when true; the root is added before bind runs, so a bind failure
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudiosSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      AppCompatImageView ivDumbbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbell == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.paginationStudiosBarView;
      FrameLayout paginationStudiosBarView = ViewBindings.findChildViewById(rootView, id);
      if (paginationStudiosBarView == null) {
        break missingId;
      }

      id = R.id.studiosRefreshContainer;
      SwipeRefreshLayout studiosRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (studiosRefreshContainer == null) {
        break missingId;
      }

      id = R.id.studiosView;
      RecyclerView studiosView = ViewBindings.findChildViewById(rootView, id);
      if (studiosView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens here, after all seven lookups, so a root of another
      // type fails last.
      return new StudiosSelectionBinding((CoordinatorLayout) rootView, appbar, ivDumbbell, ivShare,
          paginationStudiosBarView, studiosRefreshContainer, studiosView, toolbarView);
    }
    // id is left at the failed lookup, so a missing studiosView, for example, gives a message
    // ending in id/studiosView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
