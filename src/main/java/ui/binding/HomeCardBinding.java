/*
 * Binds the activity_home_card_screen layout, a ConstraintLayout with an image, three text views
 * inside a scroll view, a link button and two floating buttons. Callers either inflate, with or
 * without a parent, which delegates to bind, or call bind directly on an existing root. bind
 * resolves each child by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. No field aliases the root; rootView alone refers to it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class HomeCardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast to ConstraintLayout happens only in the final return of
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final AppCompatButton btnCardLink;

  /**
   * fabCancel and fabShare are separate lookups, so both ids must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final FloatingActionButton fabCancel;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as passed; only bind guarantees that each was found.
   */
  public HomeCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomView,
      @NonNull AppCompatButton btnCardLink, @NonNull FloatingActionButton fabCancel,
      @NonNull FloatingActionButton fabShare, @NonNull ImageView imageView,
      @NonNull ScrollView scrollView, @NonNull TextView tvSubtitle, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnCardLink = btnCardLink;
    this.fabCancel = fabCancel;
    this.fabShare = fabShare;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.tvSubtitle = tvSubtitle;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root, not the parent, comes back; addView attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.activity_home_card_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and reaches the throw, with id holding the lookup that failed.
    missingId: {
      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnCardLink;
      AppCompatButton btnCardLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCardLink == null) {
        break missingId;
      }

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This id comes from a different R class than the other ids, yet the lookup still searches
      // this root, so the layout's ScrollView must carry that id.
      id = ru.telvolin.sso.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has passed.
      return new HomeCardBinding((ConstraintLayout) rootView, bottomView, btnCardLink, fabCancel,
          fabShare, imageView, scrollView, tvSubtitle, tvText, tvTitle);
    }
    // The resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
