/*
 * Gives typed access to a card view and the icon inside it. bind looks up the icon among the
 * root's children, casts the root to MaterialCardView and returns the binding, or throws naming
 * the icon id.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.telvolin.sso.R;

/**
 * @noinspection unused
 */
public final class IconCardBinding implements ViewBinding {
  /**
   * Binds an existing view only, since no inflate method is offered. The icon id comes from
   * ru.telvolin.sso.R.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView container;

  public IconCardBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView icon,
      @NonNull MaterialCardView container) {
    this.root = rootView;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static IconCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is the only lookup, so a missing icon is the only way to reach the throw below.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container and root are the same MaterialCardView. For any other root type the cast fails
      // with ClassCastException before the binding is built.
      MaterialCardView container = (MaterialCardView) rootView;

      return new IconCardBinding((MaterialCardView) rootView, icon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
