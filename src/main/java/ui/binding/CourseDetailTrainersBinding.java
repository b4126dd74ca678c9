/*
 * Holds typed references to the views of layout course_detail_trainers: a RelativeLayout root
 * holding a MaterialCardView, two AppCompatTextViews and an ImageView. inflate creates the layout
 * and calls bind. bind looks up each child in order, casts the root itself, and throws a
 * NullPointerException naming the first missing id. The root is stored twice, as rootView and as
 * relativelayoutOne.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseDetailTrainersBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView courseTrainerImage;

  @NonNull
  public final AppCompatTextView courseTrainerName;

  @NonNull
  public final AppCompatTextView courseTrainerTitle;

  /**
   * Same object as rootView; bind casts the root once and passes that reference for both fields.
   */
  @NonNull
  public final RelativeLayout relativelayoutOne;

  /**
   * Filled from the view with id R.id.ivTrainer, not from an id matching the field name.
   */
  @NonNull
  public final ImageView topTrainerContent;

  public CourseDetailTrainersBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView courseTrainerImage, @NonNull AppCompatTextView courseTrainerName,
      @NonNull AppCompatTextView courseTrainerTitle, @NonNull RelativeLayout relativelayoutOne,
      @NonNull ImageView topTrainerContent) {
    this.rootView = rootView;
    this.courseTrainerImage = courseTrainerImage;
    this.courseTrainerName = courseTrainerName;
    this.courseTrainerTitle = courseTrainerTitle;
    this.relativelayoutOne = relativelayoutOne;
    this.topTrainerContent = topTrainerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailTrainersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root and not the parent; parent
    // only shapes layout params. If attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.course_detail_trainers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order course_trainer_image, course_trainer_name, course_trainer_title,
   * ivTrainer. If several are missing, the message names the earliest one in that order.
   */
  @NonNull
  public static CourseDetailTrainersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.course_trainer_image;
      MaterialCardView courseTrainerImage = ViewBindings.findChildViewById(rootView, id);
      if (courseTrainerImage == null) {
        break missingId;
      }

      id = R.id.course_trainer_name;
      AppCompatTextView courseTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (courseTrainerName == null) {
        break missingId;
      }

      id = R.id.course_trainer_title;
      AppCompatTextView courseTrainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseTrainerTitle == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only descendants. This throws
      // ClassCastException if the root is not a RelativeLayout, which happens only after the first
      // three lookups have succeeded.
      RelativeLayout relativelayoutOne = (RelativeLayout) rootView;

      id = R.id.ivTrainer;
      ImageView topTrainerContent = ViewBindings.findChildViewById(rootView, id);
      if (topTrainerContent == null) {
        break missingId;
      }

      // relativelayoutOne is passed twice, as rootView and as the relativelayoutOne field.
      return new CourseDetailTrainersBinding(relativelayoutOne, courseTrainerImage,
          courseTrainerName, courseTrainerTitle, relativelayoutOne, topTrainerContent);
    }
    // Only reached through a break; getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
