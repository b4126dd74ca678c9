/*
 * Binds the discount offer layout, whose views are inflated straight into a FrameLayout parent
 * that then acts as the binding's root. Nine views are bound: three containers, two ImageViews,
 * three TextViews and a ComposeView. The class offers only inflate with a parent, plus bind.
 * inflate attaches the views and then binds the parent itself. bind checks the nine ids in order
 * and throws NullPointerException for the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for view_discount_offer.
 */
public final class ViewDiscountOfferBinding implements ViewBinding {
  /**
   * Set from the parent passed to inflate or the view passed to bind, which must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerRoot;

  @NonNull
  public final LinearLayout containerOld;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final FrameLayout containerNewVariantInAB;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ComposeView composeTimer;

  @NonNull
  public final ImageView actionButton;

  private ViewDiscountOfferBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerRoot, @NonNull LinearLayout containerOld, @NonNull TextView title, @NonNull TextView timerText, @NonNull FrameLayout containerNewVariantInAB, @NonNull ImageView bgImage, @NonNull TextView subtitle, @NonNull ComposeView composeTimer, @NonNull ImageView actionButton) {
    this.rootView = rootView;
    this.containerRoot = containerRoot;
    this.containerOld = containerOld;
    this.title = title;
    this.timerText = timerText;
    this.containerNewVariantInAB = containerNewVariantInAB;
    this.bgImage = bgImage;
    this.subtitle = subtitle;
    this.composeTimer = composeTimer;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // a <merge> layout: its views go into the offer view, which is the binding's root
    inflater.inflate(R.layout.view_discount_offer, parent, true);
    // The parent is bound, not an inflated root, so parent must be non-null and a FrameLayout.
    // attachToParent plays no part here, because the inflate call above always attaches.
    return bind(parent);
  }

  @NonNull
  public static ViewDiscountOfferBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from containerRoot to actionButton, and a break leaves id at the first missing
    // one. For example, if only timerText is absent the message names id/timerText and the five
    // later ids go unsearched.
    missingId: {
      id = R.id.containerRoot;
      FrameLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = R.id.containerOld;
      LinearLayout containerOld = ViewBindings.findChildViewById(rootView, id);
      if (containerOld == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.containerNewVariantInAB;
      FrameLayout containerNewVariantInAB = ViewBindings.findChildViewById(rootView, id);
      if (containerNewVariantInAB == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.composeTimer;
      // The result is cast to ComposeView on assignment, so another view class under this id
      // throws ClassCastException.
      ComposeView composeTimer = ViewBindings.findChildViewById(rootView, id);
      if (composeTimer == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all nine children were found.
      return new ViewDiscountOfferBinding((FrameLayout) rootView, containerRoot, containerOld, title, timerText, containerNewVariantInAB, bgImage, subtitle, composeTimer, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
