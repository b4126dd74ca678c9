/*
 * Holds typed references to the button, the QR image, its container and the code text of the
 * class_code_dialog layout, so callers reach them without their own id lookups. inflate builds the
 * layout and hands the root to bind. bind finds each child by id and either returns a binding with
 * all four children set or throws, naming the first one that is absent.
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

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClassCodeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final TextView tvBookCode;

  public ClassCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatImageView ivQr, @NonNull LinearLayout qrLayout,
      @NonNull TextView tvBookCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivQr = ivQr;
    this.qrLayout = qrLayout;
    this.tvBookCode = tvBookCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent,
    // which is the view bind needs. A non-null parent still gives the root layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.class_code_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassCodeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names exactly the view that was not
      // found; e.g. if btnOk and ivQr exist but qrLayout does not, the message names qrLayout.
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.qrLayout;
      LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.tvBookCode;
      TextView tvBookCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCode == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-id message.
      return new ClassCodeDialogBinding((LinearLayout) rootView, btnOk, ivQr, qrLayout, tvBookCode);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
