/*
 * Binds an existing view tree with a ConstraintLayout root to six typed children: two image views,
 * a MaterialCardView and three TextViews. Only bind is provided, so the caller inflates or
 * otherwise obtains the root and passes it in. bind looks the children up in a fixed order and
 * either returns the holder or throws a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class TitledTooltipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MaterialCardView mcTooltip;

  @NonNull
  public final TextView tooltipAction;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are. bind is the path that checks each one exists before
   * calling this.
   */
  public TitledTooltipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icClose,
      @NonNull AppCompatImageView ivArrow, @NonNull MaterialCardView mcTooltip,
      @NonNull TextView tooltipAction, @NonNull TextView tooltipText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.ivArrow = ivArrow;
    this.mcTooltip = mcTooltip;
    this.tooltipAction = tooltipAction;
    this.tooltipText = tooltipText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledTooltipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The first null stops the lookups. For example, if icClose, ivArrow and mcTooltip resolve but
    // tooltipAction does not, id is R.id.tooltipAction at the break, and the tooltipText and
    // tvTitle lookups never run.
    missingId: {
      id = R.id.icClose;
      // The generic result is cast to AppCompatImageView on assignment. A view with this id of
      // another class throws ClassCastException instead of reaching the null check.
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.mcTooltip;
      MaterialCardView mcTooltip = ViewBindings.findChildViewById(rootView, id);
      if (mcTooltip == null) {
        break missingId;
      }

      id = R.id.tooltipAction;
      TextView tooltipAction = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAction == null) {
        break missingId;
      }

      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all six children were found.
      return new TitledTooltipBinding((ConstraintLayout) rootView, icClose, ivArrow, mcTooltip,
          tooltipAction, tooltipText, tvTitle);
    }
    // The last id tried is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
