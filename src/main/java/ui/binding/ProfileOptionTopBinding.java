/*
 * Wraps the top row of a profile option list, holding its container, icon, title, trailing arrow
 * and end text. inflate builds the row from its layout resource and passes it to bind. bind looks
 * up each child in turn and either returns a complete instance or throws naming the first missing
 * id. Unlike the other ids, the container id comes from a different R class, so that view must
 * carry an id defined in that package's resources.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class ProfileOptionTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by an id from the other R class, not this app's R.id, so renaming it in this app's
   * resources would leave the lookup unchanged.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView profileOptionArrow;

  @NonNull
  public final AppCompatImageView profileOptionIcon;

  @NonNull
  public final TextView profileOptionTitle;

  @NonNull
  public final TextView tvEndText;

  public ProfileOptionTopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView profileOptionArrow,
      @NonNull AppCompatImageView profileOptionIcon, @NonNull TextView profileOptionTitle,
      @NonNull TextView tvEndText) {
    this.rootView = rootView;
    this.container = container;
    this.profileOptionArrow = profileOptionArrow;
    this.profileOptionIcon = profileOptionIcon;
    this.profileOptionTitle = profileOptionTitle;
    this.tvEndText = tvEndText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below only when asked.
    View root = inflater.inflate(R.layout.item_profile_option_top, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOptionTopBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks to the throw after this block, so the constructor never receives a
    // null view.
    missingId: {
      // The container id is declared by the SSO library's resources.
      id = ru.telvolin.sso.R.id.container;
      // Looked up first, so a layout missing both this and later ids reports this one.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.profileOptionArrow;
      AppCompatImageView profileOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionArrow == null) {
        break missingId;
      }

      id = R.id.profileOptionIcon;
      AppCompatImageView profileOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionIcon == null) {
        break missingId;
      }

      id = R.id.profileOptionTitle;
      TextView profileOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvEndText;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ProfileOptionTopBinding((FrameLayout) rootView, container, profileOptionArrow,
          profileOptionIcon, profileOptionTitle, tvEndText);
    }
    // getResourceName resolves ids from any package in the app's resources, so the message still
    // reads correctly when the container id is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
