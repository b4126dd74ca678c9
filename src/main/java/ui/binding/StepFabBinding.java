/*
 * Gives typed access to a step's floating action button, its number text and its label inside a
 * ConstraintLayout root. Only bind is offered, so the view must already be inflated. bind checks
 * fab, tvStepNum and tvText in that order and stops at the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepFabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final TextView tvText;

  public StepFabBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull TextView tvStepNum, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.fab = fab;
    this.tvStepNum = tvStepNum;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepFabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still identifies the failed
      // lookup. For example, with fab present and tvStepNum absent, the message names tvStepNum
      // even if tvText is also absent.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.tvStepNum;
      TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three children are found, so a wrong root
      // type surfaces here as ClassCastException.
      return new StepFabBinding((ConstraintLayout) rootView, fab, tvStepNum, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
