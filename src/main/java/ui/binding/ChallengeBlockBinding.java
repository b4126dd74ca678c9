/*
 * Holds typed references to the views of the challenge block layout, so callers can reach them
 * without repeated lookups. inflate creates the layout and passes its root to bind. bind finds
 * each required child by id and either builds the binding or throws, naming the first absent view.
 * Every field is final and set once in the constructor, so a binding never changes after bind
 * returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * @noinspection unused
 */
public final class ChallengeBlockBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the view it was given rather
   * than by looking it up.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checking them; bind is the path that ensures none of them is null.
   */
  public ChallengeBlockBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar progress,
      @NonNull TextView tvDescription, @NonNull TextView tvPeriod, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btnAction = btnAction;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.llProgress = llProgress;
    this.progress = progress;
    this.tvDescription = tvDescription;
    this.tvPeriod = tvPeriod;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChallengeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters and
    // attaching happens below by hand. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_blocks_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, and a failed lookup breaks out of the
    // labelled block with that id still set. For example, if ivImage and tvTitle are both absent,
    // the break happens at ivImage, so the message names ivImage only.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // The progress id is read from an R class in another package, not the imported one, so the
      // layout's ProgressBar must carry that class's id value.
      id = sid.sdk.auth.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout raises ClassCastException here, even after every child
      // was found.
      return new ChallengeBlockBinding((FrameLayout) rootView, btnAction, cardView, ivImage,
          llProgress, progress, tvDescription, tvPeriod, tvProgress, tvTitle);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
