/*
 * Gives typed, final references to the views of the bottom_dialog_share_geo layout, whose root is
 * a NestedScrollView. inflate creates the view tree and hands it to bind, which resolves each of
 * the six child views by ID and builds the binding only when all are present, otherwise throwing
 * with the name of the first one missing.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class BottomDialogShareGeoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final AppCompatButton btnTop;

  /**
   * Refers to the same object as rootView, since bind fills both from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final NestedScrollView dialogScrollView;

  @NonNull
  public final FrameLayout handle;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  public BottomDialogShareGeoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBottom, @NonNull AppCompatButton btnTop,
      @NonNull NestedScrollView dialogScrollView, @NonNull FrameLayout handle,
      @NonNull AppCompatImageView iv, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.dialogScrollView = dialogScrollView;
    this.handle = handle;
    this.iv = iv;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false so the parent only supplies layout params, then
   * adds the root by hand; when attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static BottomDialogShareGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_share_geo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogShareGeoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block knows which view was absent; for example, a missing
    // btnTop leaves id at R.id.btnTop.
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

      // The root is cast rather than looked up, so a root of any other type fails here with a
      // ClassCastException.
      NestedScrollView dialogScrollView = (NestedScrollView) rootView;

      id = R.id.handle;
      FrameLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomDialogShareGeoBinding((NestedScrollView) rootView, btnBottom, btnTop,
          dialogScrollView, handle, iv, tvDetail, tvTitle);
    }
    // getResourceName yields the package:type/entry form of the ID, which goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
