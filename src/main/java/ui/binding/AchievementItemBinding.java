/*
 * Holds typed references to the views of the achievement_item layout so callers avoid repeated id
 * lookups. inflate creates the layout from a LayoutInflater, adds it to the parent when asked,
 * then hands the new root to bind. bind finds each required child by id in a fixed order and
 * either builds the binding or throws naming the first missing id. Every field is final and set
 * once in the constructor, so a binding never changes which views it points at.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class AchievementItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView achivTitle;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Same object as rootView: bind casts the root itself instead of looking up a child, so the
     * layout root must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final ImageView achievementImage;

    @NonNull
  public final TextView progress;

  public AchievementItemBinding(@NonNull LinearLayout rootView, @NonNull TextView achivTitle,
      @NonNull MaterialCardView card, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout itemContainer, @NonNull ImageView achievementImage,
      @NonNull TextView progress) {
    this.rootView = rootView;
    this.achivTitle = achivTitle;
    this.card = card;
    this.cardView = cardView;
    this.itemContainer = itemContainer;
    this.achievementImage = achievementImage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters, and attaching happens
    // below through addView. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.achievement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.achivTitle;
      TextView achivTitle = ViewBindings.findChildViewById(rootView, id);
      if (achivTitle == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup happens for this field. If the root is not a LinearLayout this cast throws
      // ClassCastException before imageAchivItem or tvProgress are checked.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.imageAchivItem;
      ImageView achievementImage = ViewBindings.findChildViewById(rootView, id);
      if (achievementImage == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new AchievementItemBinding((LinearLayout) rootView, achivTitle, card, cardView,
          itemContainer, achievementImage, progress);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // expands it to the full package:type/entry name, ending in id/card when the card view is
    // absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
