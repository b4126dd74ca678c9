/*
 * Binds the six text views of the trial description layout under a LinearLayout root, either
 * through inflate with a parent or through bind on an existing tree. bind resolves the views in
 * order and throws NullPointerException naming the first id it cannot find. The root field and the
 * constructor are public, so a binding can also be assembled from views the caller already holds,
 * with none of bind's lookups or checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.trial_description, the trial steps of TrialDescriptionView.
 */
public final class TrialDescriptionBinding implements ViewBinding {
  /**
   * Public and final, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView autoPaymentMessage;

  /**
   * Public, and it stores the arguments as given with no null or type check.
   */
  public TrialDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView subtitle3,
      @NonNull TextView subtitle, @NonNull TextView autoPaymentMessage) {
    this.rootView = rootView;
    this.subtitle1 = subtitle1;
    this.title2 = title2;
    this.title3 = title3;
    this.subtitle3 = subtitle3;
    this.subtitle = subtitle;
    this.autoPaymentMessage = autoPaymentMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form, and it has no overload without a parent. The root is added to
   * parent only when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static TrialDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trial_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands on the throw with id set to that lookup's id. For example, if
    // title3 is missing, then subtitle3, subtitle and autoPaymentMessage are never searched.
    missingId: {
      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.autoPaymentMessage;
      TextView autoPaymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentMessage == null) {
        break missingId;
      }

      return new TrialDescriptionBinding((LinearLayout) rootView, subtitle1, title2, title3,
          subtitle3, subtitle, autoPaymentMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
