/*
 * Gives typed access to the photo gallery item layout: a FrameLayout root holding a
 * MaterialCardView and an image view. inflate creates the tree unattached, adds it to the parent
 * when asked, and calls bind. bind finds the card first and then the image, and throws with the
 * resource name of the first one that is absent.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import ru.telvolin.sso.R;

public final class PhotoGalleryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final AppCompatImageView imageView;

  public PhotoGalleryItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView container, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the image id come from the fully qualified R class, while the container id
    // comes from the imported R, so each R class controls only its own lookups.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_event_photo_gallery, parent,
        false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGalleryItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Both lookups finish before the root is cast, so a root of another type fails here with
      // ClassCastException.
      return new PhotoGalleryItemBinding((FrameLayout) rootView, container, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
