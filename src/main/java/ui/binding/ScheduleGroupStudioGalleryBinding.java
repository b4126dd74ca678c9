/*
 * Wraps a layout whose root is itself the only image view. Both fields therefore refer to the one
 * ShapeableImageView, and bind performs no child lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.dalsania.privafen.R;

public final class ScheduleGroupStudioGalleryBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootImageView;

  @NonNull
  public final ShapeableImageView imageView;

  public ScheduleGroupStudioGalleryBinding(@NonNull ShapeableImageView rootImageView,
      @NonNull ShapeableImageView imageView) {
    this.rootImageView = rootImageView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootImageView;
  }

  @NonNull
  public static ScheduleGroupStudioGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_group_studio_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleGroupStudioGalleryBinding bind(@NonNull View rootView) {
    // This guard's message carries only the parameter name, unlike the other bindings here, which
    // name a missing resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. imageView and rootImageView end up
    // as the same object.
    ShapeableImageView imageView = (ShapeableImageView) rootView;

    return new ScheduleGroupStudioGalleryBinding((ShapeableImageView) rootView, imageView);
  }
}
