/*
 * Binds a LinearLayout-rooted layout, giving typed access to a LinearLayout child btnDonate and a
 * TextView tvDonateHint. bind checks both children and returns them together with the root layout,
 * which it exposes under two fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewSentDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDonate;

  /**
   * Same object as rootView. It is the cast root, not a looked-up child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDonateHint;

  public ReviewSentDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDonate,
      @NonNull LinearLayout root, @NonNull TextView tvDonateHint) {
    this.rootView = rootView;
    this.btnDonate = btnDonate;
    this.root = root;
    this.tvDonateHint = tvDonateHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.review_sended_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSentDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnDonate;
      LinearLayout btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      // Placed after the btnDonate check, so a missing btnDonate is reported before a wrong root
      // type can throw ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvDonateHint;
      TextView tvDonateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDonateHint == null) {
        break missingId;
      }

      // rootView is cast again here, so root and rootView hold the same reference.
      return new ReviewSentDialogBinding((LinearLayout) rootView, btnDonate, root, tvDonateHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
