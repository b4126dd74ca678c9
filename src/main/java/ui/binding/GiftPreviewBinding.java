/*
 * Wraps a card layout that holds one image. Only bind is offered, so callers pass a tree that is
 * already inflated; bind finds the image by id and throws with the id's resource name when it is
 * absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftPreviewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView giftPreview;

  public GiftPreviewBinding(@NonNull MaterialCardView rootView, @NonNull ImageView giftPreview) {
    this.rootView = rootView;
    this.giftPreview = giftPreview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The giftPreview field is filled from the view whose id is giftPreviewContainer.
      id = R.id.giftPreviewContainer;
      ImageView giftPreview = ViewBindings.findChildViewById(rootView, id);
      if (giftPreview == null) {
        break missingId;
      }

      // The root is cast only after the image was found, so a missing image is reported before a
      // wrong root type.
      return new GiftPreviewBinding((MaterialCardView) rootView, giftPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
