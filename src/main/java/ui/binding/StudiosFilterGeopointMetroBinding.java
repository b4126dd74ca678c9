/*
 * Binds the fragment_studios_filter_geopoint_metro layout, whose root is a CoordinatorLayout, to
 * typed fields. These are a cancel-search button, a filter list, a MetroMapView, a search row and
 * an androidx SearchView. inflate creates the tree and hands it to bind, which checks each child
 * by id in a fixed order and constructs the holder only when all are present. The first absent id
 * is reported through a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.MetroMapView;

public final class StudiosFilterGeopointMetroBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatButton btnCancelSearch;

  public final RecyclerView filterSelectList;

  public final MetroMapView metroMap;

  public final LinearLayout searchRow;

  /**
   * This is the androidx.appcompat SearchView; if the view with this id is of another class, the
   * typed assignment in bind throws ClassCastException.
   */
  public final SearchView searchView;

  public StudiosFilterGeopointMetroBinding(CoordinatorLayout rootView,
      AppCompatButton btnCancelSearch, RecyclerView filterSelectList, MetroMapView metroMap,
      LinearLayout searchRow, SearchView searchView) {
    this.rootView = rootView;
    this.btnCancelSearch = btnCancelSearch;
    this.filterSelectList = filterSelectList;
    this.metroMap = metroMap;
    this.searchRow = searchRow;
    this.searchView = searchView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static StudiosFilterGeopointMetroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout parameters without attaching; addView attaches only when attachToParent
    // is true, and fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_studios_filter_geopoint_metro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudiosFilterGeopointMetroBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancelSearch;
      AppCompatButton btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.filterSelectList;
      RecyclerView filterSelectList = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectList == null) {
        break missingId;
      }

      // metroMap is checked after filterSelectList, so when both are missing the message names
      // filterSelectList.
      id = R.id.metroMap;
      MetroMapView metroMap = ViewBindings.findChildViewById(rootView, id);
      if (metroMap == null) {
        break missingId;
      }

      id = R.id.searchRow;
      LinearLayout searchRow = ViewBindings.findChildViewById(rootView, id);
      if (searchRow == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast fails with ClassCastException if bind is given a root of
      // another type.
      return new StudiosFilterGeopointMetroBinding((CoordinatorLayout) rootView, btnCancelSearch,
          filterSelectList, metroMap, searchRow, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
