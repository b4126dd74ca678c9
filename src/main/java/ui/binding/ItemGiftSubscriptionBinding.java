/*
 * Wraps an item_gift_subscription card: a FrameLayout root with a MaterialCardView, a badge, a
 * selected-mark image and seven TextViews for credits, prices, duration and lesson count. bind
 * searches ten child IDs in a fixed order and returns a binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first missing ID. The binding only stores references;
 * text, visibility and selection are set by whatever code reads the fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/** Typed references to the views of item_gift_subscription. */
public final class ItemGiftSubscriptionBinding implements ViewBinding {
  /**
   * Public, so the root is reachable both as this field and through getRoot.
   */
  @NonNull
  public final android.widget.FrameLayout rootView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @NonNull
  public final android.widget.TextView badge;

  /**
   * The only ImageView here; the layout must declare an ImageView or a subclass under
   * selected_mark, or bind fails with a ClassCastException.
   */
  @NonNull
  public final android.widget.ImageView selectedMark;

  @NonNull
  public final android.widget.TextView creditsCount;

  @NonNull
  public final android.widget.TextView creditsLabel;

  @NonNull
  public final android.widget.TextView creditPrice;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView oldPrice;

  @NonNull
  public final android.widget.TextView duration;

  @NonNull
  public final android.widget.TextView lessonsCount;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ItemGiftSubscriptionBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.google.android.material.card.MaterialCardView card, @NonNull android.widget.TextView badge, @NonNull android.widget.ImageView selectedMark, @NonNull android.widget.TextView creditsCount, @NonNull android.widget.TextView creditsLabel, @NonNull android.widget.TextView creditPrice, @NonNull android.widget.TextView price, @NonNull android.widget.TextView oldPrice, @NonNull android.widget.TextView duration, @NonNull android.widget.TextView lessonsCount) {
    this.rootView = rootView;
    this.card = card;
    this.badge = badge;
    this.selectedMark = selectedMark;
    this.creditsCount = creditsCount;
    this.creditsLabel = creditsLabel;
    this.creditPrice = creditPrice;
    this.price = price;
    this.oldPrice = oldPrice;
    this.duration = duration;
    this.lessonsCount = lessonsCount;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never adds the view itself. The explicit add below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs use snake_case and fields camelCase, for example credits_count feeds creditsCount and
      // old_price feeds oldPrice, so renaming an ID means editing the matching lookup.
      id = R.id.card;
      com.google.android.material.card.MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.badge;
      android.widget.TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      android.widget.ImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.credits_count;
      android.widget.TextView creditsCount = ViewBindings.findChildViewById(rootView, id);
      if (creditsCount == null) {
        break missingId;
      }

      id = R.id.credits_label;
      android.widget.TextView creditsLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditsLabel == null) {
        break missingId;
      }

      id = R.id.credit_price;
      android.widget.TextView creditPrice = ViewBindings.findChildViewById(rootView, id);
      if (creditPrice == null) {
        break missingId;
      }

      id = R.id.price;
      android.widget.TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.old_price;
      android.widget.TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.duration;
      android.widget.TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.lessons_count;
      android.widget.TextView lessonsCount = ViewBindings.findChildViewById(rootView, id);
      if (lessonsCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout or a subclass; another root type throws ClassCastException
      // after all ten lookups.
      return new ItemGiftSubscriptionBinding((android.widget.FrameLayout) rootView, card, badge, selectedMark, creditsCount, creditsLabel, creditPrice, price, oldPrice, duration, lessonsCount);
    }
    // Example: without lessons_count, nine lookups succeed and the tenth breaks with id set to
    // lessons_count, so the message ends with id/lessons_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
