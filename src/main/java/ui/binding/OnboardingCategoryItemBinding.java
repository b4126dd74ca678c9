/*
 * Binds a layout with a FrameLayout root to typed, final fields for a card, an image, a title and
 * a checkmark image. inflate builds the layout and passes its root to bind, which checks each
 * child by id and throws at the first one that is absent. The root is exposed twice, as rootView
 * and as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class OnboardingCategoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView checkmark;

  /**
   * checkmark is assigned first, unlike the field order; since these are only final field stores,
   * the order has no effect.
   */
  public OnboardingCategoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull FrameLayout container,
      @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull ImageView checkmark) {
    this.checkmark = checkmark;
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.onboarding_category_item, parent, false);
    // With true, parent must be non-null, because it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCategoryItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each null lookup breaks out with id naming the missing view. For example, a layout without
    // the checkmark passes the first three checks and fails at the fourth.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after cardView has
      // already been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      return new OnboardingCategoryItemBinding((FrameLayout) rootView, cardView, container, ivImage,
          tvTitle, checkmark);
    }
    // Reached only after a break; the message carries the full resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
