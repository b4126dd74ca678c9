/*
 * Binds the view_time_range layout, whose root is a LinearLayout, to six typed child fields, among
 * them a RangeSlider. inflate inflates without attaching, adds the root to the parent only when
 * asked, then calls bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.RangeSlider;

import ru.dalsania.privafen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTimeRangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardFrom;

  @NonNull
  public final MaterialCardView cardTo;

  @NonNull
  public final TextView endClassTime;

  @NonNull
  public final RelativeLayout hoursView;

  @NonNull
  public final TextView startClassTime;

  /**
   * Held as a RangeSlider, so bind needs the view with id timeBar to be that type.
   */
  @NonNull
  public final RangeSlider timeBar;

  /**
   * Only stores references; bind calls it once all six children have been found.
   */
  public ViewTimeRangeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardFrom,
      @NonNull MaterialCardView cardTo, @NonNull TextView endClassTime,
      @NonNull RelativeLayout hoursView, @NonNull TextView startClassTime,
      @NonNull RangeSlider timeBar) {
    this.rootView = rootView;
    this.cardFrom = cardFrom;
    this.cardTo = cardTo;
    this.endClassTime = endClassTime;
    this.hoursView = hoursView;
    this.startClassTime = startClassTime;
    this.timeBar = timeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent;
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.view_time_range, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeRangeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the error message names the view that
    // was missing.
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view; later ones are not
      // checked.
      id = R.id.cardFrom;
      MaterialCardView cardFrom = ViewBindings.findChildViewById(rootView, id);
      if (cardFrom == null) {
        break missingId;
      }

      id = R.id.cardTo;
      MaterialCardView cardTo = ViewBindings.findChildViewById(rootView, id);
      if (cardTo == null) {
        break missingId;
      }

      id = R.id.endClassTime;
      TextView endClassTime = ViewBindings.findChildViewById(rootView, id);
      if (endClassTime == null) {
        break missingId;
      }

      id = R.id.hoursView;
      RelativeLayout hoursView = ViewBindings.findChildViewById(rootView, id);
      if (hoursView == null) {
        break missingId;
      }

      id = R.id.startClassTime;
      TextView startClassTime = ViewBindings.findChildViewById(rootView, id);
      if (startClassTime == null) {
        break missingId;
      }

      id = R.id.timeBar;
      RangeSlider timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewTimeRangeBinding((LinearLayout) rootView, cardFrom, cardTo, endClassTime,
          hoursView, startClassTime, timeBar);
    }
    // Converts the id to its resource name, so a missing timeBar yields a message ending in
    // id/timeBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
