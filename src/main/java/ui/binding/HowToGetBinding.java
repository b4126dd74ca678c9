/*
 * Binds the view_how_to_get layout: a LinearLayout with a place image, a title, an address block,
 * a metro variants list, an expandable directions text, a card holding a map view, and a route
 * button. inflate creates the tree and calls bind. bind checks nine child ids in order and returns
 * only when all of them exist. The first absent id is reported through a NullPointerException
 * carrying its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.fmMap.FmMapView;
import ru.privafen.ui.api.custom_view.ExpandableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.view_how_to_get. The title id comes from ru.telvolin.sso.R and all other ids from
 * ru.dalsania.privafen.R.
 */
public final class HowToGetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton buildRouteButton;

  public final AppCompatImageView placeImage;

  public final LinearLayout addressLayout;

  public final LinearLayout metroVariantsLayout;

  public final FmMapView mapContainer;

  public final MaterialCardView mapCard;

  public final TextView studioAddressText;

  public final TextView titleText;

  public final ExpandableTextView tvHowToGet;

  public HowToGetBinding(LinearLayout rootView,
      AppCompatButton buildRouteButton, AppCompatImageView placeImage,
      LinearLayout addressLayout, LinearLayout metroVariantsLayout,
      FmMapView mapContainer, MaterialCardView mapCard,
      TextView studioAddressText, TextView titleText,
      ExpandableTextView tvHowToGet) {
    this.rootView = rootView;
    this.buildRouteButton = buildRouteButton;
    this.placeImage = placeImage;
    this.addressLayout = addressLayout;
    this.metroVariantsLayout = metroVariantsLayout;
    this.mapContainer = mapContainer;
    this.mapCard = mapCard;
    this.studioAddressText = studioAddressText;
    this.titleText = titleText;
    this.tvHowToGet = tvHowToGet;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HowToGetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params. When attachToParent is
    // true, the root is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.view_how_to_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HowToGetBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup. A break leaves id at the failed lookup, and that value
    // drives the error message below.
    missingId: {
      id = R.id.btnBuildRoute;
      AppCompatButton buildRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (buildRouteButton == null) {
        break missingId;
      }

      id = R.id.ivPlace;
      AppCompatImageView placeImage = ViewBindings.findChildViewById(rootView, id);
      if (placeImage == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.llMetroVariants;
      LinearLayout metroVariantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (metroVariantsLayout == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      // Custom view types such as FmMapView and ExpandableTextView are matched by the same cast as
      // platform widgets, so a view of another class under the id throws ClassCastException.
      FmMapView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mcMap;
      MaterialCardView mapCard = ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }

      id = R.id.studioAddress;
      TextView studioAddressText = ViewBindings.findChildViewById(rootView, id);
      if (studioAddressText == null) {
        break missingId;
      }

      id = ru.telvolin.sso.R.id.title;
      // This id constant belongs to a different R class, but at runtime only its integer value is
      // compared, so any descendant carrying that value matches.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvHowToGet;
      ExpandableTextView tvHowToGet = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToGet == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a wrong root
      // type is reported after a missing child, not before it.
      return new HowToGetBinding((LinearLayout) rootView, buildRouteButton, placeImage,
          addressLayout, metroVariantsLayout, mapContainer, mapCard, studioAddressText, titleText,
          tvHowToGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
