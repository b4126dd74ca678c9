/*
 * Inflates the marker_current_location layout, or wraps an existing view from it, and keeps a
 * typed reference to its single image view. Both inflate overloads end in bind. bind finds the
 * image by id and throws with the id's name if it is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkerCurrentLocationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  public MarkerCurrentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a parent and is never attached.
   */
  @NonNull
  public static MarkerCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.marker_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCurrentLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A non-RelativeLayout root therefore fails
      // here with ClassCastException.
      return new MarkerCurrentLocationBinding((RelativeLayout) rootView, imageView);
    }
    // Only imageView is looked up, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
