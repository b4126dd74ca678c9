/*
 * Collects the views of the change-subscription screen into one object of typed fields, with
 * parallel sets of views for the actual and the new subscription. inflate builds the screen from
 * its layout and passes the root to bind. bind looks up twenty-five children by id in a fixed
 * order and stops at the first one missing. Two of those children are wrapped in nested bindings,
 * PeriodChoiceBinding and ProgressBarBinding, built from the found view. The root itself serves as
 * both rootView and coordinatorView. Every field is final and is set once in the constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangeSubscriptionBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final AppCompatButton changeSubscriptionButton;

  /**
   * Nested binding over the view found under chooseTimeActivateSub; it gives access to that
   * included layout through its own fields.
   */
  public final PeriodChoiceBinding chooseTimeView;

  public final ImageView actualCheck1;

  public final ImageView actualCheck2;

  public final ImageView newCheck1;

  public final ImageView newCheck2;

  public final LinearLayout newSubLayout;

  /**
   * Nested binding over the view with id progressBar; that view is reached through this binding,
   * not held directly.
   */
  public final ProgressBarBinding progressBar;

  public final RecyclerView subVariantsList;

  public final MaterialCardView actualServiceCard;

  public final MaterialCardView newServiceCard;

  /**
   * Same object as rootView, because bind casts the root instead of looking this view up.
   */
  public final CoordinatorLayout coordinatorView;

  public final Toolbar toolbar;

  /**
   * The actual and new groups mirror each other field for field: credit count, duration, price,
   * old price, promo text and schedule count. They are bound from the tvActual and tvNew ids, and
   * the last new one comes from tv_new_schedule_count.
   */
  public final TextView actualCardCreditCount;

  public final TextView actualDuration;

  public final TextView actualPrice;

  public final TextView actualPriceOld;

  public final TextView actualPromoText;

  public final TextView actualScheduleCount;

  public final TextView newCardCreditCount;

  public final TextView newDuration;

  public final TextView newPrice;

  public final TextView newPriceOld;

  public final TextView newPromoText;

  public final TextView newScheduleCount;

  /**
   * Takes all twenty-seven references by position. Many of them share a type, so swapping two
   * TextView arguments still compiles but wires the wrong view; the argument order must match the
   * parameter list.
   */
  public ChangeSubscriptionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton changeSubscriptionButton, @NonNull PeriodChoiceBinding chooseTimeView,
      @NonNull ImageView actualCheck1, @NonNull ImageView actualCheck2, @NonNull ImageView newCheck1,
      @NonNull ImageView newCheck2, @NonNull LinearLayout newSubLayout,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView subVariantsList,
      @NonNull MaterialCardView actualServiceCard, @NonNull MaterialCardView newServiceCard,
      @NonNull CoordinatorLayout coordinatorView, @NonNull Toolbar toolbar,
      @NonNull TextView actualCardCreditCount, @NonNull TextView actualDuration,
      @NonNull TextView actualPrice, @NonNull TextView actualPriceOld,
      @NonNull TextView actualPromoText, @NonNull TextView actualScheduleCount,
      @NonNull TextView newCardCreditCount, @NonNull TextView newDuration,
      @NonNull TextView newPrice, @NonNull TextView newPriceOld, @NonNull TextView newPromoText,
      @NonNull TextView newScheduleCount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.changeSubscriptionButton = changeSubscriptionButton;
    this.chooseTimeView = chooseTimeView;
    this.actualCheck1 = actualCheck1;
    this.actualCheck2 = actualCheck2;
    this.newCheck1 = newCheck1;
    this.newCheck2 = newCheck2;
    this.newSubLayout = newSubLayout;
    this.progressBar = progressBar;
    this.subVariantsList = subVariantsList;
    this.actualServiceCard = actualServiceCard;
    this.newServiceCard = newServiceCard;
    this.coordinatorView = coordinatorView;
    this.toolbar = toolbar;
    this.actualCardCreditCount = actualCardCreditCount;
    this.actualDuration = actualDuration;
    this.actualPrice = actualPrice;
    this.actualPriceOld = actualPriceOld;
    this.actualPromoText = actualPromoText;
    this.actualScheduleCount = actualScheduleCount;
    this.newCardCreditCount = newCardCreditCount;
    this.newDuration = newDuration;
    this.newPrice = newPrice;
    this.newPriceOld = newPriceOld;
    this.newPromoText = newPromoText;
    this.newScheduleCount = newScheduleCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, nothing is attached and addView is
   * never reached.
   */
  @NonNull
  public static ChangeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only resolves layout parameters here. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.changeSubscription;
      AppCompatButton changeSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.chooseTimeActivateSub;
      // Kept as a plain View and handed to PeriodChoiceBinding.bind. Any exception that call
      // throws propagates out of this method unchanged and skips the message at the end.
      View chooseTimeView = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeView == null) {
        break missingId;
      }
      PeriodChoiceBinding binding_chooseTimeView = PeriodChoiceBinding.bind(chooseTimeView);

      id = R.id.icActualCheck1;
      ImageView actualCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (actualCheck1 == null) {
        break missingId;
      }

      id = R.id.icActualCheck2;
      ImageView actualCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (actualCheck2 == null) {
        break missingId;
      }

      id = R.id.icNewCheck1;
      ImageView newCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (newCheck1 == null) {
        break missingId;
      }

      id = R.id.icNewCheck2;
      ImageView newCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (newCheck2 == null) {
        break missingId;
      }

      id = R.id.llNewSub;
      LinearLayout newSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (newSubLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Same pattern as chooseTimeActivateSub: the view is found here and wrapped by
      // ProgressBarBinding.bind, whose exceptions propagate unchanged.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rvSubVariants;
      RecyclerView subVariantsList = ViewBindings.findChildViewById(rootView, id);
      if (subVariantsList == null) {
        break missingId;
      }

      id = R.id.serviceActualCard;
      MaterialCardView actualServiceCard = ViewBindings.findChildViewById(rootView, id);
      if (actualServiceCard == null) {
        break missingId;
      }

      id = R.id.serviceNewCard;
      MaterialCardView newServiceCard = ViewBindings.findChildViewById(rootView, id);
      if (newServiceCard == null) {
        break missingId;
      }

      // No lookup happens for coordinatorView, so id still holds R.id.serviceNewCard. If the root
      // is not a CoordinatorLayout, this cast throws a ClassCastException before any later view is
      // looked up.
      CoordinatorLayout coordinatorView = (CoordinatorLayout) rootView;

      id = R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActualCardCreditCount;
      TextView actualCardCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (actualCardCreditCount == null) {
        break missingId;
      }

      id = R.id.tvActualDuration;
      TextView actualDuration = ViewBindings.findChildViewById(rootView, id);
      if (actualDuration == null) {
        break missingId;
      }

      id = R.id.tvActualPrice;
      TextView actualPrice = ViewBindings.findChildViewById(rootView, id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.tvActualPriceOld;
      TextView actualPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceOld == null) {
        break missingId;
      }

      id = R.id.tvActualPromoText;
      TextView actualPromoText = ViewBindings.findChildViewById(rootView, id);
      if (actualPromoText == null) {
        break missingId;
      }

      id = R.id.tvActualScheduleCount;
      TextView actualScheduleCount = ViewBindings.findChildViewById(rootView, id);
      if (actualScheduleCount == null) {
        break missingId;
      }

      id = R.id.tvNewCardCreditCount;
      TextView newCardCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (newCardCreditCount == null) {
        break missingId;
      }

      id = R.id.tvNewDuration;
      TextView newDuration = ViewBindings.findChildViewById(rootView, id);
      if (newDuration == null) {
        break missingId;
      }

      id = R.id.tvNewPrice;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.tvNewPriceOld;
      TextView newPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (newPriceOld == null) {
        break missingId;
      }

      id = R.id.tvNewPromoText;
      TextView newPromoText = ViewBindings.findChildViewById(rootView, id);
      if (newPromoText == null) {
        break missingId;
      }

      // This id uses snake case, unlike the tv-prefixed ids around it, so the layout must keep the
      // exact name tv_new_schedule_count for this lookup to succeed.
      id = R.id.tv_new_schedule_count;
      TextView newScheduleCount = ViewBindings.findChildViewById(rootView, id);
      if (newScheduleCount == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same object, so rootView and
      // coordinatorView always refer to one view.
      return new ChangeSubscriptionBinding((CoordinatorLayout) rootView, appBar,
          changeSubscriptionButton, binding_chooseTimeView, actualCheck1, actualCheck2, newCheck1, newCheck2, newSubLayout, binding_progressBar, subVariantsList, actualServiceCard, newServiceCard, coordinatorView, toolbar, actualCardCreditCount, actualDuration, actualPrice, actualPriceOld, actualPromoText, actualScheduleCount, newCardCreditCount, newDuration, newPrice, newPriceOld, newPromoText, newScheduleCount);
    }
    // For example, if every view through tvNewPrice exists but tvNewPriceOld does not, id equals
    // R.id.tvNewPriceOld and the message names that resource. Later views such as tvNewPromoText
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
