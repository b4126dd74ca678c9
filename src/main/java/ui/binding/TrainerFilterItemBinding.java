/*
 * Binds one trainer row of a filter list: a MaterialCheckBox, a rating icon and rating text, the
 * trainer's name, a review count, a none-trainer text and a separator, all inside a
 * ConstraintLayout root. inflate builds item_filter_trainer_checked and passes the root to bind.
 * bind looks up the seven children in field order and returns a binding holding all of them, or
 * throws naming the first id whose lookup came back null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrainerFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ImageView ivTrainerRating;

  @NonNull
  public final TextView tvNoneTrainer;

  @NonNull
  public final TextView tvTrainerName;

  @NonNull
  public final TextView tvTrainerRating;

  @NonNull
  public final TextView tvTrainerReviewCount;

  @NonNull
  public final View viewSeparator;

  public TrainerFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull ImageView ivTrainerRating,
      @NonNull TextView tvNoneTrainer, @NonNull TextView tvTrainerName,
      @NonNull TextView tvTrainerRating, @NonNull TextView tvTrainerReviewCount,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivTrainerRating = ivTrainerRating;
    this.tvNoneTrainer = tvNoneTrainer;
    this.tvTrainerName = tvTrainerName;
    this.tvTrainerRating = tvTrainerRating;
    this.tvTrainerReviewCount = tvTrainerReviewCount;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row root as the result given to bind. When a parent is
    // given, the row still gets layout params from it.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_filter_trainer_checked, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainerFilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id is read from the imported ru.telvolin.sso.R, while every later id comes from
      // ru.dalsania.privafen.R. Each constant must match an id inside this layout, or the lookup
      // yields null and bind throws.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Typed lookups are cast on assignment, so a view with this id that is not an ImageView
      // throws ClassCastException rather than being reported as missing.
      id = ru.dalsania.privafen.R.id.ivTrainerRating;
      ImageView ivTrainerRating = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainerRating == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvNoneTrainer;
      TextView tvNoneTrainer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneTrainer == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvTrainerName;
      TextView tvTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerName == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvTrainerRating;
      TextView tvTrainerRating = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerRating == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvTrainerReviewCount;
      TextView tvTrainerReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerReviewCount == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.viewSeparator;
      // viewSeparator is taken as a plain View, so any view class with that id satisfies it.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // All seven children are known at this point. The ConstraintLayout cast of the root is the
      // last check and throws ClassCastException for any other type.
      return new TrainerFilterItemBinding((ConstraintLayout) rootView, checkbox, ivTrainerRating,
          tvNoneTrainer, tvTrainerName, tvTrainerRating, tvTrainerReviewCount, viewSeparator);
    }
    // For example, if checkbox through tvTrainerName resolve but tvTrainerRating does not, id
    // still holds the tvTrainerRating constant and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
