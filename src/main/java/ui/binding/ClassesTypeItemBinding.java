/*
 * Binds a card item whose root CardView holds an ImageView and a name TextView. bind casts the
 * root to CardView, then looks up the image and the name in that order. The first one that is
 * absent ends the block, and its id goes into the thrown NullPointerException.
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

public final class ClassesTypeItemBinding implements ViewBinding {
  public final @NonNull CardView rootView;

  /**
   * Not a separate child: bind stores the root itself here, so card and rootView are the same
   * CardView.
   */
  public final @NonNull CardView card;

  public final @NonNull ImageView imageView;

  public final @NonNull TextView tvName;

  public ClassesTypeItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView imageView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.card = card;
    this.imageView = imageView;
    this.tvName = tvName;
  }

  @Override
  public @NonNull CardView getRoot() {
    return rootView;
  }

  public static @NonNull ClassesTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.classes_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ClassesTypeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view error.
      CardView card = (CardView) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ClassesTypeItemBinding((CardView) rootView, card, imageView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
