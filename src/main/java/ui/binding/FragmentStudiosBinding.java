/*
 * Wraps the studios screen layout in one object whose final fields give typed access to its views.
 * These are filter buttons and rows, clear icons, a search view with its click view and clear
 * icon, short filter views, an empty placeholder, a studios list, a FrameLayout under
 * classesFragmentContainer, a pagination bar and a nested progress bar binding. inflate builds the
 * layout and passes its root to bind. bind runs twenty-four lookups by id, wraps the progressBar
 * view in a ProgressBarBinding and casts the root twice. The object is built once and its fields
 * never change.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStudiosBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton filterDiscount;

  @NonNull
  public final AppCompatButton filterFavorite;

  @NonNull
  public final AppCompatButton filterType;

  @NonNull
  public final AppCompatButton filterUltra;

  /**
   * Looked up by the id classesFragmentContainer; like several fields here its name differs from
   * its id, so match fields to layout ids through bind.
   */
  @NonNull
  public final FrameLayout classesContainer;

  /**
   * Typed as EmptyPlaceholderView from the id emptyStudiosContainer; a view of another type there
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EmptyPlaceholderView emptyPlaceholder;

  @NonNull
  public final AppCompatImageView clearTypeIcon;

  @NonNull
  public final AppCompatImageView clearSearchIcon;

  @NonNull
  public final AppCompatImageView dumbbellIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout filterTypeLayout;

  @NonNull
  public final LinearLayout shortFilterButtons;

  @NonNull
  public final LinearLayout shortFiltersApplied;

  @NonNull
  public final FrameLayout shortFiltersContainer;

  /**
   * Uses the id paginationStudiosBarView, the same id the classes screen binding reads for its own
   * paginationBar.
   */
  @NonNull
  public final FrameLayout paginationBar;

  /**
   * A nested binding built by ProgressBarBinding.bind from the view found under progressBar, not
   * that view itself.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  /**
   * Filled from the id rvShortFiltersFast; it and shortFiltersScroll are separate views, each
   * found by its own lookup.
   */
  @NonNull
  public final RecyclerView shortFiltersRecycler;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  /**
   * A plain View, so bind accepts a view of any type under searchViewClick.
   */
  @NonNull
  public final View searchViewClick;

  @NonNull
  public final HorizontalScrollView shortFiltersScroll;

  @NonNull
  public final FrameLayout studios;

  /**
   * Set from the cast root, the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout studiosFragment;

  @NonNull
  public final RecyclerView studiosView;

  @NonNull
  public final TextView filterCount;

  /**
   * Keeps every reference as passed, without null checks; only bind guarantees that each one was
   * actually found.
   */
  public FragmentStudiosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton filterDiscount, @NonNull AppCompatButton filterFavorite,
      @NonNull AppCompatButton filterType, @NonNull AppCompatButton filterUltra,
      @NonNull FrameLayout classesContainer, @NonNull EmptyPlaceholderView emptyPlaceholder,
      @NonNull AppCompatImageView clearTypeIcon, @NonNull AppCompatImageView clearSearchIcon,
      @NonNull AppCompatImageView dumbbellIcon, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout filterTypeLayout, @NonNull LinearLayout shortFilterButtons,
      @NonNull LinearLayout shortFiltersApplied, @NonNull FrameLayout shortFiltersContainer,
      @NonNull FrameLayout paginationBar, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView shortFiltersRecycler, @NonNull FrameLayout searchContainer,
      @NonNull SearchView searchView, @NonNull View searchViewClick,
      @NonNull HorizontalScrollView shortFiltersScroll, @NonNull FrameLayout studios,
      @NonNull CoordinatorLayout studiosFragment, @NonNull RecyclerView studiosView,
      @NonNull TextView filterCount) {
    this.rootView = rootView;
    this.filterDiscount = filterDiscount;
    this.filterFavorite = filterFavorite;
    this.filterType = filterType;
    this.filterUltra = filterUltra;
    this.classesContainer = classesContainer;
    this.emptyPlaceholder = emptyPlaceholder;
    this.clearTypeIcon = clearTypeIcon;
    this.clearSearchIcon = clearSearchIcon;
    this.dumbbellIcon = dumbbellIcon;
    this.filterLayout = filterLayout;
    this.filterTypeLayout = filterTypeLayout;
    this.shortFilterButtons = shortFilterButtons;
    this.shortFiltersApplied = shortFiltersApplied;
    this.shortFiltersContainer = shortFiltersContainer;
    this.paginationBar = paginationBar;
    this.progressBar = progressBar;
    this.shortFiltersRecycler = shortFiltersRecycler;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.searchViewClick = searchViewClick;
    this.shortFiltersScroll = shortFiltersScroll;
    this.studios = studios;
    this.studiosFragment = studiosFragment;
    this.studiosView = studiosView;
    this.filterCount = filterCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root itself, with parent used only for its
    // layout params; bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.fragment_studios_2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it is a CoordinatorLayout whose
   * children include all twenty-four ids; each lookup searches inside the root's children, not the
   * root itself.
   */
  @NonNull
  public static FragmentStudiosBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in a fixed order and end at the first null, so when btnFilterType and
      // studiosView are both missing only btnFilterType is reported, and adding that view back
      // then reveals the next.
      id = R.id.btnFilterDiscount;
      AppCompatButton filterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (filterDiscount == null) {
        break missingId;
      }

      id = R.id.btnFilterFavorite;
      AppCompatButton filterFavorite = ViewBindings.findChildViewById(rootView, id);
      if (filterFavorite == null) {
        break missingId;
      }

      id = R.id.btnFilterType;
      AppCompatButton filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.btnFilterUltra;
      AppCompatButton filterUltra = ViewBindings.findChildViewById(rootView, id);
      if (filterUltra == null) {
        break missingId;
      }

      id = R.id.classesFragmentContainer;
      FrameLayout classesContainer = ViewBindings.findChildViewById(rootView, id);
      if (classesContainer == null) {
        break missingId;
      }

      id = R.id.emptyStudiosContainer;
      EmptyPlaceholderView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivClearFilterType;
      AppCompatImageView clearTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivClearSearchText;
      AppCompatImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      AppCompatImageView dumbbellIcon = ViewBindings.findChildViewById(rootView, id);
      if (dumbbellIcon == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.llFilterType;
      LinearLayout filterTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeLayout == null) {
        break missingId;
      }

      id = R.id.llShortFilterButtons;
      LinearLayout shortFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (shortFilterButtons == null) {
        break missingId;
      }

      id = R.id.llShortFiltersApplied;
      LinearLayout shortFiltersApplied = ViewBindings.findChildViewById(rootView, id);
      if (shortFiltersApplied == null) {
        break missingId;
      }

      id = R.id.llShortFiltersContainer;
      FrameLayout shortFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (shortFiltersContainer == null) {
        break missingId;
      }

      id = R.id.paginationStudiosBarView;
      FrameLayout paginationBar = ViewBindings.findChildViewById(rootView, id);
      if (paginationBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is passed whole to ProgressBarBinding.bind on the
      // next line; any exception from that call leaves this method directly, not through the
      // missing-id message.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rvShortFiltersFast;
      RecyclerView shortFiltersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shortFiltersRecycler == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewClick;
      View searchViewClick = ViewBindings.findChildViewById(rootView, id);
      if (searchViewClick == null) {
        break missingId;
      }

      id = R.id.shortFiltersScroll;
      HorizontalScrollView shortFiltersScroll = ViewBindings.findChildViewById(rootView, id);
      if (shortFiltersScroll == null) {
        break missingId;
      }

      id = R.id.studios;
      FrameLayout studios = ViewBindings.findChildViewById(rootView, id);
      if (studios == null) {
        break missingId;
      }

      // Cast only after twenty-two lookups succeed, so a root of the wrong type that also lacks an
      // earlier view reports the missing id rather than a ClassCastException.
      CoordinatorLayout studiosFragment = (CoordinatorLayout) rootView;

      id = R.id.studiosView;
      RecyclerView studiosView = ViewBindings.findChildViewById(rootView, id);
      if (studiosView == null) {
        break missingId;
      }

      id = R.id.tvFilterCount;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; rootView and studiosFragment hold the same
      // object.
      return new FragmentStudiosBinding((CoordinatorLayout) rootView, filterDiscount, filterFavorite,
          filterType, filterUltra, classesContainer, emptyPlaceholder, clearTypeIcon,
          clearSearchIcon, dumbbellIcon, filterLayout, filterTypeLayout, shortFilterButtons,
          shortFiltersApplied, shortFiltersContainer, paginationBar, binding_progressBar,
          shortFiltersRecycler, searchContainer, searchView, searchViewClick, shortFiltersScroll,
          studios, studiosFragment, studiosView, filterCount);
    }
    // Reached only by a break; id holds the lookup that failed, and getResourceName expands it to
    // a package:id/entry name, so a missing tvFilterCount yields a message ending in
    // id/tvFilterCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
