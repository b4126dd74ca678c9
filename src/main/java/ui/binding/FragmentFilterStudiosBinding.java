/*
 * Binds the fragment_filter_studios layout and exposes its filter sections: RecyclerViews for
 * list-style options, their title and count TextViews, two ComposeView hosts, a geo-point arrow, a
 * separator and the scroll view that holds them. inflate creates the root and hands it to bind.
 * bind casts the root, then resolves eighteen child views by id one after another, and either
 * returns an instance with every field set or throws for the first view it cannot find. There is
 * no one-argument inflate here, so callers must supply a parent (or null) and say whether to
 * attach.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFilterStudiosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout classesGeoPointFilter;

  /**
   * A ComposeView host: it shows nothing until setContent is called on it, and this class does not
   * call it.
   */
  @NonNull
  public final ComposeView composableSwitchIsShowGirlsOnly;

  @NonNull
  public final ComposeView composableSwitchOnline;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final ImageView ivGeoPointsArrow;

  @NonNull
  public final NestedScrollView nestedScrollViewStudios;

  @NonNull
  public final RecyclerView rvAmenities;

  @NonNull
  public final RecyclerView rvAvailabilities;

  @NonNull
  public final RecyclerView rvClassesTypes;

  @NonNull
  public final RecyclerView rvGeoTips;

  @NonNull
  public final RecyclerView rvTopTips;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAmenityTitle;

  @NonNull
  public final TextView tvAvailabilityTitle;

  @NonNull
  public final TextView tvClassesTypeCount;

  @NonNull
  public final TextView tvClassesTypeTitle;

  @NonNull
  public final TextView tvGeoCount;

  @NonNull
  public final TextView tvGeoPointTitle;

  /**
   * Parameters put container second, ahead of classesGeoPointFilter, which differs from the field
   * order; both are LinearLayouts, so swapping them at a call site still compiles and stores each
   * view in the other field.
   */
  public FragmentFilterStudiosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout classesGeoPointFilter,
      @NonNull ComposeView composableSwitchIsShowGirlsOnly,
      @NonNull ComposeView composableSwitchOnline,
      @NonNull LinearLayout filterContainer, @NonNull ImageView ivGeoPointsArrow,
      @NonNull NestedScrollView nestedScrollViewStudios, @NonNull RecyclerView rvAmenities,
      @NonNull RecyclerView rvAvailabilities, @NonNull RecyclerView rvClassesTypes,
      @NonNull RecyclerView rvGeoTips, @NonNull RecyclerView rvTopTips, @NonNull View separator,
      @NonNull TextView tvAmenityTitle, @NonNull TextView tvAvailabilityTitle,
      @NonNull TextView tvClassesTypeCount, @NonNull TextView tvClassesTypeTitle,
      @NonNull TextView tvGeoCount, @NonNull TextView tvGeoPointTitle) {
    this.rootView = rootView;
    this.classesGeoPointFilter = classesGeoPointFilter;
    this.composableSwitchIsShowGirlsOnly = composableSwitchIsShowGirlsOnly;
    this.composableSwitchOnline = composableSwitchOnline;
    this.container = container;
    this.filterContainer = filterContainer;
    this.ivGeoPointsArrow = ivGeoPointsArrow;
    this.nestedScrollViewStudios = nestedScrollViewStudios;
    this.rvAmenities = rvAmenities;
    this.rvAvailabilities = rvAvailabilities;
    this.rvClassesTypes = rvClassesTypes;
    this.rvGeoTips = rvGeoTips;
    this.rvTopTips = rvTopTips;
    this.separator = separator;
    this.tvAmenityTitle = tvAmenityTitle;
    this.tvAvailabilityTitle = tvAvailabilityTitle;
    this.tvClassesTypeCount = tvClassesTypeCount;
    this.tvClassesTypeTitle = tvClassesTypeTitle;
    this.tvGeoCount = tvGeoCount;
    this.tvGeoPointTitle = tvGeoPointTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterStudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate: the root takes layout parameters from parent
    // when parent is non-null, and it is attached only by the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_studios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterStudiosBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the code after the block can read the id
    // of the lookup that failed.
    int id;
    missingId: {
      // The root layout itself is also exposed as the container.
      LinearLayout container = (LinearLayout) rootView;

      // The cast of the root runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      id = R.id.classesGeoPointFilter;
      LinearLayout classesGeoPointFilter = ViewBindings.findChildViewById(rootView, id);
      if (classesGeoPointFilter == null) {
        break missingId;
      }

      id = R.id.composableSwitchIsShowGirlsOnly;
      ComposeView composableSwitchIsShowGirlsOnly = ViewBindings.findChildViewById(rootView, id);
      if (composableSwitchIsShowGirlsOnly == null) {
        break missingId;
      }

      id = R.id.composableSwitchOnline;
      ComposeView composableSwitchOnline = ViewBindings.findChildViewById(rootView, id);
      if (composableSwitchOnline == null) {
        break missingId;
      }

      // The id here is filterContainerView while the field is filterContainer; when editing this
      // view, search the layout for the id rather than the field name.
      id = R.id.filterContainerView;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.ivGeoPointsArrow;
      ImageView ivGeoPointsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGeoPointsArrow == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewStudios;
      NestedScrollView nestedScrollViewStudios = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewStudios == null) {
        break missingId;
      }

      id = R.id.rvAmenities;
      RecyclerView rvAmenities = ViewBindings.findChildViewById(rootView, id);
      if (rvAmenities == null) {
        break missingId;
      }

      id = R.id.rvAvailabilities;
      RecyclerView rvAvailabilities = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailabilities == null) {
        break missingId;
      }

      // Each RecyclerView is only located here; adapters and layout managers are not set, so the
      // lists stay empty until a caller attaches them.
      id = R.id.rvClassesTypes;
      RecyclerView rvClassesTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvClassesTypes == null) {
        break missingId;
      }

      id = R.id.rvGeoTips;
      RecyclerView rvGeoTips = ViewBindings.findChildViewById(rootView, id);
      if (rvGeoTips == null) {
        break missingId;
      }

      id = R.id.rvTopTips;
      RecyclerView rvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTips == null) {
        break missingId;
      }

      // separator is fetched as a plain View, so a view of any type carrying that id passes this
      // check.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvAmenityTitle;
      TextView tvAmenityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenityTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailabilityTitle;
      TextView tvAvailabilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityTitle == null) {
        break missingId;
      }

      id = R.id.tvClassesTypeCount;
      TextView tvClassesTypeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTypeCount == null) {
        break missingId;
      }

      id = R.id.tvClassesTypeTitle;
      TextView tvClassesTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvGeoCount;
      TextView tvGeoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoCount == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eighteen children were found.
      id = R.id.tvGeoPointTitle;
      TextView tvGeoPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoPointTitle == null) {
        break missingId;
      }

      // container is passed twice, once as rootView and once as container, so both fields refer to
      // the same LinearLayout object.
      return new FragmentFilterStudiosBinding(container, container, classesGeoPointFilter,
          composableSwitchIsShowGirlsOnly, composableSwitchOnline, filterContainer,
          ivGeoPointsArrow, nestedScrollViewStudios, rvAmenities, rvAvailabilities, rvClassesTypes,
          rvGeoTips, rvTopTips, separator, tvAmenityTitle, tvAvailabilityTitle, tvClassesTypeCount,
          tvClassesTypeTitle, tvGeoCount, tvGeoPointTitle);
    }
    // Reached only through a break; id then names the first missing view, and getResourceName
    // converts it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that carries that name; no binding is
    // returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
