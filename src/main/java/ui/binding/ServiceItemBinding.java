/*
 * Binds one item layout with a RelativeLayout root: a card, three image views, eleven text views
 * and a nested RelativeLayout. inflate parses the layout and hands it to bind. bind resolves
 * sixteen children by id in a fixed order, and only then casts the root and calls the constructor.
 * Every argument is positional. A view added to the layout therefore needs a field, a constructor
 * parameter, a lookup step and a constructor argument, all in matching positions.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServiceItemBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind was given, returned by getRoot. serviceRoot is found among the
   * children by id, so it is a separate view from this root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final ImageView clocks;

  /**
   * bind takes this id from another package's R class rather than the imported one. The layout
   * must carry a view under that id.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hit;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView partnerPromo;

  @NonNull
  public final TextView priceForOne;

  @NonNull
  public final TextView refillPrice;

  @NonNull
  public final TextView serviceDuration;

  @NonNull
  public final TextView serviceNameCost;

  @NonNull
  public final TextView serviceNameCredits;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final RelativeLayout serviceRoot;

  @NonNull
  public final TextView studyAmount;

  /**
   * Many parameters share the TextView type, so swapping two arguments still compiles. Keep the
   * order equal to the field list and to the call in bind.
   */
  public ServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView calendarImage,
      @NonNull ImageView clocks, @NonNull MaterialCardView container, @NonNull TextView description,
      @NonNull TextView hit, @NonNull ImageView ivPremium, @NonNull TextView oldPrice,
      @NonNull TextView partnerPromo, @NonNull TextView priceForOne, @NonNull TextView refillPrice,
      @NonNull TextView serviceDuration,
      @NonNull TextView serviceNameCost, @NonNull TextView serviceNameCredits,
      @NonNull TextView servicePrice, @NonNull RelativeLayout serviceRoot,
      @NonNull TextView studyAmount) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.clocks = clocks;
    this.container = container;
    this.description = description;
    this.hit = hit;
    this.ivPremium = ivPremium;
    this.oldPrice = oldPrice;
    this.partnerPromo = partnerPromo;
    this.priceForOne = priceForOne;
    this.refillPrice = refillPrice;
    this.serviceDuration = serviceDuration;
    this.serviceNameCost = serviceNameCost;
    this.serviceNameCredits = serviceNameCredits;
    this.servicePrice = servicePrice;
    this.serviceRoot = serviceRoot;
    this.studyAmount = studyAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is inflated detached and
    // added by hand afterwards.
    View root = inflater.inflate(R.layout.service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // id tracks the lookup in progress. For example, if calendar_image is found but clocks is not,
    // the break leaves id at R.id.clocks, the message names clocks, and no later child is checked.
    missingId: {
      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.clocks;
      ImageView clocks = ViewBindings.findChildViewById(rootView, id);
      if (clocks == null) {
        break missingId;
      }

      // Unlike every other lookup, this id comes from a separate package's R class.
      id = ru.telvolin.sso.R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hit;
      TextView hit = ViewBindings.findChildViewById(rootView, id);
      if (hit == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.partner_promo;
      TextView partnerPromo = ViewBindings.findChildViewById(rootView, id);
      if (partnerPromo == null) {
        break missingId;
      }

      id = R.id.price_for_one;
      TextView priceForOne = ViewBindings.findChildViewById(rootView, id);
      if (priceForOne == null) {
        break missingId;
      }

      id = R.id.refill_price;
      TextView refillPrice = ViewBindings.findChildViewById(rootView, id);
      if (refillPrice == null) {
        break missingId;
      }

      id = R.id.serviceDuration;
      TextView serviceDuration = ViewBindings.findChildViewById(rootView, id);
      if (serviceDuration == null) {
        break missingId;
      }

      id = R.id.serviceNameCost;
      TextView serviceNameCost = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameCost == null) {
        break missingId;
      }

      id = R.id.serviceNameCredits;
      TextView serviceNameCredits = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameCredits == null) {
        break missingId;
      }

      id = R.id.servicePrice;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      // serviceRoot is a child RelativeLayout found by id, not the root passed in.
      id = R.id.serviceRoot;
      RelativeLayout serviceRoot = ViewBindings.findChildViewById(rootView, id);
      if (serviceRoot == null) {
        break missingId;
      }

      id = R.id.study_amount;
      TextView studyAmount = ViewBindings.findChildViewById(rootView, id);
      if (studyAmount == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen children are found. A wrong root type therefore
      // throws ClassCastException, not the missing-view error.
      return new ServiceItemBinding((RelativeLayout) rootView, calendarImage, clocks, container,
          description, hit, ivPremium, oldPrice, partnerPromo, priceForOne, refillPrice,
          serviceDuration, serviceNameCost, serviceNameCredits, servicePrice, serviceRoot,
          studyAmount);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
