/*
 * Binds the filter_studio_geo_point_header layout. It exposes the LinearLayout root (twice, as
 * rootView and container), two ImageViews and a TextView. bind checks expandGroupView,
 * geoPointHeaderName and metroHeaderIcon in that order and throws on the first one missing.
 * inflate only creates the tree and delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class FilterStudioGeoPointHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView expandGroupView;

  /**
   * Alias of rootView; bind fills both from the same cast.
   */
  public final LinearLayout container;

  public final TextView geoPointHeaderName;

  public final ImageView metroHeaderIcon;

  public FilterStudioGeoPointHeaderBinding(LinearLayout rootView,
      ImageView expandGroupView, LinearLayout container,
      TextView geoPointHeaderName, ImageView metroHeaderIcon) {
    this.rootView = rootView;
    this.expandGroupView = expandGroupView;
    this.container = container;
    this.geoPointHeaderName = geoPointHeaderName;
    this.metroHeaderIcon = metroHeaderIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterStudioGeoPointHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached, and addView attaches it only when asked, so a null parent is
    // allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.filter_studio_geo_point_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterStudioGeoPointHeaderBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception always names the lookup that failed.
    // For example, if only metroHeaderIcon is absent, the first two lookups succeed and the
    // message carries metroHeaderIcon's resource name.
    missingId: {
      id = R.id.expandGroupView;
      ImageView expandGroupView = ViewBindings.findChildViewById(rootView, id);
      if (expandGroupView == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById looks only at descendants and
      // cannot return the root.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.geoPointHeaderName;
      TextView geoPointHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (geoPointHeaderName == null) {
        break missingId;
      }

      id = R.id.metroHeaderIcon;
      ImageView metroHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (metroHeaderIcon == null) {
        break missingId;
      }

      return new FilterStudioGeoPointHeaderBinding((LinearLayout) rootView, expandGroupView,
          container, geoPointHeaderName, metroHeaderIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
