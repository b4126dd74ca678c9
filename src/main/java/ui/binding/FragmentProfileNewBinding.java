/*
 * Gives typed access to the fragment_profile_new layout: a CoordinatorLayout root with a
 * SwipeRefreshLayout, a RecyclerView and a ConstraintLayout below it. inflate builds the tree and
 * hands the root to bind. bind resolves the three children by id, throws on the first absent one,
 * and stores the root under both rootView and container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class FragmentProfileNewBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView profileRecycler;

  public final SwipeRefreshLayout profileRefresh;

  public final ConstraintLayout profileRootContainer;

  /**
   * Same instance as rootView, so changes made through either field affect one view.
   */
  public final CoordinatorLayout container;

  public FragmentProfileNewBinding(CoordinatorLayout rootView,
      RecyclerView profileRecycler, SwipeRefreshLayout profileRefresh,
      ConstraintLayout profileRootContainer, CoordinatorLayout container) {
    this.rootView = rootView;
    this.profileRecycler = profileRecycler;
    this.profileRefresh = profileRefresh;
    this.profileRootContainer = profileRootContainer;
    this.container = container;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, but the view is attached only by the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileNewBinding bind(View rootView) {
    int id;
    // Lookups run profileRecycler, then profileRefresh, then profileRootContainer. Because the
    // labeled block is left on the first null, later ids are not checked once one is missing.
    missingId: {
      id = R.id.profileRecycler;
      RecyclerView profileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (profileRecycler == null) {
        break missingId;
      }

      id = R.id.profileRefresh;
      SwipeRefreshLayout profileRefresh = ViewBindings.findChildViewById(rootView, id);
      if (profileRefresh == null) {
        break missingId;
      }

      id = R.id.profileRootContainer;
      ConstraintLayout profileRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileRootContainer == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new FragmentProfileNewBinding((CoordinatorLayout) rootView, profileRecycler,
          profileRefresh, profileRootContainer, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
