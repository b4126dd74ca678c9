/*
 * Binds the trial offer screen layout: a LinearLayout root holding a close ImageView, a
 * TrialDescriptionView and an AppCompatButton. Both inflate methods end in bind, which finds the
 * three views in order and throws NullPointerException with the resource name of the first missing
 * id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import ru.dalsania.privafen.ui.utils.view.TrialDescriptionView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.trial_subscription_screen, the trial offer screen.
 */
public final class TrialSubscriptionScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TrialDescriptionView trialInfo;

  @NonNull
  public final AppCompatButton btnOk;

  private TrialSubscriptionScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull TrialDescriptionView trialInfo,
      @NonNull AppCompatButton btnOk) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.trialInfo = trialInfo;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialSubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialSubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params here. Adding the root to it happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trial_subscription_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialSubscriptionScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id unchanged. So if trialInfo is missing, btnOk is
    // never looked up and the message names id/trialInfo.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.trialInfo;
      // The found view is cast to TrialDescriptionView on assignment, so any other view class
      // under this id raises ClassCastException.
      TrialDescriptionView trialInfo = ViewBindings.findChildViewById(rootView, id);
      if (trialInfo == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new TrialSubscriptionScreenBinding((LinearLayout) rootView, btnClose, trialInfo, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
