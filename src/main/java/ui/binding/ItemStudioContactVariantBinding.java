/*
 * Binds the item_studio_contact_variant layout, a FrameLayout root with one image view, to a typed
 * holder. inflate creates the tree under an optional parent and hands it to bind. bind fails with
 * a NullPointerException naming ivImage if that child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class ItemStudioContactVariantBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView ivImage;

  public ItemStudioContactVariantBinding(FrameLayout rootView, AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemStudioContactVariantBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout parameters from parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_studio_contact_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStudioContactVariantBinding bind(View rootView) {
    // The required child is looked up; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a FrameLayout.
      return new ItemStudioContactVariantBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
