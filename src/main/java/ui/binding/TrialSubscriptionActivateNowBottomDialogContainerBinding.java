/*
 * Resolves the seven views of the activate-trial-now sheet layout, six TextViews and an
 * AppCompatButton, under a LinearLayout root. inflate without a parent delegates to the
 * three-argument form, which inflates the layout unattached, optionally adds the root to the
 * parent, and then hands it to bind. bind can also be used alone on a tree that is already
 * inflated. It either returns a binding with every field set or throws NullPointerException for
 * the first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.trial_subscription_activate_now_bottom_dialog_container, the activate-trial-now sheet.
 */
public final class TrialSubscriptionActivateNowBottomDialogContainerBinding implements ViewBinding {
  /**
   * getRoot is the only way to reach this field, and bind's cast fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvCreditsLeftTitle;

  @NonNull
  public final TextView tvCreditsLeft;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatButton btnActivateTrial;

  private TrialSubscriptionActivateNowBottomDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCredits,
      @NonNull TextView tvCost,
      @NonNull TextView tvDiscountInfo,
      @NonNull TextView tvCreditsLeftTitle,
      @NonNull TextView tvCreditsLeft,
      @NonNull TextView tvDescription,
      @NonNull AppCompatButton btnActivateTrial) {
    this.rootView = rootView;
    this.tvCredits = tvCredits;
    this.tvCost = tvCost;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvCreditsLeftTitle = tvCreditsLeftTitle;
    this.tvCreditsLeft = tvCreditsLeft;
    this.tvDescription = tvDescription;
    this.btnActivateTrial = btnActivateTrial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialSubscriptionActivateNowBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialSubscriptionActivateNowBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so calling with attachToParent true and a null parent
    // throws there.
    View root = inflater.inflate(R.layout.trial_subscription_activate_now_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialSubscriptionActivateNowBottomDialogContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from tvCredits first to btnActivateTrial last, and a break leaves id at the one
    // that failed. With tvCreditsLeft missing, the message names id/tvCreditsLeft and the last two
    // ids go unsearched.
    missingId: {
      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDiscountInfo;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tvCreditsLeftTitle;
      TextView tvCreditsLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsLeftTitle == null) {
        break missingId;
      }

      id = R.id.tvCreditsLeft;
      TextView tvCreditsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsLeft == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btnActivateTrial;
      // This is the only lookup here that is not a TextView. A view under this id that is not an
      // AppCompatButton fails with ClassCastException when assigned.
      AppCompatButton btnActivateTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateTrial == null) {
        break missingId;
      }

      // The root cast comes after every child has been found, so missing children are reported
      // first.
      return new TrialSubscriptionActivateNowBottomDialogContainerBinding((LinearLayout) rootView, tvCredits, tvCost, tvDiscountInfo, tvCreditsLeftTitle, tvCreditsLeft, tvDescription, btnActivateTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
