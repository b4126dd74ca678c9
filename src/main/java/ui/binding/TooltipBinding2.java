/*
 * Binds an already inflated tooltip layout whose ConstraintLayout root holds one required text
 * view. Only bind is offered, so callers inflate the layout themselves and pass the root in.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalsania.privafen.R;

public final class TooltipBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tooltipText;

  public TooltipBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // The root is cast only after tooltipText is found, so a root of another type gives
      // ClassCastException rather than the missing-view exception.
      return new TooltipBinding2((ConstraintLayout) rootView, tooltipText);
    }
    // Reached only when tooltipText is absent, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
