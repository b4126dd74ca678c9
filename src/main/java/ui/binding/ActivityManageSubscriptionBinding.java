/*
 * Binds the views of the activity_manage_subscription_fm3 layout to typed fields. inflate inflates
 * the layout without attaching it, optionally adds it to the parent, then passes the root to bind.
 * bind looks up each required child by id in a fixed order, wraps the progressBar child in its own
 * ProgressBarBinding, and throws NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ui.binding.ProgressBarBinding;

import ru.dalsania.privafen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityManageSubscriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivArrowChangeCard;

  @NonNull
  public final ConstraintLayout llChangeCard;

  @NonNull
  public final LinearLayout llChangeCardContent;

  @NonNull
  public final ConstraintLayout llSubscription;

  /**
   * A nested binding rather than a View, built in bind from the child with id progressBar.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout subscriptionContainer;

  @NonNull
  public final MaterialToolbar toolbarView;

  @NonNull
  public final TextView tvCardHint;

  @NonNull
  public final TextView tvDatePayment;

  @NonNull
  public final TextView tvDatePaymentTitle;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPackageCredits;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscriptionTitle;

  /**
   * Only stores references; bind calls it after every required view has been found.
   */
  public ActivityManageSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivArrowChangeCard,
      @NonNull ConstraintLayout llChangeCard, @NonNull LinearLayout llChangeCardContent,
      @NonNull ConstraintLayout llSubscription, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout subscriptionContainer,
      @NonNull MaterialToolbar toolbarView, @NonNull TextView tvCardHint,
      @NonNull TextView tvDatePayment, @NonNull TextView tvDatePaymentTitle,
      @NonNull TextView tvPackage, @NonNull TextView tvPackageCredits, @NonNull TextView tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivArrowChangeCard = ivArrowChangeCard;
    this.llChangeCard = llChangeCard;
    this.llChangeCardContent = llChangeCardContent;
    this.llSubscription = llSubscription;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.subscriptionContainer = subscriptionContainer;
    this.toolbarView = toolbarView;
    this.tvCardHint = tvCardHint;
    this.tvDatePayment = tvDatePayment;
    this.tvDatePaymentTitle = tvDatePaymentTitle;
    this.tvPackage = tvPackage;
    this.tvPackageCredits = tvPackageCredits;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent instead of this
    // layout's root, which bind needs; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_manage_subscription_fm3, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the missing view for the error
    // message.
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      // Lookups stop at the first missing view, so when several are missing only the first one in
      // this order is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivArrowChangeCard;
      ImageView ivArrowChangeCard = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowChangeCard == null) {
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

      id = R.id.llSubscription;
      ConstraintLayout llSubscription = ViewBindings.findChildViewById(rootView, id);
      if (llSubscription == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because only its nested ProgressBarBinding is stored.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscriptionContainer;
      CoordinatorLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tvCardHint;
      TextView tvCardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHint == null) {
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

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvPackageCredits;
      TextView tvPackageCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCredits == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityManageSubscriptionBinding((LinearLayout) rootView, appBar,
          ivArrowChangeCard, llChangeCard, llChangeCardContent, llSubscription,
          binding_progressBar, recyclerView, subscriptionContainer, toolbarView, tvCardHint,
          tvDatePayment, tvDatePaymentTitle, tvPackage, tvPackageCredits, tvPay, tvPrice,
          tvSubscriptionTitle);
    }
    // Converts the numeric id to its resource name, so a missing tvPay gives a message ending in
    // id/tvPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
