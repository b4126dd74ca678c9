/*
 * Gives typed access to the fragment_my_address_map layout: the map view, search and suggestion
 * cards, a list, buttons, a title and a nested progress bar binding. inflate builds the layout and
 * hands it to bind, which resolves each required child below the CoordinatorLayout root in a fixed
 * order and throws a NullPointerException naming the first absent id. The progress bar is found as
 * a plain View and then wrapped by ProgressBarBinding.bind, so it is exposed as a nested binding
 * rather than a view. The root is stored twice, as rootView and as coordinator.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.fmMap.FmMapView;

public final class MyAddressMapBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final FloatingActionButton btnClose;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final MaterialCardView cardSuggest;

  /**
   * Refers to the same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final FmMapView mapContainer;

  /**
   * A nested binding built from the view with id progressBar, not that view itself.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvTitle;

  public MyAddressMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull FloatingActionButton btnClose,
      @NonNull MaterialCardView cardSearch, @NonNull MaterialCardView cardSuggest,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabLocation,
      @NonNull FmMapView mapContainer, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClose = btnClose;
    this.cardSearch = cardSearch;
    this.cardSuggest = cardSuggest;
    this.coordinator = coordinator;
    this.fabLocation = fabLocation;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here; attachToParent true needs a non-null parent, since
   * parent.addView is called with no check.
   */
  @NonNull
  public static MyAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater can take layout params from parent without
    // adding the root; the root is added by hand just below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_my_address_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAddressMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClose;
      FloatingActionButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      MaterialCardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.cardSuggest;
      MaterialCardView cardSuggest = ViewBindings.findChildViewById(rootView, id);
      if (cardSuggest == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException before fabLocation and the later children are
      // searched.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fabLocation;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FmMapView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is wrapped next; the null check comes first, so
      // ProgressBarBinding.bind never receives null.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Anything thrown by this nested bind escapes from here, before recyclerView, searchView and
      // tvTitle are checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MyAddressMapBinding((CoordinatorLayout) rootView, btnApply, btnClose, cardSearch,
          cardSuggest, coordinator, fabLocation, mapContainer, binding_progressBar, recyclerView,
          searchView, tvTitle);
    }
    // Reports the last id assigned: a missing searchView gives a message ending in id/searchView,
    // even if tvTitle is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
