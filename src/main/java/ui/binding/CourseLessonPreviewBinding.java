/*
 * Binds the course_lesson_preview layout, rooted at a RelativeLayout, to text views for the lesson
 * number, title and body, a lock image, play and preview images, and a watch-again label. inflate
 * passes the new tree to bind, which looks up seven children in a fixed order and throws an error
 * naming the first missing ID. Several field names differ from their IDs, so the layout must
 * contain the R.id names used in bind, not names matching the fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseLessonPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView courseLessonNumber;

  /**
   * Filled from R.id.course_lesson_preview_text_body, not from an ID matching this field name;
   * coursePreviewTitle below likewise comes from course_lesson_preview_title.
   */
  @NonNull
  public final AppCompatTextView coursePreviewTextBody;

  @NonNull
  public final AppCompatTextView coursePreviewTitle;

  @NonNull
  public final ImageView courseLocked;

  @NonNull
  public final AppCompatImageView coursePreviewPlay;

  @NonNull
  public final AppCompatTextView coursePreviewWatchAgain;

  @NonNull
  public final AppCompatImageView coursesVideoPreview;

  /**
   * Same object as root; bind assigns it from the root view once all lookups succeed.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public CourseLessonPreviewBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView courseLessonNumber,
      @NonNull AppCompatTextView coursePreviewTextBody,
      @NonNull AppCompatTextView coursePreviewTitle, @NonNull ImageView courseLocked,
      @NonNull AppCompatImageView coursePreviewPlay,
      @NonNull AppCompatTextView coursePreviewWatchAgain,
      @NonNull AppCompatImageView coursesVideoPreview, @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.courseLessonNumber = courseLessonNumber;
    this.coursePreviewTextBody = coursePreviewTextBody;
    this.coursePreviewTitle = coursePreviewTitle;
    this.courseLocked = courseLocked;
    this.coursePreviewPlay = coursePreviewPlay;
    this.coursePreviewWatchAgain = coursePreviewWatchAgain;
    this.coursesVideoPreview = coursesVideoPreview;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseLessonPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that the result is the RelativeLayout root itself, which bind
    // casts.
    View root = inflater.inflate(R.layout.course_lesson_preview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLessonPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break carries the failing ID to the message
    // below.
    int id;
    missingId: {
      id = R.id.course_lesson_number;
      AppCompatTextView courseLessonNumber = ViewBindings.findChildViewById(rootView, id);
      if (courseLessonNumber == null) {
        break missingId;
      }

      // Field and ID names diverge here: renaming this ID in the layout means updating this
      // constant as well.
      id = R.id.course_lesson_preview_text_body;
      AppCompatTextView coursePreviewTextBody = ViewBindings.findChildViewById(rootView, id);
      if (coursePreviewTextBody == null) {
        break missingId;
      }

      id = R.id.course_lesson_preview_title;
      AppCompatTextView coursePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (coursePreviewTitle == null) {
        break missingId;
      }

      id = R.id.course_locked;
      ImageView courseLocked = ViewBindings.findChildViewById(rootView, id);
      if (courseLocked == null) {
        break missingId;
      }

      id = R.id.course_preview_play;
      AppCompatImageView coursePreviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (coursePreviewPlay == null) {
        break missingId;
      }

      id = R.id.course_preview_watch_again;
      AppCompatTextView coursePreviewWatchAgain = ViewBindings.findChildViewById(rootView, id);
      if (coursePreviewWatchAgain == null) {
        break missingId;
      }

      id = R.id.courses_video_preview;
      AppCompatImageView coursesVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (coursesVideoPreview == null) {
        // Example: if only courses_video_preview is absent, six lookups succeed and the seventh
        // breaks with id set to R.id.courses_video_preview, so the message names that ID.
        break missingId;
      }

      // This cast runs only after every lookup passes, so a missing child is reported before a
      // wrong root type would surface as ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CourseLessonPreviewBinding((RelativeLayout) rootView, courseLessonNumber,
          coursePreviewTextBody, coursePreviewTitle, courseLocked, coursePreviewPlay,
          coursePreviewWatchAgain, coursesVideoPreview, rootLayout);
    }
    // Reached only through a break; getResourceName turns the ID into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
