/*
 * Gives typed access to a settings sheet layout with a LinearLayout root, a close icon, a freeze
 * row with its own label, and a payment history row. inflate creates the view tree and hands its
 * root to bind. bind resolves the four children in a fixed order and builds the instance only when
 * all of them are present, setting every final field exactly once.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.subscription_settings, the subscription settings sheet.
 */
public final class SubscriptionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFreeze;

  @NonNull
  public final TextView tvFreeze;

  @NonNull
  public final LinearLayout llPaymentHistory;

  private SubscriptionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull LinearLayout llFreeze,
      @NonNull TextView tvFreeze,
      @NonNull LinearLayout llPaymentHistory) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFreeze = llFreeze;
    this.tvFreeze = tvFreeze;
    this.llPaymentHistory = llPaymentHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns this layout's root rather than the
    // parent. The root is added by hand afterwards when attachToParent asks for it.
    View root = inflater.inflate(R.layout.subscription_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivClose, llFreeze, tvFreeze, llPaymentHistory. If llFreeze is
    // absent, for example, id is left at R.id.llFreeze, the later lookups are skipped, and the
    // error reports that name.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFreeze;
      LinearLayout llFreeze = ViewBindings.findChildViewById(rootView, id);
      if (llFreeze == null) {
        break missingId;
      }

      id = R.id.tvFreeze;
      TextView tvFreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeze == null) {
        break missingId;
      }

      id = R.id.llPaymentHistory;
      LinearLayout llPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentHistory == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SubscriptionSettingsBinding((LinearLayout) rootView, ivClose, llFreeze, tvFreeze, llPaymentHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
