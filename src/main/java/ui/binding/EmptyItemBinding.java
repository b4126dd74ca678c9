/*
 * Binds the single placeholder view of an item layout: inflate creates the FrameLayout tree, and
 * bind finds the placeholder child by id or throws a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyPlaceholderView emptyPlaceholder;

  public EmptyItemBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyPlaceholderView emptyPlaceholder) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always gets the new item view; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.class_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.emptyPlaceholder;
      EmptyPlaceholderView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when the
      // placeholder was found.
      return new EmptyItemBinding((FrameLayout) rootView, emptyPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
