/*
 * Binds a small layout with a FrameLayout root that holds a constraint container, an image view
 * and a title text, giving callers typed references to them. inflate creates the tree and passes
 * it to bind, which finds the three children in order, then casts the root to FrameLayout, and
 * throws with the resource name of the first child not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileOptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView profileOptionTitle;

  /**
   * Assigns the four references unchecked; bind is the path that ensures each one was found.
   */
  public ProfileOptionBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imageView, @NonNull TextView profileOptionTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.profileOptionTitle = profileOptionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_profile_option_bottom, parent, false);
    // addView needs a non-null parent, so calling with attachToParent true and a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOptionBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.profileOptionTitle;
      TextView profileOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new ProfileOptionBinding((FrameLayout) rootView, container, imageView,
          profileOptionTitle);
    }
    // getResourceName turns the int left in id into its qualified name, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
