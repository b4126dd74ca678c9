/*
 * Wraps a single view as a ViewBinding with no child lookups, so code expecting a binding can take
 * any root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public RootViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootViewBinding bind(@NonNull View rootView) {
    // Throws on null despite the NonNull annotation, since that annotation is not enforced at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootViewBinding(rootView);
  }
}
