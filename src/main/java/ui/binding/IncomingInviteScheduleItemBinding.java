/*
 * Binds one list item layout to typed final fields: three buttons, a class item view, a picture
 * card and image, two separators and a description text. inflate creates the item from its layout
 * without attaching, optionally adds it to the parent, and delegates to bind. bind resolves the
 * nine children in the order the fields are declared. It stops at the first missing one and
 * reports its resource name in a NullPointerException. The root must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.ClassItemView;

public final class IncomingInviteScheduleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final AppCompatButton chooseAbikButton;

  @NonNull
  public final AppCompatButton rejectButton;

  @NonNull
  public final ClassItemView classItemView;

  @NonNull
  public final MaterialCardView picCard;

  @NonNull
  public final AppCompatImageView picImage;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView descriptionText;

  public IncomingInviteScheduleItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatButton acceptButton, @NonNull AppCompatButton chooseAbikButton,
      @NonNull AppCompatButton rejectButton, @NonNull ClassItemView classItemView,
      @NonNull MaterialCardView picCard, @NonNull AppCompatImageView picImage,
      @NonNull View separatorTop, @NonNull View separatorBottom,
      @NonNull TextView descriptionText) {
    this.rootLayout = rootLayout;
    this.acceptButton = acceptButton;
    this.chooseAbikButton = chooseAbikButton;
    this.rejectButton = rejectButton;
    this.classItemView = classItemView;
    this.picCard = picCard;
    this.picImage = picImage;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncomingInviteScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false rather than attachToParent makes the inflater return the item root instead of
    // the parent, which bind needs. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.incoming_invite_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingInviteScheduleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnAccept;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnChooseAbik;
      AppCompatButton chooseAbikButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseAbikButton == null) {
        break missingId;
      }

      id = R.id.btnReject;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.classItem;
      ClassItemView classItemView = ViewBindings.findChildViewById(rootView, id);
      if (classItemView == null) {
        break missingId;
      }

      id = R.id.mcPic;
      MaterialCardView picCard = ViewBindings.findChildViewById(rootView, id);
      if (picCard == null) {
        break missingId;
      }

      // pic is searched for from the root, not from picCard, so the lookup succeeds wherever it
      // sits below the root.
      id = R.id.pic;
      AppCompatImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      // The separators are typed as plain View, so any widget type under these ids satisfies the
      // lookup.
      id = R.id.separator1;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new IncomingInviteScheduleItemBinding((FrameLayout) rootView, acceptButton,
          chooseAbikButton, rejectButton, classItemView, picCard, picImage, separatorTop,
          separatorBottom, descriptionText);
    }
    // Example: if btnAccept and btnChooseAbik exist but btnReject does not, id equals
    // R.id.btnReject at the break. The message then ends with that resource's full name, and the
    // six later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
