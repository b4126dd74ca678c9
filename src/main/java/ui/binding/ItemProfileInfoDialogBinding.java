/*
 * Binds the item_profile_info_dialog layout to typed fields under a FrameLayout root: two buttons,
 * a close icon, a picture and its card, and two text views. inflate creates the tree and passes it
 * to bind, which resolves each child by id in a fixed order. The holder is built only when all
 * children are present; otherwise a NullPointerException names the first absent id. Instances
 * built by bind never hold null fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class ItemProfileInfoDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatButton btnBottom;

  public final AppCompatButton btnTop;

  public final TextView description;

  public final AppCompatImageView icClose;

  public final MaterialCardView mcPic;

  public final AppCompatImageView pic;

  public final TextView titleDescription;

  /**
   * Public, so a caller can also build an instance directly; the constructor checks nothing and
   * stores whatever it receives.
   */
  public ItemProfileInfoDialogBinding(FrameLayout rootView, AppCompatButton btnBottom,
      AppCompatButton btnTop, TextView description, AppCompatImageView icClose,
      MaterialCardView mcPic, AppCompatImageView pic, TextView titleDescription) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.description = description;
    this.icClose = icClose;
    this.mcPic = mcPic;
    this.pic = pic;
    this.titleDescription = titleDescription;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemProfileInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters for the root even though attachToRoot is false; attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.item_profile_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileInfoDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnBottom;
      AppCompatButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnTop;
      AppCompatButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icClose;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.mcPic;
      MaterialCardView mcPic = ViewBindings.findChildViewById(rootView, id);
      if (mcPic == null) {
        break missingId;
      }

      id = R.id.pic;
      AppCompatImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. btnBottom and btnTop share a type, as do
      // icClose and pic, so a swap would still compile and bind the wrong views.
      return new ItemProfileInfoDialogBinding((FrameLayout) rootView, btnBottom, btnTop,
          description, icClose, mcPic, pic, titleDescription);
    }
    // If getResourceName cannot resolve id, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
