/*
 * Binds an event list item made of date, description and title text views. inflate creates the
 * tree and passes it to bind, which looks up the three views in that order and throws with the
 * resource name of the first missing id. The root is cast to ConstraintLayout only after all three
 * were found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventWhatWillHappenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public ItemEventWhatWillHappenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventWhatWillHappenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is added separately when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_what_will_happen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventWhatWillHappenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Unlike the other two, this id comes from a different R class, so the title view must carry
      // that resource id to be found.
      id = ru.telvolin.sso.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEventWhatWillHappenBinding((ConstraintLayout) rootView, date, description,
          title);
    }
    // For example, if date and description exist but title does not, id still holds the title id
    // here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
