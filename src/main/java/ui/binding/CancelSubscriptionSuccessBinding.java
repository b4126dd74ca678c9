/*
 * Holds typed references to the title, the subtitle and the two buttons of the cancel-subscription
 * success bottom dialog. inflate creates the view tree from that layout and passes the root to
 * bind. bind looks up btnCreateSub, btnOk, tvSubtitle and tvTitle in that order and builds the
 * object only when all four are present. Otherwise it throws for the first id that is absent.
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

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelSubscriptionSuccessBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton createSubButton;

  public final AppCompatButton okButton;

  public final TextView subtitleText;

  public final TextView titleText;

  public CancelSubscriptionSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton createSubButton, @NonNull AppCompatButton okButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.createSubButton = createSubButton;
    this.okButton = okButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only resolves layout parameters here. The root is attached below
    // only if attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.cancel_subscription_success_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelSubscriptionSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.btnCreateSub;
      AppCompatButton createSubButton = ViewBindings.findChildViewById(rootView, id);
      if (createSubButton == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException instead of the missing-view error.
      return new CancelSubscriptionSuccessBinding((LinearLayout) rootView, createSubButton,
          okButton, subtitleText, titleText);
    }
    // If both buttons are present but tvSubtitle is missing, id still holds R.id.tvSubtitle here.
    // The message then ends with its full resource name in package:id/tvSubtitle form, and tvTitle
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
