/*
 * Binds a story group layout: a ConstraintLayout root with a PlayerView, several image and text
 * views, a progress container, share controls and a bottom button area. inflate builds the tree
 * and passes its root to bind. bind collects fourteen children by id and treats the root itself as
 * the content view. The binding therefore exposes the same root object through both root and
 * content.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

/**
 * @noinspection unused
 */
public final class HomeStoryGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomButtonContainer;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * Same object as root; bind assigns both from the one view it receives.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivDumbbell;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ConstraintLayout llGradient;

  /**
   * The binding attaches no player to this view; it only holds the reference.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView tvShortTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes sixteen view arguments, and bind passes the root twice, as rootView and as content.
   * Several parameters share a type, such as the five ImageViews, so swapping two of them still
   * compiles but binds the wrong views.
   */
  public HomeStoryGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomButtonContainer, @NonNull MaterialButton btnAction,
      @NonNull ConstraintLayout content, @NonNull FloatingActionButton fabShare,
      @NonNull ImageView imageView, @NonNull ImageView ivDumbbell, @NonNull ImageView ivLogo,
      @NonNull ImageView ivShare, @NonNull ImageView ivSound,
      @NonNull ConstraintLayout llGradient, @NonNull PlayerView playerView,
      @NonNull LinearLayout progressContainer, @NonNull TextView tvShortTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.btnAction = btnAction;
    this.content = content;
    this.fabShare = fabShare;
    this.imageView = imageView;
    this.ivDumbbell = ivDumbbell;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.ivSound = ivSound;
    this.llGradient = llGradient;
    this.playerView = playerView;
    this.progressContainer = progressContainer;
    this.tvShortTitle = tvShortTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeStoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means the parent's layout parameters
    // apply whether or not the view is attached.
    View root = inflater.inflate(R.layout.fragment_home_strory_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStoryGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first missing view ends the search. For instance,
    // an absent fabShare leaves id equal to R.id.fabShare, and bind throws with that name before
    // imageView is searched.
    missingId: {
      id = R.id.bottomButtonContainer;
      ConstraintLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The content view is the root itself, so it is taken by cast instead of a child search;
      // findChildViewById looks only below the root and would not match it. Because the cast comes
      // before fabShare's lookup, a root of the wrong type throws ClassCastException before the
      // later ids are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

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

      id = R.id.ivDumbbell;
      ImageView ivDumbbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbell == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.llGradient;
      ConstraintLayout llGradient = ViewBindings.findChildViewById(rootView, id);
      if (llGradient == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // This id is spelled with an underscore while the field is camel case, so the layout view
      // must use progress_container.
      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tvShortTitle;
      TextView tvShortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeStoryGroupBinding((ConstraintLayout) rootView, bottomButtonContainer,
          btnAction, content, fabShare, imageView, ivDumbbell, ivLogo, ivShare, ivSound,
          llGradient, playerView, progressContainer, tvShortTitle, tvSubtitle, tvTitle);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
