/*
 * Binds a small item layout made of a FrameLayout root and one empty-state placeholder view.
 * inflate builds the item unattached and passes its root to bind. bind looks up that single child
 * and returns the binding, or throws naming its id.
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

public final class StudioItemEndUltraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final EmptyPlaceholderView placeholderView;

  public StudioItemEndUltraBinding(@NonNull FrameLayout rootLayout,
      @NonNull EmptyPlaceholderView placeholderView) {
    this.rootLayout = rootLayout;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StudioItemEndUltraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the returned view the item's root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.studio_item_end_ultra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioItemEndUltraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.emptyPlaceholder;
      EmptyPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing placeholder is reported before a
      // wrong root type would throw ClassCastException.
      return new StudioItemEndUltraBinding((FrameLayout) rootView, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
