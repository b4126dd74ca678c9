/*
 * Holds typed references to the views of layout screen_select_route_app: a LinearLayoutCompat root
 * holding a cancel button and a RecyclerView. inflate creates the layout and passes its root to
 * bind. bind finds both children or throws a NullPointerException naming the missing id. This
 * class does not set any adapter or click listener; callers attach those through the exposed
 * fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectRouteAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final RecyclerView recyclerView;

  public SelectRouteAppBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRouteAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only shapes layout
    // params. If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.screen_select_route_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnCancel first and then recyclerView, so if both are missing the message names
   * btnCancel.
   */
  @NonNull
  public static SelectRouteAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, so a root of another type throws
      // ClassCastException after both lookups succeed.
      return new SelectRouteAppBinding((LinearLayoutCompat) rootView, btnCancel, recyclerView);
    }
    // Only reached through a break; id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
