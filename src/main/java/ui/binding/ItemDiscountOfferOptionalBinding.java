/*
 * Binds one plan row: a LinearLayout root holding a MaterialCardView, a profit badge and its text,
 * a credit count and label, current and old price, a check icon, a CheckBox and a
 * PartnerOfferSmall view. inflate builds the row from item_discount_offer_optional and hands it to
 * bind. bind resolves ten children in order and throws for the first one missing. The constructor
 * is public, so a binding can also be assembled directly; that path skips the lookups and rests
 * only on the @NonNull annotations.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.PartnerOfferSmall;

/**
 * Binds R.layout.item_discount_offer_optional, one plan row of DiscountOfferOptionalAdapter.
 */
public final class ItemDiscountOfferOptionalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout profitBadge;

  @NonNull
  public final TextView profitText;

  @NonNull
  public final TextView creditsNumber;

  @NonNull
  public final TextView creditsLabel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  /**
   * checkIcon and checkBox have separate IDs and both are required, so a layout holding only one
   * of them still fails in bind.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final PartnerOfferSmall tariffView;

  /**
   * Public, so callers may build a binding without bind. In that case no lookup or null check
   * runs, and the fields hold whatever was passed.
   */
  public ItemDiscountOfferOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView card, @NonNull FrameLayout profitBadge,
      @NonNull TextView profitText, @NonNull TextView creditsNumber,
      @NonNull TextView creditsLabel, @NonNull TextView priceText, @NonNull TextView oldPriceText,
      @NonNull ImageView checkIcon, @NonNull CheckBox checkBox,
      @NonNull PartnerOfferSmall tariffView) {
    this.rootView = rootView;
    this.card = card;
    this.profitBadge = profitBadge;
    this.profitText = profitText;
    this.creditsNumber = creditsNumber;
    this.creditsLabel = creditsLabel;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.checkIcon = checkIcon;
    this.checkBox = checkBox;
    this.tariffView = tariffView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountOfferOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied; the three-argument
    // overload lets a container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountOfferOptionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params here. The row is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_discount_offer_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountOfferOptionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.profitBadge;
      FrameLayout profitBadge = ViewBindings.findChildViewById(rootView, id);
      if (profitBadge == null) {
        break missingId;
      }

      id = R.id.profitText;
      TextView profitText = ViewBindings.findChildViewById(rootView, id);
      if (profitText == null) {
        break missingId;
      }

      id = R.id.creditsNumber;
      TextView creditsNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditsNumber == null) {
        break missingId;
      }

      id = R.id.creditsLabel;
      TextView creditsLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditsLabel == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // A view of another class declared under tariffView throws ClassCastException at this
      // assignment, since the result is typed as PartnerOfferSmall.
      id = R.id.tariffView;
      PartnerOfferSmall tariffView = ViewBindings.findChildViewById(rootView, id);
      if (tariffView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException even though all
      // ten children were found.
      return new ItemDiscountOfferOptionalBinding((LinearLayout) rootView, card, profitBadge,
          profitText, creditsNumber, creditsLabel, priceText, oldPriceText, checkIcon, checkBox,
          tariffView);
    }
    // Example: if oldPriceText is absent, the first six lookups succeed and the seventh breaks
    // with id set to oldPriceText, so the message ends with id/oldPriceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
