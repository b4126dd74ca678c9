/*
 * Wraps a view that is already inflated, whose root is a ConstraintLayout holding two
 * MaterialCardView children under card_image and ivArrow. There is no inflate method, so callers
 * must pass an existing view to bind. bind returns only when both children are found and otherwise
 * throws naming the missing id.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardArrowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardImage;

  /**
   * The view under R.id.ivArrow is bound as a MaterialCardView, so the layout must declare it with
   * that type.
   */
  @NonNull
  public final MaterialCardView ivArrow;

  public ImageCardArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardImage, @NonNull MaterialCardView ivArrow) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run card_image first and then ivArrow, so if both are missing the message names
   * card_image. The root is cast to ConstraintLayout only at the return.
   */
  @NonNull
  public static ImageCardArrowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_image;
      MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      MaterialCardView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      return new ImageCardArrowBinding((ConstraintLayout) rootView, cardImage, ivArrow);
    }
    // Only reached through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
