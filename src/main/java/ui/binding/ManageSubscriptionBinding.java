/*
 * Holds typed references to the views of the manage-subscription layout, so callers reach them
 * without repeated id lookups. The inflate methods build the tree from
 * R.layout.activity_manage_subscription and pass its root to bind. bind looks up each required
 * child by id in a fixed order, binds the included progress bar through ProgressBarBinding, and
 * passes all results to the constructor. The finished object only stores final references and
 * never changes the views. A layout that lacks any required id, or whose root is not a
 * CoordinatorLayout, makes bind throw instead of returning a partial binding.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

/**
 * Every field is final and set once by the constructor, so a binding always points at the single
 * tree it was built from; a fresh inflation needs a fresh binding.
 */
public final class ManageSubscriptionBinding implements ViewBinding {
  /**
   * This is the layout's top-level view and is returned by getRoot; bind fills both this field and
   * containerRoot from the same rootView, so they are one object.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * It is resolved from the id app_bar rather than appBar, so renaming that id in the layout means
   * changing the lookup in bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnCancelSubscription;

  @NonNull
  public final ImageView ivArrowChangeCard;

  @NonNull
  public final ImageView ivArrowChangeSubscription;

  @NonNull
  public final ImageView ivPercent;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ConstraintLayout llChangeCard;

  @NonNull
  public final LinearLayout llChangeCardContent;

  @NonNull
  public final TextView llChangeCardTitle;

  @NonNull
  public final ConstraintLayout llChangeSubscription;

  @NonNull
  public final ConstraintLayout llSubscription;

  /**
   * This is not a view but the binding of the included progress-bar subtree; its inner views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  /**
   * It is the same CoordinatorLayout as root, because bind casts rootView itself instead of
   * looking up an id, so no missing-id check covers it.
   */
  @NonNull
  public final CoordinatorLayout containerRoot;

