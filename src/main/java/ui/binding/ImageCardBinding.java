/*
 * Binds a MaterialCardView whose only required child is an AppCompatImageView. There is no inflate
 * method, so callers pass an already built view to bind. bind throws a NullPointerException naming
 * imageView's id if that child is absent, and a ClassCastException if the root is not a
 * MaterialCardView.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatImageView imageView;

  public ImageCardBinding(MaterialCardView rootView,
      AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ImageCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ImageCardBinding((MaterialCardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
