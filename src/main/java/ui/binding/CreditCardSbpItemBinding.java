/*
 * Binds the card item of a payment option. inflate creates the tree and optionally adds it to a
 * parent, then calls bind, which resolves three child views by id and fails at the first one
 * absent. The root is itself the card, so it fills both rootView and cardSelf.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardSbpItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView; bind assigns the root cast to MaterialCardView rather than looking up
   * a child.
   */
  @NonNull
  public final MaterialCardView cardSelf;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivPayType;

  @NonNull
  public final TextView tvName;

  public CreditCardSbpItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSelf, @NonNull AppCompatImageView ivCard,
      @NonNull AppCompatImageView ivPayType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardSelf = cardSelf;
    this.ivCard = ivCard;
    this.ivPayType = ivPayType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardSbpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_sbp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardSbpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException rather than with the missing-view message.
      MaterialCardView cardSelf = (MaterialCardView) rootView;

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivPayType;
      AppCompatImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CreditCardSbpItemBinding((MaterialCardView) rootView, cardSelf, ivCard, ivPayType,
          tvName);
    }
    // id still holds the failed lookup's id; for example, it is R.id.ivPayType when ivCard was
    // found but ivPayType was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
