/*
 * Wraps a small layout whose FrameLayout root holds one button, giving typed access to both
 * through final fields; inflate builds the layout and passes the root to bind, which finds the
 * button by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBtnEmptyPlaceholderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final FrameLayout container;

  public ItemBtnEmptyPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton button, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtnEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new FrameLayout root rather than parent; attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_btn_empty_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtnEmptyPlaceholderBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if missing, this breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // container and rootView are the same root object; a root that is not a FrameLayout throws
      // ClassCastException, but only after the button was found.
      FrameLayout container = (FrameLayout) rootView;

      return new ItemBtnEmptyPlaceholderBinding((FrameLayout) rootView, button, container);
    }
    // The only lookup here is btn, so this message can name no other id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
