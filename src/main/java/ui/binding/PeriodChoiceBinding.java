/*
 * Binds a ConstraintLayout-rooted layout that offers two radio options, each with title and
 * subtitle text, plus an icon and two included sub-views. bind looks up each child below the root
 * in order. For nowWarning and separator it finds a plain View and wraps it with
 * PlainViewBinding.bind, so those fields hold nested bindings. The first child not found ends the
 * process with a NullPointerException naming its id, and the root is cast to ConstraintLayout only
 * when the binding is built.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class PeriodChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView nowIcon;

  /**
   * Holds a nested binding for the warning under the "now" option.
   */
  @NonNull
  public final PlainViewBinding nowWarning;

  @NonNull
  public final RadioButton rbAfterCurrentPeriod;

  @NonNull
  public final RadioButton rbNow;

  /**
   * Like nowWarning, a nested PlainViewBinding built from the view with id separator rather than
   * the view itself.
   */
  @NonNull
  public final PlainViewBinding separator;

  @NonNull
  public final TextView tvAfterCurrentSubtitle;

  @NonNull
  public final TextView tvAfterCurrentTitle;

  @NonNull
  public final TextView tvNowSubtitle;

  @NonNull
  public final TextView tvNowTitle;

  /**
   * Takes nested bindings that were already built; constructing one directly skips every lookup
   * and null check that bind performs.
   */
  public PeriodChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView nowIcon,
      @NonNull PlainViewBinding nowWarning, @NonNull RadioButton rbAfterCurrentPeriod, @NonNull RadioButton rbNow,
      @NonNull PlainViewBinding separator, @NonNull TextView tvAfterCurrentSubtitle,
      @NonNull TextView tvAfterCurrentTitle, @NonNull TextView tvNowSubtitle,
      @NonNull TextView tvNowTitle) {
    this.rootView = rootView;
    this.nowIcon = nowIcon;
    this.nowWarning = nowWarning;
    this.rbAfterCurrentPeriod = rbAfterCurrentPeriod;
    this.rbNow = rbNow;
    this.separator = separator;
    this.tvAfterCurrentSubtitle = tvAfterCurrentSubtitle;
    this.tvAfterCurrentTitle = tvAfterCurrentTitle;
    this.tvNowSubtitle = tvNowSubtitle;
    this.tvNowTitle = tvNowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodChoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.nowIcon;
      ImageView nowIcon = ViewBindings.findChildViewById(rootView, id);
      if (nowIcon == null) {
        break missingId;
      }

      id = R.id.nowWarning;
      // Found as a plain View because only PlainViewBinding needs its type; the null check must
      // come before wrapping so PlainViewBinding.bind never sees null.
      View nowWarning = ViewBindings.findChildViewById(rootView, id);
      if (nowWarning == null) {
        break missingId;
      }
      // Anything thrown by this nested bind escapes here, before rbAfterCurrentPeriod and the
      // remaining children are looked up.
      PlainViewBinding binding_nowWarning = PlainViewBinding.bind(nowWarning);

      id = R.id.rbAfterCurrentPeriod;
      RadioButton rbAfterCurrentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rbAfterCurrentPeriod == null) {
        break missingId;
      }

      id = R.id.rbNow;
      RadioButton rbNow = ViewBindings.findChildViewById(rootView, id);
      if (rbNow == null) {
        break missingId;
      }

      id = R.id.separator;
      // Same two steps as nowWarning: find the view, check it for null, then wrap it.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      PlainViewBinding binding_separator = PlainViewBinding.bind(separator);

      id = R.id.tvAfterCurrentSubtitle;
      TextView tvAfterCurrentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterCurrentSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAfterCurrentTitle;
      TextView tvAfterCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterCurrentTitle == null) {
        break missingId;
      }

      id = R.id.tvNowSubtitle;
      TextView tvNowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNowTitle;
      TextView tvNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only now, after all nine lookups and both nested binds, so
      // a root of the wrong type fails last.
      return new PeriodChoiceBinding((ConstraintLayout) rootView, nowIcon, binding_nowWarning,
          rbAfterCurrentPeriod, rbNow,
          binding_separator, tvAfterCurrentSubtitle, tvAfterCurrentTitle, tvNowSubtitle,
          tvNowTitle);
    }
    // id names the failed lookup, so a missing rbNow produces a message ending in id/rbNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
