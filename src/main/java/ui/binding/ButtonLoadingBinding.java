/*
 * Binds the button_loading layout: a FrameLayout root with an AppCompatButton and a ProgressBar.
 * inflate builds the tree and calls bind, which checks for a null root and then finds button_child
 * before progress with findViewById, throwing on the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/** This class represents viewbinding for R.layout.button_loading */
public final class ButtonLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton buttonChild;

  @NonNull
  public final ProgressBar progress;

  /**
   * Public constructor that assigns the three views as given, with no lookup or check.
   */
  public ButtonLoadingBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton buttonChild, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.buttonChild = buttonChild;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but attaches only through the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLoadingBinding bind(@NonNull View rootView) {
    // Rejects a null root before any lookup, giving the plain message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // findViewById here also matches the root view itself, not just its children.
    AppCompatButton buttonChild = rootView.findViewById(R.id.button_child);
    if (buttonChild == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_child));
    }
    ProgressBar progress = rootView.findViewById(R.id.progress);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    }
    // Casting the root to FrameLayout ties this binding to a layout whose top-level element is
    // that type.
    return new ButtonLoadingBinding((FrameLayout) rootView, buttonChild, progress);
  }
}
