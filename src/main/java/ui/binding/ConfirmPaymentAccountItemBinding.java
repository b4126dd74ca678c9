/*
 * Holds typed references to the views of layout item_confirm_payment_account: a radio button, two
 * text views and a separator view under a ConstraintLayout root. inflate creates the layout and
 * passes its root to bind. bind looks up the four children in order and returns only when it finds
 * all of them; otherwise it throws a NullPointerException that names the id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmPaymentAccountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id R.id.radioBtn, whose name does not match this field's name.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvAccountCredits;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final View viewSeparator;

  public ConfirmPaymentAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView tvAccountCredits,
      @NonNull TextView tvAccountName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvAccountCredits = tvAccountCredits;
    this.tvAccountName = tvAccountName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPaymentAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself; parent only supplies
    // layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_confirm_payment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPaymentAccountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.radioBtn;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvAccountCredits;
      TextView tvAccountCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCredits == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ConfirmPaymentAccountItemBinding((ConstraintLayout) rootView, radioButton,
          tvAccountCredits, tvAccountName, viewSeparator);
    }
    // Only reached through a break; id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
