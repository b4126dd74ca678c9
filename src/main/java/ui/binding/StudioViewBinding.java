/*
 * Wraps an already-inflated view tree whose root is a NestedScrollView containing a FrameLayout
 * with id studioView; there is no inflate method, so callers must supply the root to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudioViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout studioView;

  public StudioViewBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout studioView) {
    this.rootView = rootView;
    this.studioView = studioView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioViewBinding bind(@NonNull View rootView) {
    // The single lookup uses R.id.studioView directly, so no id variable or labeled block is
    // needed; if it is absent the method throws a NullPointerException naming that id, and
    // otherwise the root is cast.
    FrameLayout studioView = ViewBindings.findChildViewById(rootView, R.id.studioView);
    if (studioView == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.studioView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    return new StudioViewBinding((NestedScrollView) rootView, studioView);
  }
}
