/*
 * Binds the geopoint-area filter screen: a CoordinatorLayout root holding a RecyclerView list and
 * a SearchView. inflate builds fragment_studios_filter_geopoint_area detached, adds it to parent
 * when asked, and returns bind's result. bind finds the list, then the search view, and throws a
 * NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudiosFilterGeopointBinding2 implements ViewBinding {
  public final @NonNull CoordinatorLayout rootView;

  public final @NonNull RecyclerView filterSelectList;

  /**
   * The androidx appcompat SearchView, not the platform android.widget one; code using this field
   * needs that type's API.
   */
  public final @NonNull SearchView searchView;

  public StudiosFilterGeopointBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView filterSelectList, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.filterSelectList = filterSelectList;
    this.searchView = searchView;
  }

  @Override
  public @NonNull CoordinatorLayout getRoot() {
    return rootView;
  }

  public static @NonNull StudiosFilterGeopointBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent without attaching it; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_studios_filter_geopoint_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull StudiosFilterGeopointBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.filterSelectList;
      RecyclerView filterSelectList = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed.
      return new StudiosFilterGeopointBinding2((CoordinatorLayout) rootView, filterSelectList,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
