/*
 * Wraps one card-shaped layout and exposes its constraint container, icon frame, three image
 * views, a nested card and two text views as typed fields. inflate creates the view tree and
 * delegates to bind. bind casts the root to MaterialCardView before any lookup, then finds each
 * child in turn and throws with the resource name of the first one absent. The root is stored
 * twice, as rootView and as cardRoot, so both fields refer to the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentAccountCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView; bind passes its single cast root for both constructor parameters.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flPaymentMethodIcon;

  @NonNull
  public final AppCompatImageView ivAccountBabble;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final MaterialCardView mcAccountLogo;

  @NonNull
  public final TextView tvAccountCredits;

  @NonNull
  public final TextView tvAccountNameOrCard;

  /**
   * Performs no checks of its own; bind is what ensures each argument is a view that was found.
   */
  public PaymentAccountCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardRoot, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout flPaymentMethodIcon, @NonNull AppCompatImageView ivAccountBabble,
      @NonNull AppCompatImageView ivCard, @NonNull AppCompatImageView ivLock,
      @NonNull MaterialCardView mcAccountLogo, @NonNull TextView tvAccountCredits,
      @NonNull TextView tvAccountNameOrCard) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.clContent = clContent;
    this.flPaymentMethodIcon = flPaymentMethodIcon;
    this.ivAccountBabble = ivAccountBabble;
    this.ivCard = ivCard;
    this.ivLock = ivLock;
    this.mcAccountLogo = mcAccountLogo;
    this.tvAccountCredits = tvAccountCredits;
    this.tvAccountNameOrCard = tvAccountNameOrCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater size the root from parent's layout
    // parameters without attaching it yet.
    View root = inflater.inflate(R.layout.item_confirm_payment_account_or_card_fm3, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAccountCardBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView fails here with
      // ClassCastException and id is never read.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      id = R.id.clContent;
      // The search covers the views beneath the root, so the root card is not matched by any of
      // these ids.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flPaymentMethodIcon;
      FrameLayout flPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.ivAccountBabble;
      AppCompatImageView ivAccountBabble = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBabble == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.mcAccountLogo;
      // Found beneath the root, so this MaterialCardView is a separate object from cardRoot.
      MaterialCardView mcAccountLogo = ViewBindings.findChildViewById(rootView, id);
      if (mcAccountLogo == null) {
        break missingId;
      }

      id = R.id.tvAccountCredits;
      TextView tvAccountCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCredits == null) {
        break missingId;
      }

      id = R.id.tvAccountNameOrCard;
      TextView tvAccountNameOrCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNameOrCard == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point, and getRoot and cardRoot will return the
      // same instance.
      return new PaymentAccountCardBinding(cardRoot, cardRoot, clContent,
          flPaymentMethodIcon, ivAccountBabble, ivCard, ivLock, mcAccountLogo, tvAccountCredits,
          tvAccountNameOrCard);
    }
    // id still holds the value of the failed lookup, since every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
