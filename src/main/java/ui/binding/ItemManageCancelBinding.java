/*
 * Binds the cancel item layout. inflate builds the FrameLayout-rooted tree, and bind finds its
 * cancel view by id, returning root and view together or throwing with that id's resource name if
 * the view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemManageCancelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by the btnCancel id but held as a TextView, so the view with that id must be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView cancelButton;

  public ItemManageCancelBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Cast of the root, so the layout root must be a FrameLayout.
      return new ItemManageCancelBinding((FrameLayout) rootView, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
