/*
 * Gives typed access to the close button, title and subtitle of the deactivation success layout,
 * whose root is a FrameLayout. Both inflate overloads create the tree without attaching it, add it
 * to the parent when asked, and pass it to bind. bind finds each child by id in a fixed order and
 * either returns a binding or throws, naming the first id it could not find.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class DeactivateSuccessScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public DeactivateSuccessScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton closeButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeactivateSuccessScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the root is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeactivateSuccessScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false still lets the inflater build layout params for
    // that parent. Attaching happens below instead, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.screen_success_deactivate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeactivateSuccessScreenBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fabClose;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      return new DeactivateSuccessScreenBinding((FrameLayout) rootView, closeButton, subtitle,
          title);
    }
    // This line is reached only through a break. For example, if fabClose and tvSubtitle are found
    // but tvTitle is not, id still holds R.id.tvTitle, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
