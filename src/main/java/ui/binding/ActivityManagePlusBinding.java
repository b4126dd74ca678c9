/*
 * Binds one inflated layout whose root is a CoordinatorLayout to typed, final fields, so callers
 * reach each child without their own id lookups. A caller either uses inflate, which builds the
 * layout and hands its root to bind, or calls bind on a root it already has. bind looks up each
 * required child by id in a fixed order, wraps the included progress bar in its own binding, and
 * passes everything to the constructor. The first absent id stops the lookups and ends in an
 * exception that names it, so a returned instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class ActivityManagePlusBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to CoordinatorLayout, so a layout
   * with any other root type fails there with ClassCastException before any field is set.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from an id lookup, so the
   * two fields are always identical.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clCashback;

  @NonNull
  public final ConstraintLayout llChangeCard;

  @NonNull
  public final ConstraintLayout llSubscription;

  @NonNull
  public final LinearLayout llChangeCardContent;

  /**
   * Holds the binding of the included progress bar layout, built by ProgressBarBinding.bind on the
   * child found under R.id.progressBar, rather than the raw view.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final MaterialToolbar toolbarView;

  @NonNull
  public final ImageView ivArrowChangeCard;

  @NonNull
  public final TextView btnCancelSubscription;

  @NonNull
  public final TextView tvCardHint;

  @NonNull
  public final TextView tvCashbackAllTimeCount;

  @NonNull
  public final TextView tvCashbackAllTimeTitle;

  @NonNull
  public final TextView tvCashbackCurrentMonthCount;

  @NonNull
  public final TextView tvCashbackCurrentMonthTitle;

  @NonNull
  public final TextView tvCashbackTitle;

  @NonNull
  public final TextView tvDatePayment;

  @NonNull
  public final TextView tvDatePaymentTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscriptionTitle;

  public ActivityManagePlusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnCancelSubscription,
      @NonNull ConstraintLayout clCashback, @NonNull ImageView ivArrowChangeCard,
      @NonNull ConstraintLayout llChangeCard, @NonNull LinearLayout llChangeCardContent,
      @NonNull ConstraintLayout llSubscription, @NonNull ProgressBarBinding progressBar,
      @NonNull CoordinatorLayout rootContainer, @NonNull MaterialToolbar toolbarView,
      @NonNull TextView tvCardHint, @NonNull TextView tvCashbackAllTimeCount,
      @NonNull TextView tvCashbackAllTimeTitle, @NonNull TextView tvCashbackCurrentMonthCount,
      @NonNull TextView tvCashbackCurrentMonthTitle, @NonNull TextView tvCashbackTitle,
      @NonNull TextView tvDatePayment, @NonNull TextView tvDatePaymentTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.appBar = appBar;
    this.clCashback = clCashback;
    this.llChangeCard = llChangeCard;
    this.llSubscription = llSubscription;
    this.llChangeCardContent = llChangeCardContent;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
    this.ivArrowChangeCard = ivArrowChangeCard;
    this.btnCancelSubscription = btnCancelSubscription;
    this.tvCardHint = tvCardHint;
    this.tvCashbackAllTimeCount = tvCashbackAllTimeCount;
    this.tvCashbackAllTimeTitle = tvCashbackAllTimeTitle;
    this.tvCashbackCurrentMonthCount = tvCashbackCurrentMonthCount;
    this.tvCashbackCurrentMonthTitle = tvCashbackCurrentMonthTitle;
    this.tvCashbackTitle = tvCashbackTitle;
    this.tvDatePayment = tvDatePayment;
    this.tvDatePaymentTitle = tvDatePaymentTitle;
    this.tvPrice = tvPrice;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params against, so attributes
   * such as layout_width on the root are not applied.
   */
  @NonNull
  public static ActivityManagePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the layout root that bind needs. Passing parent still lets the inflater build
    // layout params that match it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_manage_privafen_plus, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManagePlusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Labeled block: the success path returns from inside it, so the code after the block runs
    // only when a lookup breaks out, with id still holding the failing id. Example: if app_bar and
    // btnCancelSubscription are found but clCashback is not, the third check breaks with id equal
    // to R.id.clCashback.
    missingId: {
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

      id = R.id.clCashback;
      ConstraintLayout clCashback = ViewBindings.findChildViewById(rootView, id);
      if (clCashback == null) {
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
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included layout's own bind checks that layout's children; any failure there surfaces
      // from this call and does not go through the missingId path below.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      // The root is used as rootContainer by cast, not found by id.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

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

      id = R.id.tvCashbackAllTimeCount;
      TextView tvCashbackAllTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackAllTimeCount == null) {
        break missingId;
      }

      id = R.id.tvCashbackAllTimeTitle;
      TextView tvCashbackAllTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackAllTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvCashbackCurrentMonthCount;
      TextView tvCashbackCurrentMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackCurrentMonthCount == null) {
        break missingId;
      }

      id = R.id.tvCashbackCurrentMonthTitle;
      TextView tvCashbackCurrentMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackCurrentMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvCashbackTitle;
      TextView tvCashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackTitle == null) {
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

      // Casts the same root a second time, so rootView and rootContainer refer to one object.
      return new ActivityManagePlusBinding((CoordinatorLayout) rootView, appBar,
          btnCancelSubscription, clCashback, ivArrowChangeCard, llChangeCard, llChangeCardContent,
          llSubscription, binding_progressBar, rootContainer, toolbarView, tvCardHint,
          tvCashbackAllTimeCount, tvCashbackAllTimeTitle, tvCashbackCurrentMonthCount,
          tvCashbackCurrentMonthTitle, tvCashbackTitle, tvDatePayment, tvDatePaymentTitle, tvPrice,
          tvSubscriptionTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // points to the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as NullPointerException; bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
