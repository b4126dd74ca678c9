/*
 * Binds the trainer_item layout, a LinearLayout root with an image, a first-name text, an initials
 * text and a nested LinearLayout container. inflate hands the new tree to bind, which looks up the
 * four children in order and throws a NullPointerException naming the first absent ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrainerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView trainerFirstName;

  @NonNull
  public final TextView tvInitials;

  /**
   * Found by R.id.viewsContainer as a child of the root, not taken from the root itself like the
   * root field.
   */
  @NonNull
  public final LinearLayout viewsContainer;

  public TrainerItemBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView imageView,
      @NonNull TextView trainerFirstName, @NonNull TextView tvInitials,
      @NonNull LinearLayout viewsContainer) {
    this.root = root;
    this.imageView = imageView;
    this.trainerFirstName = trainerFirstName;
    this.tvInitials = tvInitials;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the LinearLayout root; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.trainer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainerItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report which ID failed.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.trainerFirstName;
      TextView trainerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (trainerFirstName == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        // Example: if trainerFirstName is missing, the block breaks with id equal to
        // R.id.trainerFirstName, and tvInitials and viewsContainer are never searched.
        break missingId;
      }

      id = R.id.viewsContainer;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      // Runs only when all four views were found; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new TrainerItemBinding((LinearLayout) rootView, imageView, trainerFirstName, tvInitials,
          viewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
