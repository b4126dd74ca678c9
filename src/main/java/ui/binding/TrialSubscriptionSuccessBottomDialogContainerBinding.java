/*
 * Gives typed access to the trial-activated sheet layout: an AppCompatButton and three TextViews
 * below a LinearLayout root. inflate, with or without a parent, inflates the layout and passes its
 * root to bind. bind looks the four ids up in order and throws NullPointerException for the first
 * one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.trial_subscription_success_bottom_dialog_container, the trial-activated sheet.
 */
public final class TrialSubscriptionSuccessBottomDialogContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChooseSchedule;

  @NonNull
  public final TextView tvCreditsCount;

  @NonNull
  public final TextView tvCreditsText;

  @NonNull
  public final TextView tvPeriod;

  private TrialSubscriptionSuccessBottomDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChooseSchedule,
      @NonNull TextView tvCreditsCount,
      @NonNull TextView tvCreditsText,
      @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.btnChooseSchedule = btnChooseSchedule;
    this.tvCreditsCount = tvCreditsCount;
    this.tvCreditsText = tvCreditsText;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialSubscriptionSuccessBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialSubscriptionSuccessBottomDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a parent, since the root is added to it explicitly after
    // inflating.
    View root = inflater.inflate(R.layout.trial_subscription_success_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialSubscriptionSuccessBottomDialogContainerBinding bind(@NonNull View rootView) {
    int id;
    // Every break skips the return, and id then names the lookup that failed. For example, when
    // only tvCreditsText is absent the message names id/tvCreditsText and tvPeriod is not
    // searched.
    missingId: {
      id = R.id.btnChooseSchedule;
      // Resolved first, and a view under this id that is not an AppCompatButton throws
      // ClassCastException on assignment.
      AppCompatButton btnChooseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseSchedule == null) {
        break missingId;
      }

      id = R.id.tvCreditsCount;
      TextView tvCreditsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsCount == null) {
        break missingId;
      }

      id = R.id.tvCreditsText;
      TextView tvCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsText == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // The binding is built only after all four views were found, and the LinearLayout cast of
      // the root comes last.
      return new TrialSubscriptionSuccessBottomDialogContainerBinding((LinearLayout) rootView, btnChooseSchedule, tvCreditsCount, tvCreditsText, tvPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
