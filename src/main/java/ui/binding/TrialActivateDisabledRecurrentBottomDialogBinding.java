/*
 * Gives typed access to the eight views of the trial bottom-sheet layout under a LinearLayout
 * root: text views, two AppCompatButtons, a MaterialCardView and a close ImageView. Both inflate
 * methods funnel into bind, which resolves the ids in declaration order. On the first absent id it
 * throws NullPointerException carrying that id's resource name. A returned binding therefore has
 * every field non-null, matching the annotations.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.trial_activate_disabled_recurrent_bottom_dialog, the trial sheet shown while auto-renewal is off.
 */
public final class TrialActivateDisabledRecurrentBottomDialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot, and typed as LinearLayout because bind casts the inflated root
   * to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatButton btnActivate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final MaterialCardView cardTrialInfo;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ImageView btnClose;

  private TrialActivateDisabledRecurrentBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull AppCompatButton btnActivate,
      @NonNull TextView tvDescription,
      @NonNull TextView tvCredits,
      @NonNull TextView tvCost,
      @NonNull MaterialCardView cardTrialInfo,
      @NonNull AppCompatButton btnApply,
      @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnActivate = btnActivate;
    this.tvDescription = tvDescription;
    this.tvCredits = tvCredits;
    this.tvCost = tvCost;
    this.cardTrialInfo = cardTrialInfo;
    this.btnApply = btnApply;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialActivateDisabledRecurrentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialActivateDisabledRecurrentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here, because attachment happens in the next
    // step. attachToParent true with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.trial_activate_disabled_recurrent_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialActivateDisabledRecurrentBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the first missing view.
    // With btnActivate absent, the six later ids are never searched.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btnActivate;
      // The lookup result is cast to AppCompatButton on assignment, so a plain view under this id
      // raises ClassCastException instead of the missing-view error.
      AppCompatButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.cardTrialInfo;
      MaterialCardView cardTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTrialInfo == null) {
        break missingId;
      }

      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This is reached only when all eight lookups found a view, and the LinearLayout cast of the
      // root happens last.
      return new TrialActivateDisabledRecurrentBottomDialogBinding((LinearLayout) rootView, tvTitle, btnActivate, tvDescription, tvCredits, tvCost, cardTrialInfo, btnApply, btnClose);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
