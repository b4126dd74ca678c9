/*
 * Binds activity_subscription_change_offer: two AppCompatButtons and ten TextViews under a
 * LinearLayout root. The TextViews hold current and new price, promo and per-credit values, a
 * discount percent, an old price, a start date and a payment description. inflate passes the root
 * to bind. bind finds all twelve ids in a fixed order, stops at the first missing one with its
 * resource name, and otherwise casts the root and builds the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalsania.privafen.R;

/**
 * Binds R.layout.activity_subscription_change_offer, the screen of SubscriptionChangeOfferActivity.
 */
public final class ActivitySubscriptionChangeOfferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * btnClose and btnNext are both AppCompatButtons, so each is told apart only by the id it was
   * found under.
   */
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final TextView tvDiscountPercent;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPromo;

  @NonNull
  public final TextView tvCurrentPricePerCredit;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvNewPromo;

  @NonNull
  public final TextView tvNewPricePerCredit;

  @NonNull
  public final TextView tvPayDescription;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * The constructor is public and positional. Ten TextView arguments in a row share one type, so a
   * swapped pair, such as tvOldPrice and tvNewPrice, compiles silently and shows each price in the
   * other's view.
   */
  public ActivitySubscriptionChangeOfferBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull TextView tvDiscountPercent,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvCurrentPromo,
      @NonNull TextView tvCurrentPricePerCredit, @NonNull TextView tvOldPrice,
      @NonNull TextView tvNewPrice, @NonNull TextView tvStartDate, @NonNull TextView tvNewPromo,
      @NonNull TextView tvNewPricePerCredit, @NonNull TextView tvPayDescription,
      @NonNull AppCompatButton btnNext) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvDiscountPercent = tvDiscountPercent;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPromo = tvCurrentPromo;
    this.tvCurrentPricePerCredit = tvCurrentPricePerCredit;
    this.tvOldPrice = tvOldPrice;
    this.tvNewPrice = tvNewPrice;
    this.tvStartDate = tvStartDate;
    this.tvNewPromo = tvNewPromo;
    this.tvNewPricePerCredit = tvNewPricePerCredit;
    this.tvPayDescription = tvPayDescription;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionChangeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionChangeOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for layout parameters, then attaches separately, because an
    // attached inflate would return the parent rather than this root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_subscription_change_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionChangeOfferBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so after a break the throw can name it.
    int id;
    // Each failed lookup breaks to the throw after this block, and only a full set of twelve views
    // reaches the return inside it.
    missingId: {
      // Lookups run in this order. If btnClose and btnNext are both missing, the message names
      // btnClose and the other eleven ids are not searched.
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvDiscountPercent;
      TextView tvDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPercent == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPromo;
      TextView tvCurrentPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPromo == null) {
        break missingId;
      }

      id = R.id.tvCurrentPricePerCredit;
      TextView tvCurrentPricePerCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPricePerCredit == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvNewPrice;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvNewPromo;
      TextView tvNewPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPromo == null) {
        break missingId;
      }

      id = R.id.tvNewPricePerCredit;
      TextView tvNewPricePerCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPricePerCredit == null) {
        break missingId;
      }

      id = R.id.tvPayDescription;
      TextView tvPayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDescription == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a top view that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivitySubscriptionChangeOfferBinding((LinearLayout) rootView, btnClose,
          tvDiscountPercent, tvCurrentPrice, tvCurrentPromo, tvCurrentPricePerCredit, tvOldPrice,
          tvNewPrice, tvStartDate, tvNewPromo, tvNewPricePerCredit, tvPayDescription, btnNext);
    }
    // The message carries the full package:type/entry resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
