/*
 * Wraps the activity_share_achievement layout, whose root must be a CoordinatorLayout, in a holder
 * of fourteen required children plus the root. The one-argument inflate delegates to the
 * three-argument form, which builds the tree and passes it to bind. bind finds each child by id in
 * a fixed order and throws NullPointerException naming the first missing id; otherwise it returns
 * an instance with every field set. The root is stored twice, as rootView and container, and one
 * id is taken from sid.sdk.auth.R rather than the app's R.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.dionsegijn.konfetti.KonfettiView;

import ru.dalsania.privafen.R;

/** The type Share achievement binding. */
public final class ShareAchievementBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; the container field points to this same object.
   */
  @NonNull public final CoordinatorLayout rootView;

  /** The Achiv description. */
  @NonNull public final TextView achivDescription;

  /** The Achiv title. */
  @NonNull public final TextView achivTitle;

  /** The Container. */
  @NonNull public final CoordinatorLayout container;

  /** The Btn choose schedule. */
  @NonNull public final AppCompatButton btnChooseSchedule;

  /** The Btn share. */
  @NonNull public final AppCompatButton btnShare;

  /** The Privafen gold title. */
  @NonNull public final ImageView privafenGoldTitle;

  /** The Gold stripes. */
  @NonNull public final ImageView goldStripes;

  /** The Image achiv item. */
  @NonNull public final ImageView imageAchivItem;

  /** The Iv back. */
  @NonNull public final FrameLayout ivBack;

  /** The Ll progress. */
  @NonNull public final LinearLayout llProgress;

  /** The My new achievement. */
  @NonNull public final ImageView myNewAchievement;

  /** The Progress. */
  @NonNull public final ProgressBar progress;

  /** The Tv achiv date. */
  @NonNull public final TextView tvAchivDate;

  /** The Tv progress. */
  @NonNull public final TextView tvProgress;

  /** The View konfetti. */
  @NonNull public final KonfettiView viewKonfetti;

  /**
   * Assigns all sixteen references as given, without lookups or null checks; only bind verifies
   * that each one was found in the layout.
   */
  public ShareAchievementBinding(
          @NonNull CoordinatorLayout rootView,
          @NonNull TextView achivDescription,
          @NonNull TextView achivTitle,
          @NonNull CoordinatorLayout container,
          @NonNull AppCompatButton btnChooseSchedule,
          @NonNull AppCompatButton btnShare,
          @NonNull ImageView privafenGoldTitle,
          @NonNull ImageView goldStripes,
          @NonNull ImageView imageAchivItem,
          @NonNull FrameLayout ivBack,
          @NonNull LinearLayout llProgress,
          @NonNull ImageView myNewAchievement,
          @NonNull ProgressBar progress,
          @NonNull TextView tvAchivDate,
          @NonNull TextView tvProgress,
          @NonNull KonfettiView viewKonfetti) {
    this.rootView = rootView;
    this.achivDescription = achivDescription;
    this.achivTitle = achivTitle;
    this.container = container;
    this.btnChooseSchedule = btnChooseSchedule;
    this.btnShare = btnShare;
    this.privafenGoldTitle = privafenGoldTitle;
    this.goldStripes = goldStripes;
    this.imageAchivItem = imageAchivItem;
    this.ivBack = ivBack;
    this.llProgress = llProgress;
    this.myNewAchievement = myNewAchievement;
    this.progress = progress;
    this.tvAchivDate = tvAchivDate;
    this.tvProgress = tvProgress;
    this.viewKonfetti = viewKonfetti;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate share achievement binding.
   *
   * @param inflater the inflater
   * @return the share achievement binding
   */
  @NonNull
  public static ShareAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached for
    // the caller to install.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate share achievement binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the share achievement binding
   */
  @NonNull
  public static ShareAchievementBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next line so the parent only provides layout params here. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind share achievement binding.
   *
   * @param rootView the root view
   * @return the share achievement binding
   */
  @NonNull
  public static ShareAchievementBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.achivDescription;
      // Searches children of rootView, not rootView itself; null means the id is absent, and a
      // view of another class fails the cast with ClassCastException.
      TextView achivDescription = ViewBindings.findChildViewById(rootView, id);
      if (achivDescription == null) {
        break missingId;
      }

      id = R.id.achivTitle;
      TextView achivTitle = ViewBindings.findChildViewById(rootView, id);
      if (achivTitle == null) {
        break missingId;
      }

      // The container is the root itself. The cast runs after the first two lookups, so a layout
      // missing achivDescription reports that id before a wrong root type would surface.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.btn_choose_schedule;
      AppCompatButton btnChooseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseSchedule == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.privafenGoldTitle;
      ImageView privafenGoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (privafenGoldTitle == null) {
        break missingId;
      }

      id = R.id.goldStripes;
      ImageView goldStripes = ViewBindings.findChildViewById(rootView, id);
      if (goldStripes == null) {
        break missingId;
      }

      id = R.id.imageAchivItem;
      ImageView imageAchivItem = ViewBindings.findChildViewById(rootView, id);
      if (imageAchivItem == null) {
        break missingId;
      }

      id = R.id.ivBack;
      // The id is looked up as a FrameLayout, so the view under ivBack must be a FrameLayout or a
      // subclass.
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.myNewAchievement;
      ImageView myNewAchievement = ViewBindings.findChildViewById(rootView, id);
      if (myNewAchievement == null) {
        break missingId;
      }

      // This id comes from sid.sdk.auth.R instead of the app's R, so the lookup only succeeds if a
      // child in this layout carries that same id value.
      id = sid.sdk.auth.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAchivDate;
      TextView tvAchivDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAchivDate == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      KonfettiView viewKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewKonfetti == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; the root appears twice in the argument
      // list, first as rootView and again as container.
      return new ShareAchievementBinding((CoordinatorLayout) rootView, achivDescription,
              achivTitle, container, btnChooseSchedule, btnShare, privafenGoldTitle, goldStripes,
              imageAchivItem, ivBack, llProgress, myNewAchievement, progress, tvAchivDate,
              tvProgress, viewKonfetti);
    }
    // For example, a layout lacking tvAchivDate passes the first eleven lookups and breaks at the
    // twelfth; the message then carries that id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
