/*
 * Binds an info dialog layout: title, subtitle, description, an image, apply and cancel buttons, a
 * two-text apply button and an embedded progress bar. inflate creates the view tree and passes its
 * root to bind. bind resolves eight IDs in order and throws on the first absent one. The progress
 * bar is kept as its own nested binding rather than a plain view. rootView and rootLayout are the
 * same RelativeLayout.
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
import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InviteFriendPreBookingInfoDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ButtonDoubleText applyDoubleTextButton;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView image;

  /**
   * A nested binding for the included progress bar layout, built from the view found under the
   * progressBar ID.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public InviteFriendPreBookingInfoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull ButtonDoubleText applyDoubleTextButton,
      @NonNull AppCompatButton btnCancel, @NonNull ImageView image,
      @NonNull ProgressBarBinding progressBar, @NonNull RelativeLayout rootLayout,
      @NonNull TextView description, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.applyDoubleTextButton = applyDoubleTextButton;
    this.btnCancel = btnCancel;
    this.image = image;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.description = description;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendPreBookingInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only shapes layout parameters. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.invite_friend_pre_booking_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendPreBookingInfoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // btnApply and btnApplyDoubleText are separate views, and bind fails unless both are
      // present.
      id = R.id.btnApplyDoubleText;
      ButtonDoubleText applyDoubleTextButton = ViewBindings.findChildViewById(rootView, id);
      if (applyDoubleTextButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as a plain View because only the nested binding needs its inner structure.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception thrown by ProgressBarBinding.bind propagates uncaught, so the missing-ID
      // message below is never built for failures inside the included layout.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      // This cast sits mid-sequence. A root that is not a RelativeLayout fails with
      // ClassCastException after the first five lookups pass but before the three text views are
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootLayout, so both fields point at
      // the same object.
      return new InviteFriendPreBookingInfoDialogBinding((RelativeLayout) rootView, btnApply,
          applyDoubleTextButton, btnCancel, image, binding_progressBar, rootLayout, description,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
