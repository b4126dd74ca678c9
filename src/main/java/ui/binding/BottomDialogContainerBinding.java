/*
 * Binds a small LinearLayout that holds a FragmentContainerView and a FrameLayout drag handle.
 * inflate builds the class_item_bottom_dialog_container layout and passes the root to bind. bind
 * looks up the two children and throws a NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class BottomDialogContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, taken from a cast of the root instead of a lookup.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Container into which fragments are placed; it must exist as a descendant of the root, or bind
   * throws.
   */
  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final FrameLayout handle;

  public BottomDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull FragmentContainerView fragmentHolder,
      @NonNull FrameLayout handle) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentHolder = fragmentHolder;
    this.handle = handle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root is returned; addView attaches it only on request.
    View root = inflater.inflate(R.layout.class_item_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogContainerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Done first: a root that is not a LinearLayout throws ClassCastException before any id
      // lookup.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.fragmentHolder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.handle;
      FrameLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      return new BottomDialogContainerBinding((LinearLayout) rootView, content, fragmentHolder,
          handle);
    }
    // id holds the failed lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
