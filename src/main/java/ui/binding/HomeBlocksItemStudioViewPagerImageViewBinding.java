/*
 * Binds the home_blocks_item_studio_view_pager_image_view layout, whose FrameLayout root holds a
 * single ImageView looked up by R.id.imageView and exposed as imageView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class HomeBlocksItemStudioViewPagerImageViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView imageView;

  public HomeBlocksItemStudioViewPagerImageViewBinding(FrameLayout rootView,
      ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeBlocksItemStudioViewPagerImageViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Created unattached so the caller decides on attaching; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.home_blocks_item_studio_view_pager_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBlocksItemStudioViewPagerImageViewBinding bind(View rootView) {
    int id;
    // There is only one required child. A null result jumps past the return to the exception,
    // which names imageView's resource.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new HomeBlocksItemStudioViewPagerImageViewBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
