/*
 * Binds a short filter item: a RelativeLayout root with an ImageView, a MaterialCardView and a
 * name TextView. inflate builds item_short_filter_main detached, adds it to parent on request and
 * calls bind. bind takes the root as container, then finds ivIcon, mcIcon and tvName in that
 * order, throwing a NullPointerException that names the first absent one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShortFilterItemBinding implements ViewBinding {
  public final @NonNull RelativeLayout rootView;

  /**
   * The root RelativeLayout itself, assigned by a cast, not a child view.
   */
  public final @NonNull RelativeLayout container;

  public final @NonNull ImageView ivIcon;

  public final @NonNull MaterialCardView mcIcon;

  public final @NonNull TextView tvName;

  public ShortFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivIcon,
      @NonNull MaterialCardView mcIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.mcIcon = mcIcon;
    this.tvName = tvName;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  public static @NonNull ShortFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView directly, so parent may be null only when it is false.
    View root = inflater.inflate(R.layout.item_short_filter_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ShortFilterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // A cast, not a lookup: it never takes the missing-view path, but a root of another type
      // throws ClassCastException before any child is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mcIcon;
      MaterialCardView mcIcon = ViewBindings.findChildViewById(rootView, id);
      if (mcIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as container.
      return new ShortFilterItemBinding((RelativeLayout) rootView, container, ivIcon, mcIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
