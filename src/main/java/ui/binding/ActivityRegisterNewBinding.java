/*
 * Binds activity_register_new, which exposes only its FrameLayout root and looks up no children,
 * so a layout can never fail here for a missing id. The root is reachable only through getRoot,
 * because the field is private.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalsania.privafen.R;

/**
 * Binding for activity_register_new: the host of the new sign-in screens.
 */
public final class ActivityRegisterNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The constructor is private, so instances come only from inflate or bind.
   */
  private ActivityRegisterNewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters and attached separately, because an
    // attached inflate would return the parent instead of this root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ActivityRegisterNewBinding((FrameLayout) rootView);
  }
}
