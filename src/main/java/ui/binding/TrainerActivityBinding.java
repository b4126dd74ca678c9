/*
 * Holds typed references to the views of layout trainer_activity: a RelativeLayout root holding a
 * back ImageView, a bar RelativeLayout, an image, two text views of different types and a
 * MaterialCardView. The one-argument inflate delegates with no parent. The three-argument inflate
 * inflates the layout, attaches it if asked and calls bind. bind looks up each child in a fixed
 * order, casts the root, and throws a NullPointerException naming the first missing id. The root
 * is stored twice, as rootView and as relativelayoutOne.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrainerActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout barContent;

  /**
   * Bound as an AppCompatImageView here, while CourseDetailTrainersBinding binds the same
   * R.id.course_trainer_image as a MaterialCardView. Each binding casts to the type its own layout
   * declares, so changing one layout does not affect the other.
   */
  @NonNull
  public final AppCompatImageView courseTrainerImage;

  @NonNull
  public final AppCompatTextView courseTrainerName;

  /**
   * Same object as rootView; bind casts the root once and passes that reference for both fields.
   */
  @NonNull
  public final RelativeLayout relativelayoutOne;

  /**
   * Filled from the view with id R.id.mcTrainerImage, not from an id matching the field name.
   */
  @NonNull
  public final MaterialCardView trainerCard;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final AppCompatTextView trainerTextBody;

  public TrainerActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout barContent, @NonNull AppCompatImageView courseTrainerImage,
      @NonNull AppCompatTextView courseTrainerName, @NonNull RelativeLayout relativelayoutOne,
      @NonNull MaterialCardView trainerCard, @NonNull TextView textHeader,
      @NonNull AppCompatTextView trainerTextBody) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barContent = barContent;
    this.courseTrainerImage = courseTrainerImage;
    this.courseTrainerName = courseTrainerName;
    this.relativelayoutOne = relativelayoutOne;
    this.trainerCard = trainerCard;
    this.textHeader = textHeader;
    this.trainerTextBody = trainerTextBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root and not the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.trainer_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run back_button, bar_content, course_trainer_image, course_trainer_name,
   * mcTrainerImage, text_header, trainer_text_body. For example, if only text_header is missing,
   * the block exits with id = R.id.text_header and the message ends with <package>:id/text_header.
   */
  @NonNull
  public static TrainerActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bar_content;
      RelativeLayout barContent = ViewBindings.findChildViewById(rootView, id);
      if (barContent == null) {
        break missingId;
      }

      id = R.id.course_trainer_image;
      AppCompatImageView courseTrainerImage = ViewBindings.findChildViewById(rootView, id);
      if (courseTrainerImage == null) {
        break missingId;
      }

      id = R.id.course_trainer_name;
      AppCompatTextView courseTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (courseTrainerName == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never matches the root itself. This throws
      // ClassCastException if the root is not a RelativeLayout, and it runs after the first four
      // lookups.
      RelativeLayout relativelayoutOne = (RelativeLayout) rootView;

      id = R.id.mcTrainerImage;
      MaterialCardView trainerCard = ViewBindings.findChildViewById(rootView, id);
      if (trainerCard == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.trainer_text_body;
      AppCompatTextView trainerTextBody = ViewBindings.findChildViewById(rootView, id);
      if (trainerTextBody == null) {
        break missingId;
      }

      // relativelayoutOne is passed twice, as rootView and as the relativelayoutOne field.
      return new TrainerActivityBinding(relativelayoutOne, backButton, barContent,
          courseTrainerImage, courseTrainerName, relativelayoutOne, trainerCard, textHeader,
          trainerTextBody);
    }
    // Only reached through a break; getResourceName turns the numeric id left by the failed lookup
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
