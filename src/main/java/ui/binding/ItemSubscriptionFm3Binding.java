/*
 * Binds a subscription option item whose root is a FrameLayout holding cards, text fields and
 * ConstraintLayout helpers. inflate creates the tree and passes it to bind, which resolves
 * twenty-five children by id in a fixed order. The first one it cannot find ends the search, and
 * the exception carries that id's resource name. When all are found, the root is cast to
 * FrameLayout and one instance holds every reference. Two of the helpers, barrierCostBottom and
 * widgetFlow, are ConstraintLayout virtual helpers rather than visible widgets, yet they are
 * required like any other child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscriptionFm3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier; its id has to be present in the layout for bind to succeed, even
   * though it draws nothing.
   */
  @NonNull
  public final Barrier barrierCostBottom;

  @NonNull
  public final MaterialCardView cardCashbackActual;

  @NonNull
  public final MaterialCardView cardUltra;

  /**
   * Resolved from a different R class than the other ids, so the layout must use that resource id
   * for this view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivStrokeCashbackDefault;

  @NonNull
  public final LinearLayout llCashback;

  /**
   * Typed as ConstraintLayout, so the view with id llCost has to be a ConstraintLayout or the
   * assignment in bind raises ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCost;

  @NonNull
  public final LinearLayout llUltraInfo;

  @NonNull
  public final MaterialCardView mcSalePercent;

  @NonNull
  public final MaterialCardView mcSelect;

  /**
   * Also typed as ConstraintLayout, unlike rlCashbackDefault, which is a RelativeLayout; each
   * lookup's generic result is assigned to the declared type.
   */
  @NonNull
  public final ConstraintLayout rlCashbackActual;

  @NonNull
  public final RelativeLayout rlCashbackDefault;

  /**
   * Declared as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCashbackActual;

  @NonNull
  public final TextView tvCashbackDefault;

  @NonNull
  public final TextView tvCashbackSuffix;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDiscountDescription;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOnAccount;

  @NonNull
  public final TextView tvSalePercent;

  @NonNull
  public final TextView tvUltraInfo;

  /**
   * A ConstraintLayout Flow helper; like the barrier, it is looked up and required by id.
   */
  @NonNull
  public final Flow widgetFlow;

  public ItemSubscriptionFm3Binding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierCostBottom, @NonNull MaterialCardView cardCashbackActual,
      @NonNull MaterialCardView cardUltra, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView ivStrokeCashbackDefault, @NonNull LinearLayout llCashback,
      @NonNull ConstraintLayout llCost, @NonNull LinearLayout llUltraInfo,
      @NonNull MaterialCardView mcSalePercent, @NonNull MaterialCardView mcSelect,
      @NonNull ConstraintLayout rlCashbackActual, @NonNull RelativeLayout rlCashbackDefault,
      @NonNull View separator, @NonNull TextView tvCashbackActual,
      @NonNull TextView tvCashbackDefault, @NonNull TextView tvCashbackSuffix,
      @NonNull TextView tvCost, @NonNull TextView tvDiscountDescription,
      @NonNull TextView tvNewPrice, @NonNull TextView tvOldPrice, @NonNull TextView tvOnAccount,
      @NonNull TextView tvSalePercent, @NonNull TextView tvUltraInfo,
      @NonNull Flow widgetFlow) {
    // Stores references exactly as passed; the NonNull annotations are checked by tools only, so a
    // direct caller that passes null gets no error here.
    this.rootView = rootView;
    this.barrierCostBottom = barrierCostBottom;
    this.cardCashbackActual = cardCashbackActual;
    this.cardUltra = cardUltra;
    this.container = container;
    this.ivSelect = ivSelect;
    this.ivStrokeCashbackDefault = ivStrokeCashbackDefault;
    this.llCashback = llCashback;
    this.llCost = llCost;
    this.llUltraInfo = llUltraInfo;
    this.mcSalePercent = mcSalePercent;
    this.mcSelect = mcSelect;
    this.rlCashbackActual = rlCashbackActual;
    this.rlCashbackDefault = rlCashbackDefault;
    this.separator = separator;
    this.tvCashbackActual = tvCashbackActual;
    this.tvCashbackDefault = tvCashbackDefault;
    this.tvCashbackSuffix = tvCashbackSuffix;
    this.tvCost = tvCost;
    this.tvDiscountDescription = tvDiscountDescription;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvOnAccount = tvOnAccount;
    this.tvSalePercent = tvSalePercent;
    this.tvUltraInfo = tvUltraInfo;
    this.widgetFlow = widgetFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionFm3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout params without adding the view; the
    // explicit addView below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_fm3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionFm3Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and each null breaks at once; for example, a tree with the
      // barrier and both cards but no container leaves id at the container id.
      id = R.id.barrierCostBottom;
      Barrier barrierCostBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierCostBottom == null) {
        break missingId;
      }

      id = R.id.cardCashbackActual;
      MaterialCardView cardCashbackActual = ViewBindings.findChildViewById(rootView, id);
      if (cardCashbackActual == null) {
        break missingId;
      }

      id = R.id.cardUltra;
      MaterialCardView cardUltra = ViewBindings.findChildViewById(rootView, id);
      if (cardUltra == null) {
        break missingId;
      }

      // Uses the other R class's id, so a layout that gives this view an id from its own resources
      // would not match.
      id = ru.telvolin.sso.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivStrokeCashbackDefault;
      AppCompatImageView ivStrokeCashbackDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeCashbackDefault == null) {
        break missingId;
      }

      id = R.id.llCashback;
      LinearLayout llCashback = ViewBindings.findChildViewById(rootView, id);
      if (llCashback == null) {
        break missingId;
      }

      id = R.id.llCost;
      // A view found here that is not a ConstraintLayout fails with ClassCastException, not with
      // the missing-view exception.
      ConstraintLayout llCost = ViewBindings.findChildViewById(rootView, id);
      if (llCost == null) {
        break missingId;
      }

      id = R.id.llUltraInfo;
      LinearLayout llUltraInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUltraInfo == null) {
        break missingId;
      }

      id = R.id.mcSalePercent;
      MaterialCardView mcSalePercent = ViewBindings.findChildViewById(rootView, id);
      if (mcSalePercent == null) {
        break missingId;
      }

      id = R.id.mcSelect;
      MaterialCardView mcSelect = ViewBindings.findChildViewById(rootView, id);
      if (mcSelect == null) {
        break missingId;
      }

      id = R.id.rlCashbackActual;
      ConstraintLayout rlCashbackActual = ViewBindings.findChildViewById(rootView, id);
      if (rlCashbackActual == null) {
        break missingId;
      }

      id = R.id.rlCashbackDefault;
      RelativeLayout rlCashbackDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlCashbackDefault == null) {
        break missingId;
      }

      id = R.id.separator;
      // Any view type is accepted because the target is a plain View; only its absence breaks.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvCashbackActual;
      TextView tvCashbackActual = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackActual == null) {
        break missingId;
      }

      id = R.id.tvCashbackDefault;
      TextView tvCashbackDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackDefault == null) {
        break missingId;
      }

      id = R.id.tvCashbackSuffix;
      TextView tvCashbackSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackSuffix == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDiscountDescription;
      TextView tvDiscountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDescription == null) {
        break missingId;
      }

      id = R.id.tvNewPrice;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvOnAccount;
      TextView tvOnAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnAccount == null) {
        break missingId;
      }

      id = R.id.tvSalePercent;
      TextView tvSalePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePercent == null) {
        break missingId;
      }

      id = R.id.tvUltraInfo;
      TextView tvUltraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraInfo == null) {
        break missingId;
      }

      id = R.id.widgetFlow;
      // The last check; once it passes, every field is known to be non-null.
      Flow widgetFlow = ViewBindings.findChildViewById(rootView, id);
      if (widgetFlow == null) {
        break missingId;
      }

      // The root cast comes only after all twenty-five children were found, so a root that is not
      // a FrameLayout is noticed only when nothing is missing.
      return new ItemSubscriptionFm3Binding((FrameLayout) rootView, barrierCostBottom,
          cardCashbackActual, cardUltra, container, ivSelect, ivStrokeCashbackDefault, llCashback,
          llCost, llUltraInfo, mcSalePercent, mcSelect, rlCashbackActual, rlCashbackDefault,
          separator, tvCashbackActual, tvCashbackDefault, tvCashbackSuffix, tvCost,
          tvDiscountDescription, tvNewPrice, tvOldPrice, tvOnAccount, tvSalePercent, tvUltraInfo,
          widgetFlow);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
