/*
 * Exposes the bottom dialog container layout as typed fields: the root LinearLayout and the
 * FragmentContainerView inside it. inflate builds the view tree and passes its root to bind, which
 * looks up the single child ID and either returns the holder or throws. Callers that inflated the
 * layout some other way can call bind directly on that root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomDialogContainerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  /**
   * Expects views already resolved by bind, where rootView and container are the same LinearLayout
   * object.
   */
  public BottomDialogContainerBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FragmentContainerView fragmentHolder) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching the view
    // yet. Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_dialog_container_trainer_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogContainerBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root itself serves as container, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.fragmentHolder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      return new BottomDialogContainerBinding2((LinearLayout) rootView, container, fragmentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
