/*
 * Binds the views of the subscription_card_item layout, whose root is a RelativeLayout, to six
 * typed child fields. inflate inflates without attaching, adds the root to the parent only when
 * asked, then calls bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find; otherwise it builds the binding in one
 * constructor call.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionCardItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCardBackground;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final MaterialCardView serviceCard;

  @NonNull
  public final TextView tvCreditCount;

  @NonNull
  public final TextView tvSubDescriptionBottom;

  @NonNull
  public final TextView tvSubDescriptionTop;

  /**
   * Only stores references; bind calls it once all six children have been found.
   */
  public SubscriptionCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCardBackground, @NonNull ImageView ivLock,
      @NonNull MaterialCardView serviceCard, @NonNull TextView tvCreditCount,
      @NonNull TextView tvSubDescriptionBottom, @NonNull TextView tvSubDescriptionTop) {
    this.rootView = rootView;
    this.ivCardBackground = ivCardBackground;
    this.ivLock = ivLock;
    this.serviceCard = serviceCard;
    this.tvCreditCount = tvCreditCount;
    this.tvSubDescriptionBottom = tvSubDescriptionBottom;
    this.tvSubDescriptionTop = tvSubDescriptionTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root rather than the parent;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.subscription_card_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCardItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the error message can name it.
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      // Lookups run in field order and stop at the first missing view, so only that one is
      // reported.
      id = R.id.ivCardBackground;
      ImageView ivCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.serviceCard;
      MaterialCardView serviceCard = ViewBindings.findChildViewById(rootView, id);
      if (serviceCard == null) {
        break missingId;
      }

      id = R.id.tvCreditCount;
      TextView tvCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCount == null) {
        break missingId;
      }

      id = R.id.tvSubDescriptionBottom;
      TextView tvSubDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.tvSubDescriptionTop;
      TextView tvSubDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescriptionTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SubscriptionCardItemBinding((RelativeLayout) rootView, ivCardBackground, ivLock,
          serviceCard, tvCreditCount, tvSubDescriptionBottom, tvSubDescriptionTop);
    }
    // Turns the numeric id into its resource name for the message, so a missing ivLock gives a
    // message ending in id/ivLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
