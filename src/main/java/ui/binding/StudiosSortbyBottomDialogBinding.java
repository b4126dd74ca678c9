/*
 * Binds a layout with a LinearLayout root to typed, final fields for a close button, a title and
 * an inner LinearLayout. inflate builds the layout and passes its root to bind. bind checks each
 * child by id, and the first absent one ends in an exception naming it. The root appears twice, as
 * rootView and as container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class StudiosSortbyBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnCloseFilter;

  /**
   * Same object as rootView, obtained by casting the root, not by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  /**
   * A separate child LinearLayout found under R.id.viewsContainer; it is distinct from container,
   * which is the root.
   */
  @NonNull
  public final LinearLayout viewsContainer;

  public StudiosSortbyBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnCloseFilter, @NonNull LinearLayout container,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewsContainer) {
    this.rootView = rootView;
    this.btnCloseFilter = btnCloseFilter;
    this.container = container;
    this.tvTitle = tvTitle;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudiosSortbyBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.studios_sortby_bottom_dialog, parent, false);
    // With true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudiosSortbyBottomDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Stops at the first absent id. For example, if btnCloseFilter is present but tvTitle is not,
    // id holds R.id.tvTitle when the break runs.
    missingId: {
      id = R.id.btnCloseFilter;
      FloatingActionButton btnCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilter == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewsContainer;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      return new StudiosSortbyBottomDialogBinding((LinearLayout) rootView, btnCloseFilter, container,
          tvTitle, viewsContainer);
    }
    // Reached only after a break; names the first missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
