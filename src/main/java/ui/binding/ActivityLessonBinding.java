/*
 * Holds typed references to the id-bearing views of the lesson screen so callers avoid repeated
 * lookups. inflate builds the tree from R.layout.activity_lesson, optionally adds it to a parent,
 * and hands the root to bind. bind looks up twenty-two children in a fixed order and constructs
 * the holder only once all are found; otherwise it throws with the name of the first absent id.
 * The progress bar view is wrapped in its own ProgressBarBinding rather than kept as a raw view,
 * and every field is final, so a holder stays tied to the one tree it was bound against.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

/**
 * A ViewBinding whose root is the ConstraintLayout at the top of the layout; getRoot hands back
 * that same object wherever the whole screen's view is needed.
 */
public final class ActivityLessonBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; if the layout's top element has another
   * type, bind throws ClassCastException, and only after all child lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton activatePromocodeButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final AppCompatButton buyCourseButton;

  @NonNull
  public final FrameLayout buyLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView lessonDifficultyDefaultText;

  @NonNull
  public final ImageView lessonDifficultyIcon;

  @NonNull
  public final TextView lessonDifficultyText;

  @NonNull
  public final TextView lessonDiscText;

  @NonNull
  public final TextView lessonHeader;

  @NonNull
  public final ShapeableImageView lessonImage;

  @NonNull
  public final TextView lessonIntensityDefaultText;

  @NonNull
  public final ImageView lessonIntensityIcon;

  @NonNull
  public final TextView lessonIntensityText;

  @NonNull
  public final ImageView lessonPlayIcon;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final FrameLayout navigationLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton nextLessonButton;

  @NonNull
  public final MaterialButton prevLessonButton;

  /**
   * Not a view but a nested binding built from the view with id progressBarView, so that view's
   * contents are reached through ProgressBarBinding rather than looked up here.
   */
  @NonNull
  public final ProgressBarBinding progressBarView;

  public ActivityLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton activatePromocodeButton, @NonNull TextView balance,
      @NonNull FrameLayout bottomLayout, @NonNull AppCompatButton buyCourseButton,
      @NonNull FrameLayout buyLayout, @NonNull ImageView imageView5,
      @NonNull TextView lessonDifficultyDefaultText, @NonNull ImageView lessonDifficultyIcon,
      @NonNull TextView lessonDifficultyText, @NonNull TextView lessonDiscText,
      @NonNull TextView lessonHeader, @NonNull ShapeableImageView lessonImage,
      @NonNull TextView lessonIntensityDefaultText, @NonNull ImageView lessonIntensityIcon,
      @NonNull TextView lessonIntensityText, @NonNull ImageView lessonPlayIcon,
      @NonNull TextView lessonTitle, @NonNull FrameLayout navigationLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton nextLessonButton,
      @NonNull MaterialButton prevLessonButton, @NonNull ProgressBarBinding progressBarView) {
    this.rootView = rootView;
    this.activatePromocodeButton = activatePromocodeButton;
    this.balance = balance;
    this.bottomLayout = bottomLayout;
    this.buyCourseButton = buyCourseButton;
    this.buyLayout = buyLayout;
    this.imageView5 = imageView5;
    this.lessonDifficultyDefaultText = lessonDifficultyDefaultText;
    this.lessonDifficultyIcon = lessonDifficultyIcon;
    this.lessonDifficultyText = lessonDifficultyText;
    this.lessonDiscText = lessonDiscText;
    this.lessonHeader = lessonHeader;
    this.lessonImage = lessonImage;
    this.lessonIntensityDefaultText = lessonIntensityDefaultText;
    this.lessonIntensityIcon = lessonIntensityIcon;
    this.lessonIntensityText = lessonIntensityText;
    this.lessonPlayIcon = lessonPlayIcon;
    this.lessonTitle = lessonTitle;
    this.navigationLayout = navigationLayout;
    this.nestedScrollView = nestedScrollView;
    this.nextLessonButton = nextLessonButton;
    this.prevLessonButton = prevLessonButton;
    this.progressBarView = progressBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent during inflation and is
   * returned detached for the caller to attach.
   */
  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, this fails with NullPointerException at addView,
   * because parent is used without a check.
   */
  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // params, and the returned value is the inflated view itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_lesson, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards gives the same tree as attachToRoot true while keeping root
      // pointed at the new view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run beneath rootView, so every id must belong to a descendant; the root's own id is
   * never matched.
   */
  @NonNull
  public static ActivityLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup jumps past the block to the throw, with id still holding the failing
    // value; a full pass returns from inside and never reaches the throw. Checks run in field
    // order, so if both balance and lessonTitle are absent, balance is reported because it is
    // checked first.
    missingId: {
      id = R.id.activatePromocodeButton;
      AppCompatButton activatePromocodeButton = ViewBindings.findChildViewById(rootView, id);
      if (activatePromocodeButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buyCourseButton;
      AppCompatButton buyCourseButton = ViewBindings.findChildViewById(rootView, id);
      if (buyCourseButton == null) {
        break missingId;
      }

      id = R.id.buyLayout;
      FrameLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.lessonDifficultyDefaultText;
      TextView lessonDifficultyDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (lessonDifficultyDefaultText == null) {
        break missingId;
      }

      id = R.id.lessonDifficultyIcon;
      ImageView lessonDifficultyIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessonDifficultyIcon == null) {
        break missingId;
      }

      id = R.id.lessonDifficultyText;
      TextView lessonDifficultyText = ViewBindings.findChildViewById(rootView, id);
      if (lessonDifficultyText == null) {
        break missingId;
      }

      id = R.id.lessonDiscText;
      TextView lessonDiscText = ViewBindings.findChildViewById(rootView, id);
      if (lessonDiscText == null) {
        break missingId;
      }

      // The XML id is lesson_header in snake case, while the field is lessonHeader.
      id = R.id.lesson_header;
      TextView lessonHeader = ViewBindings.findChildViewById(rootView, id);
      if (lessonHeader == null) {
        break missingId;
      }

      id = R.id.lessonImage;
      ShapeableImageView lessonImage = ViewBindings.findChildViewById(rootView, id);
      if (lessonImage == null) {
        break missingId;
      }

      id = R.id.lessonIntensityDefaultText;
      TextView lessonIntensityDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (lessonIntensityDefaultText == null) {
        break missingId;
      }

      id = R.id.lessonIntensityIcon;
      ImageView lessonIntensityIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessonIntensityIcon == null) {
        break missingId;
      }

      id = R.id.lessonIntensityText;
      TextView lessonIntensityText = ViewBindings.findChildViewById(rootView, id);
      if (lessonIntensityText == null) {
        break missingId;
      }

      id = R.id.lessonPlayIcon;
      ImageView lessonPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessonPlayIcon == null) {
        break missingId;
      }

      id = R.id.lessonTitle;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.navigationLayout;
      FrameLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nextLessonButton;
      MaterialButton nextLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (nextLessonButton == null) {
        break missingId;
      }

      id = R.id.prevLessonButton;
      MaterialButton prevLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (prevLessonButton == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      // Fetched as a plain View, since only ProgressBarBinding.bind needs its concrete contents.
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      // Runs after every other lookup here has passed. Nothing catches what it throws, so any
      // exception from it reaches the caller unchanged.
      ProgressBarBinding binding_progressBarView = ProgressBarBinding.bind(progressBarView);

      // The root is cast only here, so a root of the wrong type surfaces as ClassCastException
      // after all children were found.
      return new ActivityLessonBinding((ConstraintLayout) rootView, activatePromocodeButton,
          balance, bottomLayout, buyCourseButton, buyLayout, imageView5, lessonDifficultyDefaultText,
          lessonDifficultyIcon, lessonDifficultyText, lessonDiscText, lessonHeader, lessonImage,
          lessonIntensityDefaultText, lessonIntensityIcon, lessonIntensityText, lessonPlayIcon,
          lessonTitle, navigationLayout, nestedScrollView, nextLessonButton, prevLessonButton,
          binding_progressBarView);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing balance view is reported with a name ending in id/balance.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every holder bind returns has all of its fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
