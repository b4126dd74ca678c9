/*
 * Binds activity_holder, whose root FrameLayout also serves as the container, so both fields refer
 * to the same object. Unlike layouts with child lookups, bind here only checks for null and casts,
 * so it never reports a missing id.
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

/** This class represents viewbinding for R.layout.activity_holder */
public final class ActivityHolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The constructor is public, so a caller can build the binding directly with two different
   * frames, bypassing bind's cast.
   */
  public ActivityHolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHolderBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A root of the wrong type fails at the cast that follows
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is the container itself.
    return new ActivityHolderBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
