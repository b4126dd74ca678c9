/*
 * Wraps a layout holding a single zoomable PhotoView inside a FrameLayout, so callers can load an
 * image into it. inflate creates the tree and bind checks for the one required child. bind throws
 * with the id's name if that child is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.photoview.PhotoView;

import ru.dalsania.privafen.R;

public final class StudioImageZoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The only child view held here; callers reach the zoomable image through this field.
   */
  @NonNull
  public final PhotoView imageView;

  public StudioImageZoomBinding(@NonNull FrameLayout rootView, @NonNull PhotoView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params; the view is added below only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_studio_view_pager_image_view_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioImageZoomBinding bind(@NonNull View rootView) {
    int id;
    // The block has a single lookup, so a break from it always reports the imageView id.
    missingId: {
      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new StudioImageZoomBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
