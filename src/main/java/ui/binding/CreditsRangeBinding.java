/*
 * Wraps the view_credits_range layout, whose root must be a LinearLayout, in a holder of its eight
 * required children: two cards, two EditTexts, a RelativeLayout, a RangeSlider and two TextViews.
 * inflate creates the tree and passes it to bind. bind looks each child up by id and either
 * returns a fully populated instance or throws NullPointerException naming the first id it could
 * not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.RangeSlider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/** The type Credits range binding. */
public final class CreditsRangeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull public final LinearLayout rootView;

  /** The Card from. */
  @NonNull public final MaterialCardView cardFrom;

  /** The Card to. */
  @NonNull public final MaterialCardView cardTo;

  /** The End value. */
  @NonNull public final EditText endValue;

  /** The Hours view. */
  @NonNull public final RelativeLayout hoursView;

  /** The Range bar. */
  @NonNull public final RangeSlider rangeBar;

  /** The Start value. */
  @NonNull public final EditText startValue;

  /** The Tv rubles from. */
  @NonNull public final TextView tvRublesFrom;

  /** The Tv rubles to. */
  @NonNull public final TextView tvRublesTo;

  public CreditsRangeBinding(
          @NonNull LinearLayout rootView,
          @NonNull MaterialCardView cardFrom,
          @NonNull MaterialCardView cardTo,
          @NonNull EditText endValue,
          @NonNull RelativeLayout hoursView,
          @NonNull RangeSlider rangeBar,
          @NonNull EditText startValue,
          @NonNull TextView tvRublesFrom,
          @NonNull TextView tvRublesTo) {
    this.rootView = rootView;
    this.cardFrom = cardFrom;
    this.cardTo = cardTo;
    this.endValue = endValue;
    this.hoursView = hoursView;
    this.rangeBar = rangeBar;
    this.startValue = startValue;
    this.tvRublesFrom = tvRublesFrom;
    this.tvRublesTo = tvRublesTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate credits range binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the credits range binding
   */
  @NonNull
  public static CreditsRangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; the next line attaches, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_credits_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind credits range binding.
   *
   * @param rootView the root view
   * @return the credits range binding
   */
  @NonNull
  public static CreditsRangeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a step breaks out it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.cardFrom;
      // findChildViewById searches below rootView, not the root itself, and returns null when no
      // view has the id. The result is cast to the declared type, so a view with the right id but
      // another class throws ClassCastException.
      MaterialCardView cardFrom = ViewBindings.findChildViewById(rootView, id);
      if (cardFrom == null) {
        break missingId;
      }

      id = R.id.cardTo;
      MaterialCardView cardTo = ViewBindings.findChildViewById(rootView, id);
      if (cardTo == null) {
        break missingId;
      }

      id = R.id.endValue;
      EditText endValue = ViewBindings.findChildViewById(rootView, id);
      if (endValue == null) {
        break missingId;
      }

      id = R.id.hoursView;
      RelativeLayout hoursView = ViewBindings.findChildViewById(rootView, id);
      if (hoursView == null) {
        break missingId;
      }

      id = R.id.rangeBar;
      RangeSlider rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.startValue;
      EditText startValue = ViewBindings.findChildViewById(rootView, id);
      if (startValue == null) {
        break missingId;
      }

      id = R.id.tvRublesFrom;
      TextView tvRublesFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvRublesFrom == null) {
        break missingId;
      }

      id = R.id.tvRublesTo;
      TextView tvRublesTo = ViewBindings.findChildViewById(rootView, id);
      if (tvRublesTo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast fails with ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new CreditsRangeBinding((LinearLayout) rootView, cardFrom, cardTo, endValue,
              hoursView, rangeBar, startValue, tvRublesFrom, tvRublesTo);
    }
    // Example: a layout without startValue gets past the first five lookups, breaks at the sixth,
    // and fails here with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
