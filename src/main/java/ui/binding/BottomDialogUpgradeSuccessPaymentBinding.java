/*
 * Holds typed references to the views of the bottom_dialog_upgrade_success_payment layout, whose
 * root is a NestedScrollView. inflate creates the tree and passes it to bind. bind looks up two
 * buttons, the close image, the handle, the icon container, the image and two texts by id in field
 * order. It throws a NullPointerException naming the first one absent, and otherwise returns an
 * instance holding them.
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
import androidx.core.widget.NestedScrollView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomDialogUpgradeSuccessPaymentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBottom;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnTop;

  /**
   * Not a child: bind stores the cast root here too, so scrollView and rootView are the same
   * object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout handle;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  public BottomDialogUpgradeSuccessPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBottom, @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatButton btnTop, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout handle, @NonNull ConstraintLayout iconContainer,
      @NonNull AppCompatImageView iv, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnClose = btnClose;
    this.btnTop = btnTop;
    this.scrollView = scrollView;
    this.handle = handle;
    this.iconContainer = iconContainer;
    this.iv = iv;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogUpgradeSuccessPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not parent; the parent still
    // supplies layout params, and attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.bottom_dialog_upgrade_success_payment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogUpgradeSuccessPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if btnBottom and btnClose exist but btnTop does not, the block is left with
      // id equal to R.id.btnTop and none of the later lookups run.
      id = R.id.btnBottom;
      AppCompatButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTop;
      AppCompatButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it needs no lookup and cannot be missing; the cast
      // throws ClassCastException if the root is another type.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.handle;
      FrameLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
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

      // Reached only when all eight lookups found a view.
      return new BottomDialogUpgradeSuccessPaymentBinding((NestedScrollView) rootView, btnBottom,
          btnClose, btnTop, scrollView, handle, iconContainer, iv, tvDetail, tvTitle);
    }
    // Reached only by a break; resolving the id to its name makes the exception message identify
    // which view is absent.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
