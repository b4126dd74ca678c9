/*
 * Wraps a progress_hud tree whose FrameLayout root holds a ProgressBar with ID progress. bind
 * resolves that one view and builds the binding, and the inflate overloads just create the tree
 * first.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalsania.privafen.R;

/**
 * Binding for progress_hud, a centred progress indicator over the whole area.
 */
public final class ProgressHudBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this, after the ProgressBar was found.
   */
  private ProgressHudBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressHudBinding bind(@NonNull View rootView) {
    // View.findViewById searches the root and all its descendants and returns the first match, or
    // null.
    ProgressBar progress = rootView.findViewById(R.id.progress);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: progress");
    }
    // ClassCastException follows if the root is not a FrameLayout.
    return new ProgressHudBinding((FrameLayout) rootView, progress);
  }
}
