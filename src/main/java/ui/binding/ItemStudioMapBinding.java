/*
 * Binds the item_studio_map layout, a ConstraintLayout row, to a holder of typed fields for
 * thirteen looked-up children, one of them a DiscountStudioPromoBubble custom view. inflate
 * produces the tree and passes its root to bind. bind resolves children by id in order and stops
 * at the first missing one with a NullPointerException naming it; otherwise it returns the holder.
 * The container field is not looked up: it is the root itself, so container and rootView refer to
 * the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.DiscountStudioPromoBubble;

public final class ItemStudioMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  /**
   * Same object as rootView when built by bind, so changing one affects the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countReviews;

  @NonNull
  public final MaterialCardView cvStudioLogo;

  @NonNull
  public final ConstraintLayout description;

  /**
   * The lookup's generic result is cast to this app view type. The id must belong to a
   * DiscountStudioPromoBubble in the layout, or bind throws ClassCastException.
   */
  @NonNull
  public final DiscountStudioPromoBubble discountBubble;

  @NonNull
  public final AppCompatImageView icHeart;

  @NonNull
  public final AppCompatImageView icStar;

  @NonNull
  public final MaterialCardView mcPrice;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final AppCompatImageView studioLogoImage;

  @NonNull
  public final TextView tvPrice;

  /**
   * container is a separate parameter, but bind passes the root for it as well as for rootView.
   */
  public ItemStudioMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView category,
      @NonNull ConstraintLayout container, @NonNull TextView countReviews,
      @NonNull MaterialCardView cvStudioLogo, @NonNull ConstraintLayout description,
      @NonNull DiscountStudioPromoBubble discountBubble, @NonNull AppCompatImageView icHeart,
      @NonNull AppCompatImageView icStar, @NonNull MaterialCardView mcPrice, @NonNull TextView more,
      @NonNull TextView name, @NonNull TextView rating, @NonNull AppCompatImageView studioLogoImage,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.category = category;
    this.container = container;
    this.countReviews = countReviews;
    this.cvStudioLogo = cvStudioLogo;
    this.description = description;
    this.discountBubble = discountBubble;
    this.icHeart = icHeart;
    this.icStar = icStar;
    this.mcPrice = mcPrice;
    this.more = more;
    this.name = name;
    this.rating = rating;
    this.studioLogoImage = studioLogoImage;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudioMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A given parent shapes the root's layout params, and addView
    // below attaches when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_studio_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudioMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run top to bottom and the first null breaks out. For example, if category is found
    // but countReviews is not, id still holds R.id.countReviews when control lands after the
    // block.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // container comes from casting the root, not from a lookup, so it cannot cause a missing-id
      // error. If the root is not a ConstraintLayout, this cast throws ClassCastException once
      // category has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.countReviews;
      TextView countReviews = ViewBindings.findChildViewById(rootView, id);
      if (countReviews == null) {
        break missingId;
      }

      id = R.id.cvStudioLogo;
      MaterialCardView cvStudioLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvStudioLogo == null) {
        break missingId;
      }

      id = R.id.description;
      // description has the same type as the root but is a separate child found by its own id.
      ConstraintLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discountBubble;
      DiscountStudioPromoBubble discountBubble = ViewBindings.findChildViewById(rootView, id);
      if (discountBubble == null) {
        break missingId;
      }

      id = R.id.icHeart;
      AppCompatImageView icHeart = ViewBindings.findChildViewById(rootView, id);
      if (icHeart == null) {
        break missingId;
      }

      id = R.id.icStar;
      AppCompatImageView icStar = ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.id.mcPrice;
      MaterialCardView mcPrice = ViewBindings.findChildViewById(rootView, id);
      if (mcPrice == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.studioLogoImage;
      AppCompatImageView studioLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (studioLogoImage == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast again for rootView, so the first two constructor arguments are the same
      // view.
      return new ItemStudioMapBinding((ConstraintLayout) rootView, category, container,
          countReviews, cvStudioLogo, description, discountBubble, icHeart, icStar, mcPrice, more,
          name, rating, studioLogoImage, tvPrice);
    }
    // id holds whichever lookup failed, and its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
