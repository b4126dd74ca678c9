/*
 * Holds typed references to the views of the activity_course_detail layout: a RelativeLayout
 * screen with a refreshable course list, purchase and lesson buttons, and three header icons.
 * Either inflate variant builds the tree and calls bind. bind looks up twelve children by id, in a
 * fixed order, inside a labeled block. The first missing child breaks out to code that names it in
 * a NullPointerException, so a binding returned by bind has no null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseDetailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton activatePromocodeButton;

  public final TextView balanceText;

  public final LinearLayout beginContainer;

  public final AppCompatButton goToLessonButton;

  public final LinearLayout buyContainer;

  public final AppCompatButton buyCourseButton;

  public final FrameLayout buyLayout;

  public final RecyclerView courseRecycler;

  public final SwipeRefreshLayout coursesRefresh;

  /**
   * Same RelativeLayout as rootView, because bind fills both from the cast root.
   */
  public final RelativeLayout rootContent;

  public final AppCompatImageView headerCloseButton;

  public final AppCompatImageView headerFavoriteButton;

  public final AppCompatImageView headerShareButton;

  public CourseDetailBinding(RelativeLayout rootView,
      AppCompatButton activatePromocodeButton, TextView balanceText,
      LinearLayout beginContainer, AppCompatButton goToLessonButton,
      LinearLayout buyContainer, AppCompatButton buyCourseButton,
      FrameLayout buyLayout, RecyclerView courseRecycler,
      SwipeRefreshLayout coursesRefresh, RelativeLayout rootContent,
      AppCompatImageView headerCloseButton,
      AppCompatImageView headerFavoriteButton,
      AppCompatImageView headerShareButton) {
    this.rootView = rootView;
    this.activatePromocodeButton = activatePromocodeButton;
    this.balanceText = balanceText;
    this.beginContainer = beginContainer;
    this.goToLessonButton = goToLessonButton;
    this.buyContainer = buyContainer;
    this.buyCourseButton = buyCourseButton;
    this.buyLayout = buyLayout;
    this.courseRecycler = courseRecycler;
    this.coursesRefresh = coursesRefresh;
    this.rootContent = rootContent;
    this.headerCloseButton = headerCloseButton;
    this.headerFavoriteButton = headerFavoriteButton;
    this.headerShareButton = headerShareButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root's own layout_ attributes
   * have no container to be resolved against.
   */
  public static CourseDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CourseDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. The view is added with addView
    // afterwards, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CourseDetailBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block can
    // report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.activatePromocodeButton;
      AppCompatButton activatePromocodeButton = ViewBindings.findChildViewById(rootView, id);
      if (activatePromocodeButton == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type, so a view under this id that is not a
      // TextView raises ClassCastException here rather than the missing-view error.
      id = R.id.balance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.begin_container;
      LinearLayout beginContainer = ViewBindings.findChildViewById(rootView, id);
      if (beginContainer == null) {
        break missingId;
      }

      id = R.id.btnGoToLesson;
      AppCompatButton goToLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLessonButton == null) {
        break missingId;
      }

      id = R.id.buy_container;
      LinearLayout buyContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyContainer == null) {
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

      id = R.id.courseRecycler;
      RecyclerView courseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (courseRecycler == null) {
        break missingId;
      }

      id = R.id.coursesRefresh;
      SwipeRefreshLayout coursesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (coursesRefresh == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken by a cast. A
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootContent = (RelativeLayout) rootView;

      id = R.id.header_close_button;
      AppCompatImageView headerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (headerCloseButton == null) {
        break missingId;
      }

      id = R.id.header_favorite_button;
      AppCompatImageView headerFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (headerFavoriteButton == null) {
        break missingId;
      }

      id = R.id.header_share_button;
      AppCompatImageView headerShareButton = ViewBindings.findChildViewById(rootView, id);
      if (headerShareButton == null) {
        break missingId;
      }

      // rootView is cast again here, and rootContent is that same object, so both fields point at
      // the root.
      return new CourseDetailBinding((RelativeLayout) rootView, activatePromocodeButton, balanceText,
          beginContainer, goToLessonButton, buyContainer, buyCourseButton, buyLayout, courseRecycler,
          coursesRefresh, rootContent, headerCloseButton, headerFavoriteButton, headerShareButton);
    }
    // getResourceName turns the failed id into its package:type/name form for the message. If the
    // id has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
