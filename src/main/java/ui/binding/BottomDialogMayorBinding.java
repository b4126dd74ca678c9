/*
 * Gives typed access to the seven id-bearing views of a LinearLayout-rooted dialog layout. inflate
 * creates the tree from R.layout.bottom_dialog_mayor and passes it to bind. bind checks each id in
 * order and builds the holder only when all of them are present; otherwise it throws naming the
 * first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class BottomDialogMayorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bottomBtn;

  @NonNull
  public final AppCompatImageView icMayor;

  @NonNull
  public final AppCompatImageView icSubMayor;

  @NonNull
  public final AppCompatButton topBtn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleDescription;

  @NonNull
  public final TextView tvTitle;

  public BottomDialogMayorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bottomBtn, @NonNull AppCompatImageView icMayor,
      @NonNull AppCompatImageView icSubMayor, @NonNull AppCompatButton topBtn,
      @NonNull TextView tvSubtitle, @NonNull TextView tvSubtitleDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.icMayor = icMayor;
    this.icSubMayor = icSubMayor;
    this.topBtn = topBtn;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleDescription = tvSubtitleDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView; with false, the
   * parent only informs the root's layout params.
   */
  @NonNull
  public static BottomDialogMayorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the dialog view itself, not the parent, before it reaches
    // bind.
    View root = inflater.inflate(R.layout.bottom_dialog_mayor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks start with bottomBtn and end with tvTitle, so when several views are absent, the
   * earliest in that order is the one named.
   */
  @NonNull
  public static BottomDialogMayorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomBtn;
      AppCompatButton bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.icMayor;
      AppCompatImageView icMayor = ViewBindings.findChildViewById(rootView, id);
      if (icMayor == null) {
        break missingId;
      }

      id = R.id.icSubMayor;
      AppCompatImageView icSubMayor = ViewBindings.findChildViewById(rootView, id);
      if (icSubMayor == null) {
        break missingId;
      }

      id = R.id.topBtn;
      AppCompatButton topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleDescription;
      TextView tvSubtitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a LinearLayout fails here
      // with ClassCastException, after every child was found.
      return new BottomDialogMayorBinding((LinearLayout) rootView, bottomBtn, icMayor, icSubMayor,
          topBtn, tvSubtitle, tvSubtitleDescription, tvTitle);
    }
    // Reached only via break, with id still set to the lookup that failed, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
