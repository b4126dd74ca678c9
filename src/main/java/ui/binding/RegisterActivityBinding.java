/*
 * Holds typed references for layout activity_register: a FrameLayout root that contains one
 * FragmentContainerView. The one-argument inflate delegates with no parent. The three-argument
 * inflate inflates the layout, attaches it if asked and calls bind, which finds the container or
 * throws a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under R.id.fragmentAuthHostFragment. This class only holds the reference; it does
   * not add or manage any fragments in the container.
   */
  @NonNull
  public final FragmentContainerView fragmentAuthHostFragment;

  public RegisterActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentAuthHostFragment) {
    this.rootView = rootView;
    this.fragmentAuthHostFragment = fragmentAuthHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root; attaching is done by
    // hand below, and when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, because it is cast at the return, and must have a descendant
   * with id fragmentAuthHostFragment.
   */
  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragmentAuthHostFragment;
      FragmentContainerView fragmentAuthHostFragment =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentAuthHostFragment == null) {
        break missingId;
      }

      return new RegisterActivityBinding((FrameLayout) rootView, fragmentAuthHostFragment);
    }
    // Reached only when the single lookup returns null, so the message always names
    // fragmentAuthHostFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
