/*
 * Builds a typed holder for the views of the confirm-account-and-booking screen so callers can
 * reach each child as a field instead of searching for it by id. The caller either calls inflate,
 * which creates the view tree from the layout resource and passes it on, or calls bind directly
 * with a tree that already exists. bind checks every required id under the root and returns a
 * fully populated instance. If any id is missing, it throws at once, so no partly filled instance
 * ever exists. Two fields, progressBar and vpnPaymentHint, hold nested bindings for included
 * sub-layouts rather than plain views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;

public final class ConfirmAccountAndBookingBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout. Every other view held here was found beneath it,
   * and getRoot hands it to the caller to place on screen.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ButtonDoubleText btnDoubleTextPay;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final ConstraintLayout clClassCashback;

  @NonNull
  public final ConstraintLayout clDiscount;

  @NonNull
  public final ImageView ivSubPromoArrow;

  @NonNull
  public final LinearLayout llActivatePromo;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final MaterialCardView mcAttention;

  /**
   * Holds a nested binding for the included progress sub-layout, not the View itself. Its own
   * children are reached through that binding's fields.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView rvPaymentAccounts;

  @NonNull
  public final RecyclerView rvPaymentAccountsOrCardFM3;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final View separatorClassCashbackFM3;

  @NonNull
  public final View separatorDiscount;

  @NonNull
  public final View separatorFM3;

  @NonNull
  public final TextView tvAccountOrCardDescriptionFM3;

  @NonNull
  public final TextView tvCashbackDescriptionFM3;

  @NonNull
  public final TextView tvCashbackFM3;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCorporateCashBackDescriptionFM3;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDateAndTime;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountDescription;

  @NonNull
  public final TextView tvPaymentAccountTitle;

  @NonNull
  public final TextView tvPromocode;

  @NonNull
  public final TextView tvPromocodeDescription;

  @NonNull
  public final TextView tvStudioName;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Another nested binding, for the included card sub-layout. It is built by CardViewBinding.bind
   * from the view found under the vpnPaymentHint id.
   */
  @NonNull
  public final CardViewBinding vpnPaymentHint;

  /**
   * Stores the references without checking or looking anything up. In this file it is called only
   * from bind, and only after every lookup has returned a non-null view.
   */
  public ConfirmAccountAndBookingBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonDoubleText btnDoubleTextPay, @NonNull AppCompatButton btnPay,
      @NonNull ConstraintLayout clClassCashback, @NonNull ConstraintLayout clDiscount,
      @NonNull ImageView ivSubPromoArrow, @NonNull LinearLayout llActivatePromo,
      @NonNull LinearLayout llButtons, @NonNull MaterialCardView mcAttention,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView rvPaymentAccounts,
      @NonNull RecyclerView rvPaymentAccountsOrCardFM3, @NonNull ScrollView scrollview,
      @NonNull View separatorClassCashbackFM3, @NonNull View separatorDiscount,
      @NonNull View separatorFM3, @NonNull TextView tvAccountOrCardDescriptionFM3,
      @NonNull TextView tvCashbackDescriptionFM3, @NonNull TextView tvCashbackFM3,
      @NonNull TextView tvClassName, @NonNull TextView tvCorporateCashBackDescriptionFM3,
      @NonNull TextView tvCost, @NonNull TextView tvDateAndTime, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountDescription, @NonNull TextView tvPaymentAccountTitle,
      @NonNull TextView tvPromocode, @NonNull TextView tvPromocodeDescription,
      @NonNull TextView tvStudioName, @NonNull TextView tvWarningText,
      @NonNull CardViewBinding vpnPaymentHint) {
    this.rootView = rootView;
    this.btnDoubleTextPay = btnDoubleTextPay;
    this.btnPay = btnPay;
    this.clClassCashback = clClassCashback;
    this.clDiscount = clDiscount;
    this.ivSubPromoArrow = ivSubPromoArrow;
    this.llActivatePromo = llActivatePromo;
    this.llButtons = llButtons;
    this.mcAttention = mcAttention;
    this.progressBar = progressBar;
    this.rvPaymentAccounts = rvPaymentAccounts;
    this.rvPaymentAccountsOrCardFM3 = rvPaymentAccountsOrCardFM3;
    this.scrollview = scrollview;
    this.separatorClassCashbackFM3 = separatorClassCashbackFM3;
    this.separatorDiscount = separatorDiscount;
    this.separatorFM3 = separatorFM3;
    this.tvAccountOrCardDescriptionFM3 = tvAccountOrCardDescriptionFM3;
    this.tvCashbackDescriptionFM3 = tvCashbackDescriptionFM3;
    this.tvCashbackFM3 = tvCashbackFM3;
    this.tvClassName = tvClassName;
    this.tvCorporateCashBackDescriptionFM3 = tvCorporateCashBackDescriptionFM3;
    this.tvCost = tvCost;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDiscount = tvDiscount;
    this.tvDiscountDescription = tvDiscountDescription;
    this.tvPaymentAccountTitle = tvPaymentAccountTitle;
    this.tvPromocode = tvPromocode;
    this.tvPromocodeDescription = tvPromocodeDescription;
    this.tvStudioName = tvStudioName;
    this.tvWarningText = tvWarningText;
    this.vpnPaymentHint = vpnPaymentHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object on every call; all held views live in the tree under this root.
    return rootView;
  }

  @NonNull
  public static ConfirmAccountAndBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent without adding the view to it yet.
    View root = inflater.inflate(R.layout.fragment_confirm_account_and_booking, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate adds nothing beyond creating the tree, so all id checks and their failure behaviour
    // come from bind.
    return bind(root);
  }

  @NonNull
  public static ConfirmAccountAndBookingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // that was tried.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so the code after the
    // block runs only when a required view is absent. The first missing id in lookup order is the
    // one reported.
    missingId: {
      // id is assigned before each lookup so that, on failure, it already holds the id that was
      // not found.
      id = R.id.btnDoubleTextPay;
      // findChildViewById searches the root's descendants, so a view in the root's position would
      // not be matched here. A view with the right id but a different class fails at this
      // assignment with a ClassCastException, not through the missing-id path.
      ButtonDoubleText btnDoubleTextPay = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubleTextPay == null) {
        break missingId;
      }

      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.clClassCashback;
      ConstraintLayout clClassCashback = ViewBindings.findChildViewById(rootView, id);
      if (clClassCashback == null) {
        break missingId;
      }

      id = R.id.clDiscount;
      ConstraintLayout clDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clDiscount == null) {
        break missingId;
      }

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

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.mcAttention;
      MaterialCardView mcAttention = ViewBindings.findChildViewById(rootView, id);
      if (mcAttention == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is the root of an included layout. It is wrapped
      // below instead of being stored directly.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ProgressBarBinding.bind always receives a real
      // view. Any missing child inside the included layout is reported by that bind, not here.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rvPaymentAccounts;
      RecyclerView rvPaymentAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentAccounts == null) {
        break missingId;
      }

      id = R.id.rvPaymentAccountsOrCardFM3;
      RecyclerView rvPaymentAccountsOrCardFM3 = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentAccountsOrCardFM3 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.separatorClassCashbackFM3;
      View separatorClassCashbackFM3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorClassCashbackFM3 == null) {
        break missingId;
      }

      id = R.id.separatorDiscount;
      View separatorDiscount = ViewBindings.findChildViewById(rootView, id);
      if (separatorDiscount == null) {
        break missingId;
      }

      id = R.id.separatorFM3;
      View separatorFM3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorFM3 == null) {
        break missingId;
      }

      id = R.id.tvAccountOrCardDescriptionFM3;
      TextView tvAccountOrCardDescriptionFM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountOrCardDescriptionFM3 == null) {
        break missingId;
      }

      id = R.id.tvCashbackDescriptionFM3;
      TextView tvCashbackDescriptionFM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackDescriptionFM3 == null) {
        break missingId;
      }

      id = R.id.tvCashbackFM3;
      TextView tvCashbackFM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackFM3 == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvCorporateCashBackDescriptionFM3;
      TextView tvCorporateCashBackDescriptionFM3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCorporateCashBackDescriptionFM3 == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDateAndTime;
      TextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountDescription;
      TextView tvDiscountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDescription == null) {
        break missingId;
      }

      id = R.id.tvPaymentAccountTitle;
      TextView tvPaymentAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvPromocode;
      TextView tvPromocode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromocode == null) {
        break missingId;
      }

      id = R.id.tvPromocodeDescription;
      TextView tvPromocodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromocodeDescription == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvWarningText;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      id = R.id.vpnPaymentHint;
      // Fetched as a plain View and then wrapped, the same way as progressBar.
      View vpnPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (vpnPaymentHint == null) {
        break missingId;
      }
      CardViewBinding binding_vpnPaymentHint = CardViewBinding.bind(vpnPaymentHint);

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here. The argument order must match the constructor's parameter order
      // exactly, because many parameters share a type and a swap would still compile.
      return new ConfirmAccountAndBookingBinding((FrameLayout) rootView, btnDoubleTextPay, btnPay,
          clClassCashback, clDiscount, ivSubPromoArrow, llActivatePromo, llButtons, mcAttention,
          binding_progressBar, rvPaymentAccounts, rvPaymentAccountsOrCardFM3, scrollview,
          separatorClassCashbackFM3, separatorDiscount, separatorFM3,
          tvAccountOrCardDescriptionFM3, tvCashbackDescriptionFM3, tvCashbackFM3, tvClassName,
          tvCorporateCashBackDescriptionFM3, tvCost, tvDateAndTime, tvDiscount,
          tvDiscountDescription, tvPaymentAccountTitle, tvPromocode, tvPromocodeDescription,
          tvStudioName, tvWarningText, binding_vpnPaymentHint);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, for
    // example a missing btnPay is reported as package:id/btnPay.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning null, which keeps the @NonNull promise on
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
