/*
 * Binds the screen_select_city layout to a holder. inflate builds the tree, and bind resolves
 * seven children by id and uses the CoordinatorLayout root itself as contentContainer. The
 * progressBar child is passed to ProgressBarBinding.bind, and the holder keeps that result. The
 * first child that cannot be found stops bind with a NullPointerException naming its id. The
 * one-argument inflate is a shortcut for inflating with no parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class ScreenSelectCityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Found through R.id.app_bar; the field name differs from the resource id.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final RecyclerView citiesListView;

  /**
   * Same object as rootView when built by bind, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout contentContainer;

  @NonNull
  public final LinearLayout llEmptySearch;

  /**
   * Holds what ProgressBarBinding.bind returned for the child with R.id.progressBar, not that
   * child view.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbarView;

  public ScreenSelectCityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnNext,
      @NonNull RecyclerView citiesListView, @NonNull CoordinatorLayout contentContainer,
      @NonNull LinearLayout llEmptySearch, @NonNull ProgressBarBinding progressBar,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.citiesListView = citiesListView;
    this.contentContainer = contentContainer;
    this.llEmptySearch = llEmptySearch;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching is done by hand when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSelectCityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each null result breaks out with id left at that view. For example, with app_bar, btnNext
    // and citiesListView present and llEmptySearch missing, id is R.id.llEmptySearch at the break,
    // and the progressBar, searchView and toolbarView lookups never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.citiesListView;
      RecyclerView citiesListView = ViewBindings.findChildViewById(rootView, id);
      if (citiesListView == null) {
        break missingId;
      }

      // A cast of the root with no lookup, so it cannot produce a missing-id error. A
      // non-CoordinatorLayout root throws ClassCastException here.
      CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

      id = R.id.llEmptySearch;
      LinearLayout llEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the wrapper is built only for a found view. An
      // exception thrown inside ProgressBarBinding.bind propagates as is and does not get the
      // missing-id message.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // binding_progressBar is passed in place of the raw progressBar view.
      return new ScreenSelectCityBinding((CoordinatorLayout) rootView, appBar, btnNext,
          citiesListView, contentContainer, llEmptySearch, binding_progressBar, searchView,
          toolbarView);
    }
    // The failed id becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
