/*
 * Binds the payment_type_fragment layout, whose root is a LinearLayout, to one typed public final
 * field per required child. These include buttons, text views, row containers, a list, a
 * ComposeView, an image and five nested bindings built from child views. inflate creates the tree
 * under an optional parent and passes it to bind, which resolves all 34 children by id in a fixed
 * order and wraps the five nested ones before calling the constructor. The first absent child ends
 * bind with a NullPointerException naming its id, so bind never calls the constructor with a
 * missing child view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;

public final class PaymentTypeFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The binding only finds and stores views; text, visibility and click listeners on these fields
   * are left to the code that uses it.
   */
  public final AppCompatButton btnPay;

  public final ButtonDoubleText btnPayWithCost;

  /**
   * Holds a PeriodChoiceBinding built from the chooseActivateTime child, not the view itself; that
   * child's own parts are reached through this object.
   */
  public final PeriodChoiceBinding chooseActivateTime;

  /**
   * Stored without content; whatever this ComposeView shows must be set on it by the caller.
   */
  public final ComposeView composableSwitchRefillPostpone;

  /**
   * headerSeparator, separatorCardsSbp and separatorGiftTotal are each wrapped by
   * PlainViewBinding.bind, so each of these fields is a binding rather than a view.
   */
  public final PlainViewBinding headerSeparator;

  public final ImageView ivSubPromoArrow;

  public final LinearLayout llActivatePromo;

  /**
   * A container separate from the chooseActivateTime binding; the two are found independently by
   * their own ids.
   */
  public final LinearLayout llChooseActivateTime;

  public final LinearLayout llGiftBox;

  public final LinearLayout llGiftDelivery;

  public final LinearLayout llGiftTotal;

  public final LinearLayout llHeaderGift;

  public final LinearLayout llHeaderWithCost;

  public final LinearLayout llRefillInfo;

  /**
   * The list is stored without an adapter or layout manager being set here.
   */
  public final RecyclerView recyclerView;

  public final PlainViewBinding separatorCardsSbp;

  public final PlainViewBinding separatorGiftTotal;

  public final TextView tvActivationTimeTitle;

  public final TextView tvGiftBox;

  public final TextView tvGiftBoxCost;

  public final TextView tvGiftDelivery;

  public final TextView tvGiftDeliveryCost;

  public final TextView tvGiftTotalCost;

  public final TextView tvNextPurchase;

  public final TextView tvOldPriceAndCashbackInfo;

  public final TextView tvRefillInfoDescription;

  public final TextView tvRefillTitle;

  public final TextView tvSubPromoTitle;

  public final TextView tvTitleCost;

  public final TextView tvTitleCostOld;

  public final TextView tvTitleDescription;

  public final TextView tvTitleGiftCost;

  public final TextView tvTitleGiftDescription;

  /**
   * Built by CardViewBinding.bind from the vpnPaymentHint child found in bind.
   */
  public final CardViewBinding vpnPaymentHint;

  /**
   * Public and unchecked: a direct call may pass null for any part, while bind passes only found
   * views. Many parameters share the TextView or LinearLayout type, so a reordered argument still
   * compiles and silently points a field at the wrong view, for example by swapping tvGiftBox and
   * tvGiftBoxCost.
   */
  public PaymentTypeFragmentBinding(LinearLayout rootView, AppCompatButton btnPay,
      ButtonDoubleText btnPayWithCost, PeriodChoiceBinding chooseActivateTime,
      ComposeView composableSwitchRefillPostpone, PlainViewBinding headerSeparator,
      ImageView ivSubPromoArrow, LinearLayout llActivatePromo, LinearLayout llChooseActivateTime,
      LinearLayout llGiftBox, LinearLayout llGiftDelivery, LinearLayout llGiftTotal,
      LinearLayout llHeaderGift, LinearLayout llHeaderWithCost, LinearLayout llRefillInfo,
      RecyclerView recyclerView, PlainViewBinding separatorCardsSbp,
      PlainViewBinding separatorGiftTotal, TextView tvActivationTimeTitle, TextView tvGiftBox,
      TextView tvGiftBoxCost, TextView tvGiftDelivery, TextView tvGiftDeliveryCost,
      TextView tvGiftTotalCost, TextView tvNextPurchase, TextView tvOldPriceAndCashbackInfo,
      TextView tvRefillInfoDescription, TextView tvRefillTitle, TextView tvSubPromoTitle,
      TextView tvTitleCost, TextView tvTitleCostOld, TextView tvTitleDescription,
      TextView tvTitleGiftCost, TextView tvTitleGiftDescription, CardViewBinding vpnPaymentHint) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnPayWithCost = btnPayWithCost;
    this.chooseActivateTime = chooseActivateTime;
    this.composableSwitchRefillPostpone = composableSwitchRefillPostpone;
    this.headerSeparator = headerSeparator;
    this.ivSubPromoArrow = ivSubPromoArrow;
    this.llActivatePromo = llActivatePromo;
    this.llChooseActivateTime = llChooseActivateTime;
    this.llGiftBox = llGiftBox;
    this.llGiftDelivery = llGiftDelivery;
    this.llGiftTotal = llGiftTotal;
    this.llHeaderGift = llHeaderGift;
    this.llHeaderWithCost = llHeaderWithCost;
    this.llRefillInfo = llRefillInfo;
    this.recyclerView = recyclerView;
    this.separatorCardsSbp = separatorCardsSbp;
    this.separatorGiftTotal = separatorGiftTotal;
    this.tvActivationTimeTitle = tvActivationTimeTitle;
    this.tvGiftBox = tvGiftBox;
    this.tvGiftBoxCost = tvGiftBoxCost;
    this.tvGiftDelivery = tvGiftDelivery;
    this.tvGiftDeliveryCost = tvGiftDeliveryCost;
    this.tvGiftTotalCost = tvGiftTotalCost;
    this.tvNextPurchase = tvNextPurchase;
    this.tvOldPriceAndCashbackInfo = tvOldPriceAndCashbackInfo;
    this.tvRefillInfoDescription = tvRefillInfoDescription;
    this.tvRefillTitle = tvRefillTitle;
    this.tvSubPromoTitle = tvSubPromoTitle;
    this.tvTitleCost = tvTitleCost;
    this.tvTitleCostOld = tvTitleCostOld;
    this.tvTitleDescription = tvTitleDescription;
    this.tvTitleGiftCost = tvTitleGiftCost;
    this.tvTitleGiftDescription = tvTitleGiftDescription;
    this.vpnPaymentHint = vpnPaymentHint;
  }

  /**
   * The covariant return type lets callers use the LinearLayout root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent with attachToRoot false, so it gets parent's layout
   * parameters but is not added yet. addView then attaches it only on request, and a null parent
   * with attachToParent true throws at addView.
   */
  public static PaymentTypeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a payment_type_fragment tree or a view with the same children by id; any
   * exception from a nested bind call propagates out unchanged.
   */
  public static PaymentTypeFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every lookup stores its id in id before searching, so a break out of this block leaves id
    // equal to the one that failed.
    missingId: {
      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPayWithCost;
      ButtonDoubleText btnPayWithCost = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithCost == null) {
        break missingId;
      }

      id = R.id.chooseActivateTime;
      // Found as a plain View because it is wrapped in a binding next; the wrap follows the null
      // check, so PeriodChoiceBinding.bind never sees null.
      View chooseActivateTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseActivateTime == null) {
        break missingId;
      }
      PeriodChoiceBinding binding_chooseActivateTime = PeriodChoiceBinding.bind(chooseActivateTime);

      id = R.id.composableSwitchRefillPostpone;
      ComposeView composableSwitchRefillPostpone = ViewBindings.findChildViewById(rootView, id);
      if (composableSwitchRefillPostpone == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      // Same pattern as chooseActivateTime: the raw view is checked, then wrapped by
      // PlainViewBinding.bind.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }
      PlainViewBinding binding_headerSeparator = PlainViewBinding.bind(headerSeparator);

      id = R.id.ivSubPromoArrow;
      ImageView ivSubPromoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubPromoArrow == null) {
        break missingId;
      }

      id = R.id.llActivatePromo;
      LinearLayout llActivatePromo = ViewBindings.findChildViewById(rootView, id);
      if (llActivatePromo == null) {
        break missingId;
      }

      id = R.id.llChooseActivateTime;
      LinearLayout llChooseActivateTime = ViewBindings.findChildViewById(rootView, id);
      if (llChooseActivateTime == null) {
        break missingId;
      }

      id = R.id.llGiftBox;
      LinearLayout llGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (llGiftBox == null) {
        break missingId;
      }

      id = R.id.llGiftDelivery;
      LinearLayout llGiftDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llGiftDelivery == null) {
        break missingId;
      }

      id = R.id.llGiftTotal;
      LinearLayout llGiftTotal = ViewBindings.findChildViewById(rootView, id);
      if (llGiftTotal == null) {
        break missingId;
      }

      id = R.id.llHeaderGift;
      LinearLayout llHeaderGift = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderGift == null) {
        break missingId;
      }

      id = R.id.llHeaderWithCost;
      LinearLayout llHeaderWithCost = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderWithCost == null) {
        break missingId;
      }

      id = R.id.llRefillInfo;
      LinearLayout llRefillInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRefillInfo == null) {
        break missingId;
      }

      // Lookup order, not field order, decides which id is reported; if both recyclerView and
      // tvGiftBox are missing, only recyclerView is named because it is checked first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separatorCardsSbp;
      View separatorCardsSbp = ViewBindings.findChildViewById(rootView, id);
      if (separatorCardsSbp == null) {
        break missingId;
      }
      PlainViewBinding binding_separatorCardsSbp = PlainViewBinding.bind(separatorCardsSbp);

      id = R.id.separatorGiftTotal;
      View separatorGiftTotal = ViewBindings.findChildViewById(rootView, id);
      if (separatorGiftTotal == null) {
        break missingId;
      }
      PlainViewBinding binding_separatorGiftTotal = PlainViewBinding.bind(separatorGiftTotal);

      // Views later in this sequence are looked up only when every earlier one was found; one
      // missing early child skips all later lookups.
      id = R.id.tvActivationTimeTitle;
      TextView tvActivationTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftBox;
      TextView tvGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBox == null) {
        break missingId;
      }

      id = R.id.tvGiftBoxCost;
      TextView tvGiftBoxCost = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBoxCost == null) {
        break missingId;
      }

      id = R.id.tvGiftDelivery;
      TextView tvGiftDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDelivery == null) {
        break missingId;
      }

      id = R.id.tvGiftDeliveryCost;
      TextView tvGiftDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDeliveryCost == null) {
        break missingId;
      }

      id = R.id.tvGiftTotalCost;
      TextView tvGiftTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTotalCost == null) {
        break missingId;
      }

      id = R.id.tvNextPurchase;
      TextView tvNextPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPurchase == null) {
        break missingId;
      }

      id = R.id.tvOldPriceAndCashbackInfo;
      TextView tvOldPriceAndCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceAndCashbackInfo == null) {
        break missingId;
      }

      id = R.id.tvRefillInfoDescription;
      TextView tvRefillInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRefillInfoDescription == null) {
        break missingId;
      }

      id = R.id.tvRefillTitle;
      TextView tvRefillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefillTitle == null) {
        break missingId;
      }

      id = R.id.tvSubPromoTitle;
      TextView tvSubPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPromoTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCost;
      TextView tvTitleCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCost == null) {
        break missingId;
      }

      id = R.id.tvTitleCostOld;
      TextView tvTitleCostOld = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCostOld == null) {
        break missingId;
      }

      id = R.id.tvTitleDescription;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleGiftCost;
      TextView tvTitleGiftCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiftCost == null) {
        break missingId;
      }

      id = R.id.tvTitleGiftDescription;
      TextView tvTitleGiftDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiftDescription == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 34 children were found and all five
      // nested bindings were built.
      id = R.id.vpnPaymentHint;
      View vpnPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (vpnPaymentHint == null) {
        break missingId;
      }
      CardViewBinding binding_vpnPaymentHint = CardViewBinding.bind(vpnPaymentHint);

      // Arguments follow the constructor's parameter order exactly, and nested parts pass their
      // binding objects, not the raw views. The cast to LinearLayout throws ClassCastException if
      // rootView is another type, even after every lookup succeeded.
      return new PaymentTypeFragmentBinding((LinearLayout) rootView, btnPay, btnPayWithCost,
          binding_chooseActivateTime, composableSwitchRefillPostpone, binding_headerSeparator,
          ivSubPromoArrow, llActivatePromo, llChooseActivateTime, llGiftBox, llGiftDelivery,
          llGiftTotal, llHeaderGift, llHeaderWithCost, llRefillInfo, recyclerView,
          binding_separatorCardsSbp, binding_separatorGiftTotal, tvActivationTimeTitle, tvGiftBox,
          tvGiftBoxCost, tvGiftDelivery, tvGiftDeliveryCost, tvGiftTotalCost, tvNextPurchase,
          tvOldPriceAndCashbackInfo, tvRefillInfoDescription, tvRefillTitle, tvSubPromoTitle,
          tvTitleCost, tvTitleCostOld, tvTitleDescription, tvTitleGiftCost, tvTitleGiftDescription,
          binding_vpnPaymentHint);
    }
    // Example: if tvRefillTitle is absent, id equals R.id.tvRefillTitle here and the message ends
    // with a name of the form package:id/tvRefillTitle. If the id has no resource name,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
