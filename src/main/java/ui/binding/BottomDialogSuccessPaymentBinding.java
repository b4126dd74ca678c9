/*
 * Gives typed access to the success-payment bottom sheet: sixteen child views plus the root
 * LinearLayout, which stays private and is returned by getRoot. An instance comes from inflate,
 * which inflates bottom_dialog_success_payment and calls bind, or from bind called directly on an
 * existing tree. bind resolves the sixteen IDs one after another in the order the constructor
 * takes them and throws on the first absent one. A caller therefore never receives a partly filled
 * binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.button.MaterialButton;
import ru.dalsania.privafen.ui.utils.view.PartnerOffer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.bottom_dialog_success_payment, the success-payment sheet.
 */
public final class BottomDialogSuccessPaymentBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot; it is the view handed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final FrameLayout flSubscriptionInfo;

  @NonNull
  public final MaterialButton mbSuccessDiscount;

  @NonNull
  public final LinearLayout llMainSuccessAnimation;

  @NonNull
  public final TextView tvCreditsValue;

  /**
   * Typed as the PartnerOffer custom view; the view under R.id.flCost must be of that class,
   * because assigning the result of findChildViewById casts it and a view of another class fails
   * with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final PartnerOffer flCost;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvTitleSuccess;

  @NonNull
  public final TextView tvDateForSubcription;

  @NonNull
  public final TextView tvScoresFor;

  /**
   * btnTop is an AppCompatButton, while mbCancel and mbSuccessDiscount are MaterialButton; each
   * lookup casts to the declared type, so the widget classes in the layout must match these
   * declarations.
   */
  @NonNull
  public final AppCompatButton btnTop;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final LinearLayout llUltraScore;

  @NonNull
  public final TextView tvUltraInfo;

  /**
   * Parameters appear in the same order as the field declarations and the lookups in bind; the
   * constructor is private, so bind is the only path that fills these fields.
   */
  private BottomDialogSuccessPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv,
      @NonNull FrameLayout flSubscriptionInfo,
      @NonNull MaterialButton mbSuccessDiscount,
      @NonNull LinearLayout llMainSuccessAnimation,
      @NonNull TextView tvCreditsValue,
      @NonNull PartnerOffer flCost,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvMoreInfo,
      @NonNull TextView tvTitleSuccess,
      @NonNull TextView tvDateForSubcription,
      @NonNull TextView tvScoresFor,
      @NonNull AppCompatButton btnTop,
      @NonNull MaterialButton mbCancel,
      @NonNull LinearLayout llUltraScore,
      @NonNull TextView tvUltraInfo) {
    this.rootView = rootView;
    this.iv = iv;
    this.flSubscriptionInfo = flSubscriptionInfo;
    this.mbSuccessDiscount = mbSuccessDiscount;
    this.llMainSuccessAnimation = llMainSuccessAnimation;
    this.tvCreditsValue = tvCreditsValue;
    this.flCost = flCost;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTitleSuccess = tvTitleSuccess;
    this.tvDateForSubcription = tvDateForSubcription;
    this.tvScoresFor = tvScoresFor;
    this.btnTop = btnTop;
    this.mbCancel = mbCancel;
    this.llUltraScore = llUltraScore;
    this.tvUltraInfo = tvUltraInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogSuccessPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogSuccessPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params here; attaching happens in the next step when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_dialog_success_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogSuccessPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so at a break id names the view that failed; for
    // example, with iv through tvCreditsValue present and flCost absent, the throw reports flCost
    // and the ten later IDs are never searched.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.flSubscriptionInfo;
      FrameLayout flSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (flSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.mbSuccessDiscount;
      MaterialButton mbSuccessDiscount = ViewBindings.findChildViewById(rootView, id);
      if (mbSuccessDiscount == null) {
        break missingId;
      }

      id = R.id.llMainSuccessAnimation;
      LinearLayout llMainSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llMainSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.tvCreditsValue;
      TextView tvCreditsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsValue == null) {
        break missingId;
      }

      id = R.id.flCost;
      // This step can also fail by cast: a view that exists under this ID but is not a
      // PartnerOffer raises ClassCastException here rather than breaking to the throw.
      PartnerOffer flCost = ViewBindings.findChildViewById(rootView, id);
      if (flCost == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMoreInfo;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvTitleSuccess;
      TextView tvTitleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuccess == null) {
        break missingId;
      }

      id = R.id.tvDateForSubcription;
      TextView tvDateForSubcription = ViewBindings.findChildViewById(rootView, id);
      if (tvDateForSubcription == null) {
        break missingId;
      }

      id = R.id.tvScoresFor;
      TextView tvScoresFor = ViewBindings.findChildViewById(rootView, id);
      if (tvScoresFor == null) {
        break missingId;
      }

      id = R.id.btnTop;
      AppCompatButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.mbCancel;
      MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.llUltraScore;
      LinearLayout llUltraScore = ViewBindings.findChildViewById(rootView, id);
      if (llUltraScore == null) {
        break missingId;
      }

      id = R.id.tvUltraInfo;
      TextView tvUltraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraInfo == null) {
        break missingId;
      }

      // Arguments are positional and many share the TextView type, so swapping two of them would
      // still compile and bind the wrong views to the fields.
      return new BottomDialogSuccessPaymentBinding((LinearLayout) rootView, iv, flSubscriptionInfo, mbSuccessDiscount, llMainSuccessAnimation, tvCreditsValue, flCost, tvTitle, tvSubtitle, tvMoreInfo, tvTitleSuccess, tvDateForSubcription, tvScoresFor, btnTop, mbCancel, llUltraScore, tvUltraInfo);
    }
    // getResourceName gives the package:type/name form of the ID, which the message below carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
