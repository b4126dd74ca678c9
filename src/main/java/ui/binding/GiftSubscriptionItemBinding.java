package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/** The type Gift subscription item binding. */
public final class GiftSubscriptionItemBinding implements ViewBinding {
  /**
   * Views of R.layout.gift_subscription_item. The LinearLayout root and giftSubscriptionRoot are
   * separate views; the card is found by id among the root's descendants.
   */
  @NonNull public final LinearLayout rootView;

  /** The Gift subscription design. */
  @NonNull public final ImageView giftSubscriptionDesign;

  /** The Gift subscription root. */
  @NonNull public final MaterialCardView giftSubscriptionRoot;

  /** The Tv cost. */
  @NonNull public final TextView tvCost;

  /** The Tv type. */
  @NonNull public final TextView tvType;

  public GiftSubscriptionItemBinding(
          @NonNull LinearLayout rootView,
          @NonNull ImageView giftSubscriptionDesign,
          @NonNull MaterialCardView giftSubscriptionRoot,
          @NonNull TextView tvCost,
          @NonNull TextView tvType) {
    this.rootView = rootView;
    this.giftSubscriptionDesign = giftSubscriptionDesign;
    this.giftSubscriptionRoot = giftSubscriptionRoot;
    this.tvCost = tvCost;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate gift subscription item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the gift subscription item binding
   */
  @NonNull
  public static GiftSubscriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the layout root; the
    // root is attached by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gift_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind gift subscription item binding.
   *
   * @param rootView the root view
   * @return the gift subscription item binding
   */
  @NonNull
  public static GiftSubscriptionItemBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a break reports the first missing view by resource name.
    int id;
    missingId: {
      id = R.id.giftSubscriptionDesign;
      ImageView giftSubscriptionDesign = ViewBindings.findChildViewById(rootView, id);
      if (giftSubscriptionDesign == null) {
        break missingId;
      }

      id = R.id.giftSubscriptionRoot;
      MaterialCardView giftSubscriptionRoot = ViewBindings.findChildViewById(rootView, id);
      if (giftSubscriptionRoot == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast fails if the root is not a
      // LinearLayout.
      return new GiftSubscriptionItemBinding((LinearLayout) rootView, giftSubscriptionDesign,
              giftSubscriptionRoot, tvCost, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
