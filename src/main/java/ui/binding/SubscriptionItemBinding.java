/*
 * Gives typed access to the subscription item layout: a ConstraintLayout root with a nested
 * container, price and count texts, a selection icon, a count card, a separator and a Flow helper.
 * inflate builds the tree unattached, adds it to the parent when asked, and calls bind. bind
 * resolves eleven children by id in one fixed order. It either returns a binding holding all of
 * them or throws with the resource name of the first id it could not find. Later ids are not
 * checked once one lookup fails.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.telvolin.sso.R;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A descendant found by its own id, held apart from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final MaterialCardView mcCount;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView popularOffer;

  /**
   * Typed as a plain View, so any view carrying the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textCreditCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final Flow widgetFlow;

  public SubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView count, @NonNull ImageView ivSelect,
      @NonNull MaterialCardView mcCount, @NonNull TextView oldPrice, @NonNull TextView popularOffer,
      @NonNull View separator, @NonNull TextView textCreditCount, @NonNull TextView tvPrice,
      @NonNull TextView tvProfit, @NonNull Flow widgetFlow) {
    this.rootView = rootView;
    this.container = container;
    this.count = count;
    this.ivSelect = ivSelect;
    this.mcCount = mcCount;
    this.oldPrice = oldPrice;
    this.popularOffer = popularOffer;
    this.separator = separator;
    this.textCreditCount = textCreditCount;
    this.tvPrice = tvPrice;
    this.tvProfit = tvProfit;
    this.widgetFlow = widgetFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // This id, like every other id and the layout, uses the fully qualified R class.
      id = ru.dalsania.privafen.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.mcCount;
      // Each lookup assigns to its declared type. A view that has the right id but a different
      // class throws ClassCastException instead of being reported as missing.
      MaterialCardView mcCount = ViewBindings.findChildViewById(rootView, id);
      if (mcCount == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.popularOffer;
      TextView popularOffer = ViewBindings.findChildViewById(rootView, id);
      if (popularOffer == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.textCreditCount;
      TextView textCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (textCreditCount == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvProfit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.widgetFlow;
      // Flow is a ConstraintLayout helper, yet it is found by id like any other child and must
      // exist for the binding to be built.
      Flow widgetFlow = ViewBindings.findChildViewById(rootView, id);
      if (widgetFlow == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new SubscriptionItemBinding((ConstraintLayout) rootView, container, count, ivSelect,
          mcCount, oldPrice, popularOffer, separator, textCreditCount, tvPrice, tvProfit,
          widgetFlow);
    }
    // For example, if only tvProfit and widgetFlow are missing, the block breaks at tvProfit with
    // id still holding its value. The message names tvProfit alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
