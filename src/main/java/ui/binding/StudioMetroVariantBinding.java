/*
 * Holds typed references to the views of layout item_studio_metro_variant: a LinearLayout root, an
 * expand image and a nested MetroItemBinding. inflate creates the layout and calls bind. bind
 * finds the image, wraps the llMetro child in its own binding and casts the root. If a required
 * child is absent, it throws a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudioMetroVariantBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root and passes it in both positions.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivMetroExpand;

  /**
   * Wrapper built by MetroItemBinding.bind around the child found under R.id.llMetro.
   */
  @NonNull
  public final MetroItemBinding llMetro;

  /**
   * Parameter order differs from field order: rootView, ivMetroExpand, llMetro, then
   * containerLayout. Callers must pass the arguments in this order.
   */
  public StudioMetroVariantBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMetroExpand, @NonNull MetroItemBinding llMetro,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivMetroExpand = ivMetroExpand;
    this.llMetro = llMetro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioMetroVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_studio_metro_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivMetroExpand before llMetro, so if both are missing the message names ivMetroExpand.
   */
  @NonNull
  public static StudioMetroVariantBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivMetroExpand;
      AppCompatImageView ivMetroExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivMetroExpand == null) {
        break missingId;
      }

      id = R.id.llMetro;
      View llMetro = ViewBindings.findChildViewById(rootView, id);
      if (llMetro == null) {
        break missingId;
      }
      // Any exception thrown inside MetroItemBinding.bind propagates out of this method unchanged.
      MetroItemBinding binding_llMetro = MetroItemBinding.bind(llMetro);

      // Taken by cast because findChildViewById never matches the root itself; throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new StudioMetroVariantBinding((LinearLayout) rootView, ivMetroExpand,
          binding_llMetro, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
