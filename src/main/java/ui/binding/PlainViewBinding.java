/*
 * Used where a layout needs no child references; bind only checks the root for null and wraps it.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A {@link ViewBinding} backed by a single root {@link View}.
 */
public final class PlainViewBinding implements ViewBinding {
  public final View rootView;

  public PlainViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlainViewBinding bind(View rootView) {
    // Null is rejected here with the message rootView; the constructor itself accepts null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainViewBinding(rootView);
  }
}
