/*
 * Gives typed access to a card list item that shows a name and a time. inflate creates the layout
 * and hands its root to bind. bind looks up the two text views in order and either builds the
 * holder or throws, naming the first ID it could not find. Both card fields refer to the same root
 * view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClassTimeItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final MaterialCardView cardContent;

  /**
   * nameText: Name text view.
   */
  @NonNull
  public final TextView nameText;

  /**
   * timeText: Time text view.
   */
  @NonNull
  public final TextView timeText;

  public ClassTimeItemBinding(@NonNull MaterialCardView rootCard,
      @NonNull MaterialCardView cardContent, @NonNull TextView nameText,
      @NonNull TextView timeText) {
    this.rootCard = rootCard;
    this.cardContent = cardContent;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ClassTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching so that parent only supplies layout parameters here. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.class_time_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassTimeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root doubles as the inner card. A root of any other type fails with ClassCastException
      // before any child is checked.
      MaterialCardView cardContent = (MaterialCardView) rootView;

      // The field names differ from the IDs: nameText comes from tvName and timeText from tvTime.
      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // If both text views are absent, the exception names tvName because it is checked first.
      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ClassTimeItemBinding((MaterialCardView) rootView, cardContent, nameText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
