/*
 * Gives typed access to the two views of the fragment_studios_filter_geopoint layout: a
 * RecyclerView and an AppCompat SearchView under a CoordinatorLayout root. inflate creates the
 * tree without attaching it, adds it to the parent when asked, then passes it to bind. bind finds
 * both children by id and throws a NullPointerException naming the first one it cannot find.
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

public final class StudiosFilterGeopointBinding3 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView filterSelectList;

  @NonNull
  public final SearchView searchView;

  public StudiosFilterGeopointBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView filterSelectList, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.filterSelectList = filterSelectList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudiosFilterGeopointBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_studios_filter_geopoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudiosFilterGeopointBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterSelectList;
      RecyclerView filterSelectList = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectList == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The field type is androidx.appcompat's SearchView, so a plain android.widget.SearchView
      // under this id would fail the implicit cast with ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new StudiosFilterGeopointBinding3((CoordinatorLayout) rootView, filterSelectList,
          searchView);
    }
    // Reached only by a break, so id holds the last id tried; getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
