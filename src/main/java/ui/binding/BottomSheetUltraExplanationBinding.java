/*
 * Binds the bottom_sheet_ultra_explanation layout, rooted at a ConstraintLayout, to typed fields
 * for an animation view, a card, a background image, a button, a handle container and a title.
 * inflate creates the view tree and hands it to bind, which checks the six children in a fixed
 * order. The first absent child stops the search and is reported by resource name in a
 * NullPointerException. No field is optional, so the layout must contain every one of these IDs
 * for binding to succeed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetUltraExplanationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatButton btnCool;

  @NonNull
  public final FrameLayout handle;

  @NonNull
  public final MaterialCardView mcAnimation;

  @NonNull
  public final TextView tvTitleEarlierBooking;

  public BottomSheetUltraExplanationBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView animation, @NonNull AppCompatImageView background,
      @NonNull AppCompatButton btnCool, @NonNull FrameLayout handle,
      @NonNull MaterialCardView mcAnimation, @NonNull TextView tvTitleEarlierBooking) {
    this.root = root;
    this.animation = animation;
    this.background = background;
    this.btnCool = btnCool;
    this.handle = handle;
    this.mcAnimation = mcAnimation;
    this.tvTitleEarlierBooking = tvTitleEarlierBooking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetUltraExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent is used only
    // to resolve layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_ultra_explanation, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUltraExplanationBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs, so the error path knows which one failed.
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnCool;
      AppCompatButton btnCool = ViewBindings.findChildViewById(rootView, id);
      if (btnCool == null) {
        // Example: with animation and background present but btnCool absent, id is R.id.btnCool
        // when the block exits, and handle, mcAnimation and tvTitleEarlierBooking are never looked
        // up.
        break missingId;
      }

      id = R.id.handle;
      FrameLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.mcAnimation;
      MaterialCardView mcAnimation = ViewBindings.findChildViewById(rootView, id);
      if (mcAnimation == null) {
        break missingId;
      }

      id = R.id.tvTitleEarlierBooking;
      TextView tvTitleEarlierBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEarlierBooking == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast requires a
      // ConstraintLayout, otherwise ClassCastException.
      return new BottomSheetUltraExplanationBinding((ConstraintLayout) rootView, animation,
          background, btnCool, handle, mcAnimation, tvTitleEarlierBooking);
    }
    // Converts the failing ID to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