  /**
   * It is resolved from the id toolbarView, which differs from the field name.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCardHint;

  @NonNull
  public final TextView tvCreditCount;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvDatePayment;

  @NonNull
  public final TextView tvDatePaymentTitle;

  @NonNull
  public final TextView tvDiscountHint;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvSubscriptionTitle;

  /**
   * Expects every view already resolved and non-null, which bind ensures. Many neighbouring
   * parameters share a type, so swapped arguments still compile and would silently bind the wrong
   * views.
   */
  public ManageSubscriptionBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull TextView btnCancelSubscription, @NonNull ImageView ivArrowChangeCard,
      @NonNull ImageView ivArrowChangeSubscription, @NonNull ImageView ivPercent,
      @NonNull ImageView ivPremium, @NonNull ConstraintLayout llChangeCard,
      @NonNull LinearLayout llChangeCardContent, @NonNull TextView llChangeCardTitle,
      @NonNull ConstraintLayout llChangeSubscription, @NonNull ConstraintLayout llSubscription,
      @NonNull ProgressBarBinding progressBar, @NonNull CoordinatorLayout containerRoot,
      @NonNull Toolbar toolbar, @NonNull TextView tvCardHint, @NonNull TextView tvCreditCount,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvDatePayment,
      @NonNull TextView tvDatePaymentTitle, @NonNull TextView tvDiscountHint,
      @NonNull TextView tvPriceMonth, @NonNull TextView tvSubscriptionTitle) {
    this.root = root;
    this.appBar = appBar;
    this.btnCancelSubscription = btnCancelSubscription;
    this.ivArrowChangeCard = ivArrowChangeCard;
    this.ivArrowChangeSubscription = ivArrowChangeSubscription;
    this.ivPercent = ivPercent;
    this.ivPremium = ivPremium;
    this.llChangeCard = llChangeCard;
    this.llChangeCardContent = llChangeCardContent;
    this.llChangeCardTitle = llChangeCardTitle;
    this.llChangeSubscription = llChangeSubscription;
    this.llSubscription = llSubscription;
    this.progressBar = progressBar;
    this.containerRoot = containerRoot;
    this.toolbar = toolbar;
    this.tvCardHint = tvCardHint;
    this.tvCreditCount = tvCreditCount;
    this.tvCreditTitle = tvCreditTitle;
    this.tvDatePayment = tvDatePayment;
    this.tvDatePaymentTitle = tvDatePaymentTitle;
    this.tvDiscountHint = tvDiscountHint;
    this.tvPriceMonth = tvPriceMonth;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  /**
   * It meets the ViewBinding contract with the narrower CoordinatorLayout type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false so the parent still supplies layout parameters, then
   * adds the root itself when attachToParent is true; passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the parent already holds the new root.
    return bind(root);
  }

  /**
   * Only looks up views in an existing tree and never inflates, so it also works on a root
   * inflated elsewhere, provided that tree has every id below.
   */
  @NonNull
  public static ManageSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves id holding exactly the failed
      // one. The step order decides what gets reported: if both ivPercent and tvPriceMonth are
      // absent, ivPercent is named because its check runs first.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCancelSubscription;
      TextView btnCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubscription == null) {
        break missingId;
      }

      id = R.id.ivArrowChangeCard;
      ImageView ivArrowChangeCard = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowChangeCard == null) {
        break missingId;
      }

      id = R.id.ivArrowChangeSubscription;
      ImageView ivArrowChangeSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowChangeSubscription == null) {
        break missingId;
      }

      id = R.id.ivPercent;
      ImageView ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.llChangeCard;
      ConstraintLayout llChangeCard = ViewBindings.findChildViewById(rootView, id);
      if (llChangeCard == null) {
        break missingId;
      }

      id = R.id.llChangeCardContent;
      LinearLayout llChangeCardContent = ViewBindings.findChildViewById(rootView, id);
      if (llChangeCardContent == null) {
        break missingId;
      }

      id = R.id.llChangeCardTitle;
      TextView llChangeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChangeCardTitle == null) {
        break missingId;
      }

      id = R.id.llChangeSubscription;
      ConstraintLayout llChangeSubscription = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSubscription == null) {
        break missingId;
      }

      id = R.id.llSubscription;
      ConstraintLayout llSubscription = ViewBindings.findChildViewById(rootView, id);
      if (llSubscription == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The view is fetched as a plain View because only its subtree is bound here; the type of
      // the included root is left to ProgressBarBinding.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the progress-bar layout, before
      // toolbarView or any later id is checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      // This cast is unchecked. A root that is not a CoordinatorLayout throws ClassCastException
      // here, not the missing-view error, and only after the twelve lookups above have succeeded.
      CoordinatorLayout containerRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCardHint;
      TextView tvCardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHint == null) {
        break missingId;
      }

      id = R.id.tvCreditCount;
      TextView tvCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCount == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvDatePayment;
      TextView tvDatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePayment == null) {
        break missingId;
      }

      id = R.id.tvDatePaymentTitle;
      TextView tvDatePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscountHint;
      TextView tvDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountHint == null) {
        break missingId;
      }

      id = R.id.tvPriceMonth;
      TextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for root, giving the same
      // object as containerRoot.
      return new ManageSubscriptionBinding((CoordinatorLayout) rootView, appBar,
          btnCancelSubscription, ivArrowChangeCard, ivArrowChangeSubscription, ivPercent, ivPremium,
          llChangeCard, llChangeCardContent, llChangeCardTitle, llChangeSubscription, llSubscription,
          binding_progressBar, containerRoot, toolbar, tvCardHint, tvCreditCount, tvCreditTitle,
          tvDatePayment, tvDatePaymentTitle, tvDiscountHint, tvPriceMonth, tvSubscriptionTitle);
    }
    // The message names the resource in full, such as "ru.dalsania.privafen:id/tvPriceMonth". It
    // is thrown as a NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
