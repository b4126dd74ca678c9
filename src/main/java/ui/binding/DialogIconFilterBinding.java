/*
 * Holds the single RecyclerView of a dialog layout rooted at a FrameLayout. inflate builds
 * dialog_icon_filter, attaching it to parent itself when asked, and bind looks the recycler up
 * below the root and returns both views in one holder.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;

public final class DialogIconFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView filterRecycler;

  public DialogIconFilterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView filterRecycler) {
    this.rootView = rootView;
    this.filterRecycler = filterRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIconFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_icon_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIconFilterBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported if that view is missing.
    int id;
    // If filterRecycler is not found, the block is left and a NullPointerException naming the
    // resource, for example one ending in id/filterRecycler, is thrown instead of returning a
    // holder with a null field.
    missingId: {
      id = R.id.filterRecycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the root is not a FrameLayout, and only after the
      // recycler was found.
      return new DialogIconFilterBinding((FrameLayout) rootView, filterRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
