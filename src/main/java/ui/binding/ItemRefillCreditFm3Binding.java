/*
 * Inflates the item_refill_credit_fm3 layout, or wraps an existing view from it, and keeps typed
 * references to its cards, layouts, image, radio button and text views. inflate builds the tree
 * without attaching it, optionally adds it to the parent, and calls bind. bind casts the root,
 * then finds each child by id in a fixed sequence. It returns a fully populated instance only when
 * every lookup succeeds. The first missing id jumps to one shared throw that names that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRefillCreditFm3Binding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView. bind stores the cast root in both fields.
   */
  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final MaterialCardView cardCashbackActual;

  @NonNull
  public final MaterialCardView cardUltra;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView isHit;

  @NonNull
  public final AppCompatImageView ivStrokeCashbackDefault;

  @NonNull
  public final LinearLayout llCashback;

  @NonNull
  public final LinearLayout llUltraInfo;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final RelativeLayout rlCashbackActual;

  @NonNull
  public final RelativeLayout rlCashbackDefault;

  @NonNull
  public final RelativeLayout rlOldCost;

  @NonNull
  public final TextView tvCashbackActual;

  @NonNull
  public final TextView tvCashbackDefault;

  @NonNull
  public final TextView tvCashbackSuffix;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostOld;

  @NonNull
  public final TextView tvUltraInfo;

  /**
   * Parameters map one to one onto the fields. Nothing is checked here, so building an instance
   * directly skips the null and type checks that bind performs.
   */
  public ItemRefillCreditFm3Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rootCardView, @NonNull MaterialCardView cardCashbackActual,
      @NonNull MaterialCardView cardUltra, @NonNull ConstraintLayout container,
      @NonNull ImageView isHit, @NonNull AppCompatImageView ivStrokeCashbackDefault,
      @NonNull LinearLayout llCashback, @NonNull LinearLayout llUltraInfo,
      @NonNull RadioButton radioBtn, @NonNull RelativeLayout rlCashbackActual,
      @NonNull RelativeLayout rlCashbackDefault, @NonNull RelativeLayout rlOldCost,
      @NonNull TextView tvCashbackActual, @NonNull TextView tvCashbackDefault,
      @NonNull TextView tvCashbackSuffix, @NonNull TextView tvCost, @NonNull TextView tvCostOld,
      @NonNull TextView tvUltraInfo) {
    this.rootView = rootView;
    this.rootCardView = rootCardView;
    this.cardCashbackActual = cardCashbackActual;
    this.cardUltra = cardUltra;
    this.container = container;
    this.isHit = isHit;
    this.ivStrokeCashbackDefault = ivStrokeCashbackDefault;
    this.llCashback = llCashback;
    this.llUltraInfo = llUltraInfo;
    this.radioBtn = radioBtn;
    this.rlCashbackActual = rlCashbackActual;
    this.rlCashbackDefault = rlCashbackDefault;
    this.rlOldCost = rlOldCost;
    this.tvCashbackActual = tvCashbackActual;
    this.tvCashbackDefault = tvCashbackDefault;
    this.tvCashbackSuffix = tvCashbackSuffix;
    this.tvCost = tvCost;
    this.tvCostOld = tvCostOld;
    this.tvUltraInfo = tvUltraInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card that is also held as rootCardView.
    return rootView;
  }

  @NonNull
  public static ItemRefillCreditFm3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so its layout params apply, but attached only in the branch
    // below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_refill_credit_fm3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefillCreditFm3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another class fails with ClassCastException,
      // not the missing-view message.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      // The sequence matters only for reporting: with several views missing, the exception names
      // whichever comes first here.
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

      // Unlike every other lookup, this id is read from a separate R class. The inflated layout
      // must carry that exact id value for the container to be found.
      id = ru.telvolin.sso.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.isHit;
      ImageView isHit = ViewBindings.findChildViewById(rootView, id);
      if (isHit == null) {
        break missingId;
      }

      id = R.id.ivStrokeCashbackDefault;
      // findChildViewById is generic, so the declared type decides the cast. A view under this id
      // that is not an AppCompatImageView throws ClassCastException at this line.
      AppCompatImageView ivStrokeCashbackDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivStrokeCashbackDefault == null) {
        break missingId;
      }

      id = R.id.llCashback;
      LinearLayout llCashback = ViewBindings.findChildViewById(rootView, id);
      if (llCashback == null) {
        break missingId;
      }

      id = R.id.llUltraInfo;
      LinearLayout llUltraInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUltraInfo == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      // Declared as android.widget.RadioButton, so any subclass placed under radioBtn in the
      // layout also passes the cast.
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.rlCashbackActual;
      RelativeLayout rlCashbackActual = ViewBindings.findChildViewById(rootView, id);
      if (rlCashbackActual == null) {
        break missingId;
      }

      id = R.id.rlCashbackDefault;
      RelativeLayout rlCashbackDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlCashbackDefault == null) {
        break missingId;
      }

      id = R.id.rlOldCost;
      RelativeLayout rlOldCost = ViewBindings.findChildViewById(rootView, id);
      if (rlOldCost == null) {
        break missingId;
      }

      // The three cashback text views are looked up actual, default, then suffix. A layout missing
      // all three reports tvCashbackActual.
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

      id = R.id.tvCostOld;
      TextView tvCostOld = ViewBindings.findChildViewById(rootView, id);
      if (tvCostOld == null) {
        break missingId;
      }

      id = R.id.tvUltraInfo;
      // Last lookup: once it passes, every local below is non-null, which is what the @NonNull
      // fields rely on.
      TextView tvUltraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraInfo == null) {
        break missingId;
      }

      // The root is passed twice, first as rootView and again through rootCardView.
      return new ItemRefillCreditFm3Binding((MaterialCardView) rootView, rootCardView,
          cardCashbackActual, cardUltra, container, isHit, ivStrokeCashbackDefault, llCashback,
          llUltraInfo, radioBtn, rlCashbackActual, rlCashbackDefault, rlOldCost, tvCashbackActual,
          tvCashbackDefault, tvCashbackSuffix, tvCost, tvCostOld, tvUltraInfo);
    }
    // getResourceName returns the package:id/entry form. For example, a missing tvCostOld yields a
    // message ending in id/tvCostOld.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
