/*
 * Wraps the classes screen layout in one object with a final field per view: a coordinator root,
 * an app bar, five filter buttons, clear icons, filter rows, a pagination bar, a filter count
 * label and a nested ClassesScreenBinding. inflate builds the layout and hands its root to bind.
 * bind runs eighteen lookups by id, casts the root and wraps the fragmentClasses view in its own
 * binding. A caller keeps the result and reaches each view through its fields, none of which
 * change after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBaseClassesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton filterDiscount;

  @NonNull
  public final AppCompatButton filterFavorite;

  @NonNull
  public final AppCompatButton filterTime;

  @NonNull
  public final AppCompatButton filterType;

  @NonNull
  public final AppCompatButton filterUltra;

  /**
   * Set from the same cast root as rootView, so coordinator and rootView are one object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding, not a view: bind passes the view found under fragmentClasses to
   * ClassesScreenBinding.bind and stores what that returns.
   */
  @NonNull
  public final ClassesScreenBinding classesFragment;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView clearTimeIcon;

  @NonNull
  public final AppCompatImageView clearTypeIcon;

  @NonNull
  public final ImageView dumbbellIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout filterTimeLayout;

  @NonNull
  public final LinearLayout filterTypeLayout;

  @NonNull
  public final LinearLayout shortFilterButtons;

  @NonNull
  public final LinearLayout shortFiltersApplied;

  /**
   * Filled from the id paginationStudiosBarView, so the field name does not match the layout id it
   * comes from.
   */
  @NonNull
  public final FrameLayout paginationBar;

  @NonNull
  public final TextView filterCount;

  /**
   * Stores the references as given with no checks; the NonNull annotations are not enforced at run
   * time, so bind is the path that has confirmed each view exists.
   */
  public FragmentBaseClassesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton filterDiscount,
      @NonNull AppCompatButton filterFavorite, @NonNull AppCompatButton filterTime,
      @NonNull AppCompatButton filterType, @NonNull AppCompatButton filterUltra,
      @NonNull CoordinatorLayout coordinator, @NonNull ClassesScreenBinding classesFragment,
      @NonNull LinearLayout fragmentContainer, @NonNull AppCompatImageView clearTimeIcon,
      @NonNull AppCompatImageView clearTypeIcon, @NonNull ImageView dumbbellIcon,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout filterTimeLayout,
      @NonNull LinearLayout filterTypeLayout, @NonNull LinearLayout shortFilterButtons,
      @NonNull LinearLayout shortFiltersApplied, @NonNull FrameLayout paginationBar,
      @NonNull TextView filterCount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.filterDiscount = filterDiscount;
    this.filterFavorite = filterFavorite;
    this.filterTime = filterTime;
    this.filterType = filterType;
    this.filterUltra = filterUltra;
    this.coordinator = coordinator;
    this.classesFragment = classesFragment;
    this.fragmentContainer = fragmentContainer;
    this.clearTimeIcon = clearTimeIcon;
    this.clearTypeIcon = clearTypeIcon;
    this.dumbbellIcon = dumbbellIcon;
    this.filterLayout = filterLayout;
    this.filterTimeLayout = filterTimeLayout;
    this.filterTypeLayout = filterTypeLayout;
    this.shortFilterButtons = shortFilterButtons;
    this.shortFiltersApplied = shortFiltersApplied;
    this.paginationBar = paginationBar;
    this.filterCount = filterCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, while a
    // non-null parent still supplies its layout params; that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_base_classes, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating; with attachToParent true, a null parent makes this throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseClassesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so the order decides which id
      // is reported when several are missing: with btnFilterTime and tvFilterCount both absent,
      // only btnFilterTime is named.
      id = R.id.appbarClasses;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.btnFilterTime;
      AppCompatButton filterTime = ViewBindings.findChildViewById(rootView, id);
      if (filterTime == null) {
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

      // The root cast comes after six successful lookups, so a root that is not a
      // CoordinatorLayout but also lacks an earlier view reports the missing id instead of a
      // ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fragmentClasses;
      View classesFragment = ViewBindings.findChildViewById(rootView, id);
      if (classesFragment == null) {
        break missingId;
      }
      // The nested bind runs only once the view is found; any exception it throws passes straight
      // out of this method, since the labeled block catches nothing.
      ClassesScreenBinding binding_classesFragment = ClassesScreenBinding.bind(classesFragment);

      id = R.id.fragmentContainer;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivClearFilterTime;
      AppCompatImageView clearTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTimeIcon == null) {
        break missingId;
      }

      id = R.id.ivClearFilterType;
      AppCompatImageView clearTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      ImageView dumbbellIcon = ViewBindings.findChildViewById(rootView, id);
      if (dumbbellIcon == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.llFilterTime;
      LinearLayout filterTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterTimeLayout == null) {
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

      id = R.id.paginationStudiosBarView;
      FrameLayout paginationBar = ViewBindings.findChildViewById(rootView, id);
      if (paginationBar == null) {
        break missingId;
      }

      id = R.id.tvFilterCount;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as coordinator.
      return new FragmentBaseClassesBinding((CoordinatorLayout) rootView, appBar, filterDiscount,
          filterFavorite, filterTime, filterType, filterUltra, coordinator, binding_classesFragment,
          fragmentContainer, clearTimeIcon, clearTypeIcon, dumbbellIcon, filterLayout,
          filterTimeLayout, filterTypeLayout, shortFilterButtons, shortFiltersApplied,
          paginationBar, filterCount);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName turns the
    // int into a package:id/entry name, so a missing tvFilterCount gives a message ending in
    // id/tvFilterCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
