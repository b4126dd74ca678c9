/*
 * Binds a subscription list item: a FrameLayout root holding a MaterialCardView container, two
 * image views and a text view. inflate builds the layout named in the fully qualified resource
 * class and passes its root to bind. bind resolves four IDs in order and throws on the first
 * absent one. The holder is only created once all four lookups succeed.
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

import com.google.android.material.card.MaterialCardView;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewSubscriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView text;

  /**
   * Stores the views exactly as bind resolved them, with rootView being the FrameLayout root.
   */
  public ItemNewSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView container, @NonNull ImageView imageView,
      @NonNull ImageView separator, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.separator = separator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout parameters. When attachToParent is true, the
    // view is added below, and parent must then be non-null.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_new_subscrtiption, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // This ID comes from the R imported by this file. The layout and the other three IDs come
      // from the fully qualified ru.dalsania.privafen.R, so changing the import changes which
      // container ID is searched.
      id = R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The remaining IDs are read from the fully qualified class, so they match the layout that
      // inflate uses.
      id = ru.dalsania.privafen.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The field separator is an ImageView bound to the ivSeparator ID. The field text is bound
      // to tvText.
      id = ru.dalsania.privafen.R.id.ivSeparator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup passes, so a wrong root type
      // surfaces as ClassCastException and never as the missing-view exception.
      return new ItemNewSubscriptionBinding((FrameLayout) rootView, container, imageView, separator,
          text);
    }
    // The ID is resolved through the root view's resources, whichever resource class it came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
