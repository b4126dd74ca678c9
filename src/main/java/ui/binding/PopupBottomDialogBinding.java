/*
 * Wraps the views of a bottom popup layout whose root is a NestedScrollView. inflate builds the
 * tree, and bind finds the button, the image and three text views by id, throwing a
 * NullPointerException that names the first one absent. rootPopup is the root itself rather than a
 * child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class PopupBottomDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnApply;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final NestedScrollView rootPopup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  public PopupBottomDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnApply, @NonNull NestedScrollView rootPopup,
      @NonNull ImageView imageView, @NonNull TextView tvSubtitle, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rootPopup = rootPopup;
    this.imageView = imageView;
    this.tvSubtitle = tvSubtitle;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout's root, which bind needs. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // The cast comes after the btnApply check, so a root missing btnApply is reported as a
      // missing view before its type is checked. Otherwise a root that is not a NestedScrollView
      // fails here with ClassCastException.
      NestedScrollView rootPopup = (NestedScrollView) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // rootView is cast again for the rootView field, so both root fields end up referencing the
      // same object.
      return new PopupBottomDialogBinding((NestedScrollView) rootView, btnApply, rootPopup,
          imageView, tvSubtitle, tvText, tvTitle);
    }
    // id still holds the last value assigned before the break. For example, if tvSubtitle was
    // found but tvText was not, it is R.id.tvText, and the message ends with that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
