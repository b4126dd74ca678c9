/*
 * Binds a filter header layout whose LinearLayout root holds a tab row, a linear group and three
 * included rows, each wrapped in its own ItemFilterCheckedBinding. inflate builds the tree and
 * passes its root to bind. bind finds each included root by id and binds it at once, so one call
 * yields nested bindings for the whole header.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.dalsania.privafen.R;

/**
 * @noinspection unused
 */
public final class MetroFilterHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as a nested binding rather than a view, so the row's inner views are reached through it.
   */
  @NonNull
  public final ItemFilterCheckedBinding llAllStationInBkl;

  @NonNull
  public final ItemFilterCheckedBinding llAllStationInGarderRing;

  @NonNull
  public final ItemFilterCheckedBinding llAllStationInMccRing;

  @NonNull
  public final TabLayout sortTypeTabs;

  @NonNull
  public final LinearLayout toMoscowGroupRingStation;

  public MetroFilterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFilterCheckedBinding llAllStationInBkl,
      @NonNull ItemFilterCheckedBinding llAllStationInGarderRing,
      @NonNull ItemFilterCheckedBinding llAllStationInMccRing, @NonNull TabLayout sortTypeTabs,
      @NonNull LinearLayout toMoscowGroupRingStation) {
    this.root = rootView;
    this.llAllStationInBkl = llAllStationInBkl;
    this.llAllStationInGarderRing = llAllStationInGarderRing;
    this.llAllStationInMccRing = llAllStationInMccRing;
    this.sortTypeTabs = sortTypeTabs;
    this.toMoscowGroupRingStation = toMoscowGroupRingStation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MetroFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the view joins parent only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_filter_metro_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetroFilterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAllStationInBkl;
      // Found as a plain View, since only the nested bind needs its concrete type.
      View llAllStationInBkl = ViewBindings.findChildViewById(rootView, id);
      if (llAllStationInBkl == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked. Any exception it throws propagates
      // from here, and the later ids in this header are never looked up.
      ItemFilterCheckedBinding binding_llAllStationInBkl = ItemFilterCheckedBinding.bind(llAllStationInBkl);

      id = R.id.llAllStationInGarderRing;
      View llAllStationInGarderRing = ViewBindings.findChildViewById(rootView, id);
      if (llAllStationInGarderRing == null) {
        break missingId;
      }
      ItemFilterCheckedBinding binding_llAllStationInGarderRing = ItemFilterCheckedBinding.bind(llAllStationInGarderRing);

      id = R.id.llAllStationInMccRing;
      View llAllStationInMccRing = ViewBindings.findChildViewById(rootView, id);
      if (llAllStationInMccRing == null) {
        break missingId;
      }
      ItemFilterCheckedBinding binding_llAllStationInMccRing = ItemFilterCheckedBinding.bind(llAllStationInMccRing);

      // The layout id is sort_type_tabs, while the field is sortTypeTabs.
      id = R.id.sort_type_tabs;
      TabLayout sortTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeTabs == null) {
        break missingId;
      }

      id = R.id.toMoscowGroupRingStation;
      LinearLayout toMoscowGroupRingStation = ViewBindings.findChildViewById(rootView, id);
      if (toMoscowGroupRingStation == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after all child lookups and nested binds have
      // succeeded.
      return new MetroFilterHeaderBinding((LinearLayout) rootView, binding_llAllStationInBkl,
          binding_llAllStationInGarderRing, binding_llAllStationInMccRing, sortTypeTabs,
          toMoscowGroupRingStation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
