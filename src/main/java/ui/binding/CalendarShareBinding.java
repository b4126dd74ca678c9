/*
 * Binds the three views of the calendar share dialog layout to typed fields, so callers reach them
 * without doing their own lookups. inflate builds the view tree from the layout and passes its
 * root to bind. bind finds btnBack, layoutCalendar and layoutShare in that order and throws a
 * NullPointerException naming the first id it cannot find. The resulting object holds only these
 * view references and keeps no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarShareBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton backButton;

  public final LinearLayout calendarLayout;

  public final LinearLayout shareLayout;

  /**
   * Stores the given views exactly as passed, with no lookup or check, so bind is the usual way to
   * get a fully populated instance.
   */
  public CalendarShareBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton backButton,
      @NonNull LinearLayout calendarLayout, @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.calendarLayout = calendarLayout;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view, which leaves
    // attaching to the flag below. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_calendar_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layoutCalendar;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type ends in a
      // ClassCastException instead of the missing-view error.
      return new CalendarShareBinding((LinearLayout) rootView, backButton, calendarLayout,
          shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
