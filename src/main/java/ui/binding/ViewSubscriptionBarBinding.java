/*
 * Binds a RelativeLayout-rooted bar made of two ConstraintLayout bubbles, a card, a frame, three
 * images, three text views and a VpnWidgetView. bind looks up eleven ids beneath the root in a
 * fixed order and takes container directly from the root by cast. It returns a holder only when
 * every lookup succeeds; otherwise it throws naming the first missing id. inflate supplies the
 * tree from R.layout.view_subscription_bar.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.VpnWidgetView;

/**
 * rootView and container expose the same RelativeLayout, so either one reaches the bar's top view.
 */
public final class ViewSubscriptionBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bubbleLeft;

  @NonNull
  public final ConstraintLayout bubbleRight;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout flSubscriptionInfo;

  /**
   * Not found by id but cast from the root, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivCardLeftBackground;

  @NonNull
  public final ImageView ivCardRightBackground;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final TextView tvCreditLeft;

  @NonNull
  public final TextView tvCreditRight;

  @NonNull
  public final TextView tvTopPromoBubble;

  @NonNull
  public final VpnWidgetView vpnWidget;

  public ViewSubscriptionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bubbleLeft, @NonNull ConstraintLayout bubbleRight,
      @NonNull MaterialCardView cardView, @NonNull FrameLayout flSubscriptionInfo,
      @NonNull RelativeLayout container, @NonNull ImageView ivCardLeftBackground,
      @NonNull ImageView ivCardRightBackground, @NonNull ImageView ivIconLeft,
      @NonNull TextView tvCreditLeft, @NonNull TextView tvCreditRight,
      @NonNull TextView tvTopPromoBubble, @NonNull VpnWidgetView vpnWidget) {
    this.rootView = rootView;
    this.bubbleLeft = bubbleLeft;
    this.bubbleRight = bubbleRight;
    this.cardView = cardView;
    this.flSubscriptionInfo = flSubscriptionInfo;
    this.container = container;
    this.ivCardLeftBackground = ivCardLeftBackground;
    this.ivCardRightBackground = ivCardRightBackground;
    this.ivIconLeft = ivIconLeft;
    this.tvCreditLeft = tvCreditLeft;
    this.tvCreditRight = tvCreditRight;
    this.tvTopPromoBubble = tvTopPromoBubble;
    this.vpnWidget = vpnWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot false keeps root as the bar view itself. A true attachToParent with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ViewSubscriptionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_subscription_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from bubbleLeft to vpnWidget, and the first absent id in that order is the one
   * reported.
   */
  @NonNull
  public static ViewSubscriptionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bubbleLeft;
      ConstraintLayout bubbleLeft = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLeft == null) {
        break missingId;
      }

      id = R.id.bubbleRight;
      ConstraintLayout bubbleRight = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRight == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flSubscriptionInfo;
      FrameLayout flSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (flSubscriptionInfo == null) {
        break missingId;
      }

      // This cast runs after flSubscriptionInfo is found and before ivCardLeftBackground is
      // checked. A root that is not a RelativeLayout therefore throws ClassCastException instead
      // of reporting any later missing id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivCardLeftBackground;
      ImageView ivCardLeftBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLeftBackground == null) {
        break missingId;
      }

      id = R.id.ivCardRightBackground;
      ImageView ivCardRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCardRightBackground == null) {
        break missingId;
      }

      id = R.id.ivIconLeft;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.tvCreditLeft;
      TextView tvCreditLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLeft == null) {
        break missingId;
      }

      id = R.id.tvCreditRight;
      TextView tvCreditRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditRight == null) {
        break missingId;
      }

      id = R.id.tvTopPromoBubble;
      TextView tvTopPromoBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPromoBubble == null) {
        break missingId;
      }

      id = R.id.vpnWidget;
      // findChildViewById returns a generic type, so the assignment casts implicitly. A view under
      // R.id.vpnWidget that is not a VpnWidgetView fails with ClassCastException here rather than
      // being treated as missing.
      VpnWidgetView vpnWidget = ViewBindings.findChildViewById(rootView, id);
      if (vpnWidget == null) {
        break missingId;
      }

      // container and the cast rootView are passed as the same object.
      return new ViewSubscriptionBarBinding((RelativeLayout) rootView, bubbleLeft, bubbleRight,
          cardView, flSubscriptionInfo, container, ivCardLeftBackground, ivCardRightBackground,
          ivIconLeft, tvCreditLeft, tvCreditRight, tvTopPromoBubble, vpnWidget);
    }
    // Reached only via break, with id naming the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
