/*
 * Wraps one category item layout, a card holding an image, a play image, a gradient view and a
 * name label, in an object whose final fields give typed access to those views. inflate builds the
 * layout and hands its root to bind, and bind can also be called alone on a root inflated
 * elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final View gradientLayout;

  @NonNull
  public final TextView nameText;

  public CategoryItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull ImageView playImage, @NonNull View gradientLayout,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.playImage = playImage;
    this.gradientLayout = gradientLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, while parent
    // still supplies layout params; the manual addView below attaches it, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.classes_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // cardView and rootView end up as the same root object; a root that is not a CardView throws
      // ClassCastException here, before any lookup.
      CardView cardView = (CardView) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.llGradient;
      View gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new CategoryItemBinding((CardView) rootView, cardView, imageView, playImage,
          gradientLayout, nameText);
    }
    // Only the first missing view in lookup order is reported: with ivPlay and tvName both absent,
    // the block exits at ivPlay and the message gives that id's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
