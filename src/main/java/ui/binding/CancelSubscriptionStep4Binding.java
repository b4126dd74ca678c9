/*
 * Gives typed access to the views of the fragment_cancel_subscription_step4 layout. inflate builds
 * the layout, adds it to the parent only when asked, and hands the tree to bind. bind looks up
 * five required children by id and wraps the progressBar child in its own ProgressBarBinding. It
 * returns an instance holding all of them, or throws a NullPointerException naming the first id it
 * cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;

import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelSubscriptionStep4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Holds the nested binding built from the included progressBar view, not the view itself, so
   * that layout's own views are reached through this object.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvDatePayment;

  public CancelSubscriptionStep4Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull AppCompatButton btnSave, @NonNull DatePicker datePicker,
      @NonNull ProgressBarBinding progressBar, @NonNull TextView tvDatePayment) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.datePicker = datePicker;
    this.progressBar = progressBar;
    this.tvDatePayment = tvDatePayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSubscriptionStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent supply layout params.
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_subscription_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelSubscriptionStep4Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves behind the id that failed. Lookups
    // run in field order: with btnCancel present and btnSave absent, the message names btnSave.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes, and any failure inside it
      // propagates from there rather than through the missing-id path.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvDatePayment;
      TextView tvDatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePayment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CancelSubscriptionStep4Binding((LinearLayout) rootView, btnCancel, btnSave,
          datePicker, binding_progressBar, tvDatePayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
