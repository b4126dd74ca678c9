/*
 * Binds the studio search result item. inflate builds the FrameLayout-rooted tree, and bind looks
 * up fourteen children by id in a fixed order. It returns them together or throws with the
 * resource name of the first one missing. The empty view is wrapped in its own
 * ImageCardArrowBinding, so its inner views are checked by that binding. The container id comes
 * from a different R class than the rest.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.DiscountStudioPromoBubble;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSearchStudioItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardAddrImage;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The view with this id must be a DiscountStudioPromoBubble or a subclass, otherwise the typed
   * lookup fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final DiscountStudioPromoBubble discountBubble;

  /**
   * Nested binding for the view found under the empty id; its own fields expose that part's
   * children.
   */
  @NonNull
  public final ImageCardArrowBinding empty;

  @NonNull
  public final AppCompatImageView ivAddrImage;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStudioRating;

  @NonNull
  public final TextView tvAddrDistance;

  @NonNull
  public final TextView tvAddrName;

  @NonNull
  public final TextView tvStudioName;

  @NonNull
  public final TextView tvStudioRating;

  @NonNull
  public final TextView tvStudioReviewCount;

  public SingleSearchStudioItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardAddrImage, @NonNull CardView cardImage,
      @NonNull ConstraintLayout container, @NonNull DiscountStudioPromoBubble discountBubble,
      @NonNull ImageCardArrowBinding empty, @NonNull AppCompatImageView ivAddrImage,
      @NonNull ImageView ivArrow, @NonNull ImageView ivImage, @NonNull ImageView ivStudioRating,
      @NonNull TextView tvAddrDistance, @NonNull TextView tvAddrName, @NonNull TextView tvStudioName,
      @NonNull TextView tvStudioRating, @NonNull TextView tvStudioReviewCount) {
    this.rootView = rootView;
    this.cardAddrImage = cardAddrImage;
    this.cardImage = cardImage;
    this.container = container;
    this.discountBubble = discountBubble;
    this.empty = empty;
    this.ivAddrImage = ivAddrImage;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.ivStudioRating = ivStudioRating;
    this.tvAddrDistance = tvAddrDistance;
    this.tvAddrName = tvAddrName;
    this.tvStudioName = tvStudioName;
    this.tvStudioRating = tvStudioRating;
    this.tvStudioReviewCount = tvStudioReviewCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSearchStudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView runs only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.single_search_studio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSearchStudioItemBinding bind(@NonNull View rootView) {
    int id;
    // With fourteen lookups the order matters for diagnosis: if both card_image and tvAddrName are
    // absent, only card_image appears in the message, and tvAddrName is reported only once
    // card_image is present.
    missingId: {
      id = R.id.cardAddrImage;
      MaterialCardView cardAddrImage = ViewBindings.findChildViewById(rootView, id);
      if (cardAddrImage == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // This id comes from ru.telvolin.sso.R, not the app's R. The layout's container view must carry
      // that same id value, or this lookup fails.
      id = ru.telvolin.sso.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.discountBubble;
      DiscountStudioPromoBubble discountBubble =
          ViewBindings.findChildViewById(rootView, id);
      if (discountBubble == null) {
        break missingId;
      }

      id = R.id.empty;
      // Kept as a plain View so that ImageCardArrowBinding.bind can check its own children; an
      // exception from that call propagates past the message below.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      ImageCardArrowBinding binding_empty = ImageCardArrowBinding.bind(empty);

      id = R.id.ivAddrImage;
      AppCompatImageView ivAddrImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddrImage == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivStudioRating;
      ImageView ivStudioRating = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioRating == null) {
        break missingId;
      }

      id = R.id.tvAddrDistance;
      TextView tvAddrDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrDistance == null) {
        break missingId;
      }

      id = R.id.tvAddrName;
      TextView tvAddrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddrName == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvStudioRating;
      TextView tvStudioRating = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioRating == null) {
        break missingId;
      }

      id = R.id.tvStudioReviewCount;
      TextView tvStudioReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioReviewCount == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a FrameLayout; every other view passed
      // here was found as a descendant above.
      return new SingleSearchStudioItemBinding((FrameLayout) rootView, cardAddrImage, cardImage,
          container, discountBubble, binding_empty, ivAddrImage, ivArrow, ivImage, ivStudioRating,
          tvAddrDistance, tvAddrName, tvStudioName, tvStudioRating, tvStudioReviewCount);
    }
    // id holds the id of whichever lookup broke out, including the container id from the other R
    // class, and getResourceName resolves it through this root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
