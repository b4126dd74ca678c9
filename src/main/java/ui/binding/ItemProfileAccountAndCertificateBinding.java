/*
 * Wraps a profile section laid out as a LinearLayout holding three MaterialCardView cards and a
 * subscription info label, giving typed access through final fields. inflate builds the layout and
 * passes its root to bind, which looks up the four children by id and casts the root only after
 * all are found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileAccountAndCertificateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardGifts;

  @NonNull
  public final MaterialCardView cardSubscription;

  /**
   * Filled from the id mcPromoCode, so the field name does not match its layout id.
   */
  @NonNull
  public final MaterialCardView cardPromoCode;

  @NonNull
  public final TextView subscriptionInfo;

  public ItemProfileAccountAndCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardGifts, @NonNull MaterialCardView cardSubscription,
      @NonNull MaterialCardView cardPromoCode, @NonNull TextView subscriptionInfo) {
    this.rootView = rootView;
    this.cardGifts = cardGifts;
    this.cardSubscription = cardSubscription;
    this.cardPromoCode = cardPromoCode;
    this.subscriptionInfo = subscriptionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAccountAndCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, not parent; with attachToParent true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_profile_account_and_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAccountAndCertificateBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run cardGifts, cardSubscription, mcPromoCode, tvSubscriptionCardInfo and stop at
      // the first null: with both card views missing, the message names cardGifts.
      id = R.id.cardGifts;
      MaterialCardView cardGifts = ViewBindings.findChildViewById(rootView, id);
      if (cardGifts == null) {
        break missingId;
      }

      id = R.id.cardSubscription;
      MaterialCardView cardSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscription == null) {
        break missingId;
      }

      id = R.id.mcPromoCode;
      MaterialCardView cardPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (cardPromoCode == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionCardInfo;
      TextView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-id message.
      return new ItemProfileAccountAndCertificateBinding((LinearLayout) rootView, cardGifts,
          cardSubscription, cardPromoCode, subscriptionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
