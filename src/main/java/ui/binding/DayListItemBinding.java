package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/** The type Day list item binding. */
public final class DayListItemBinding implements ViewBinding {
  /**
   * Views of R.layout.day_list_item_new; rootView and dayContainer are the same FrameLayout.
   */
  @NonNull public final FrameLayout rootView;

  /** The Day container. */
  @NonNull public final FrameLayout dayContainer;

  /** The Day highlight. */
  @NonNull public final ImageView dayHighlight;

  /** The Day name. */
  @NonNull public final TextView dayName;

  /** The Day value. */
  @NonNull public final TextView dayValue;

  public DayListItemBinding(
          @NonNull FrameLayout rootView,
          @NonNull FrameLayout dayContainer,
          @NonNull ImageView dayHighlight,
          @NonNull TextView dayName,
          @NonNull TextView dayValue) {
    this.rootView = rootView;
    this.dayContainer = dayContainer;
    this.dayHighlight = dayHighlight;
    this.dayName = dayName;
    this.dayValue = dayValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate day list item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the day list item binding
   */
  @NonNull
  public static DayListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the layout root; the
    // root is attached by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.day_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind day list item binding.
   *
   * @param rootView the root view
   * @return the day list item binding
   */
  @NonNull
  public static DayListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the first missing view.
    int id;
    missingId: {
      // Taken from the root by cast, before any lookup, so it has no id check; a root that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout dayContainer = (FrameLayout) rootView;

      id = R.id.day_highlight;
      ImageView dayHighlight = ViewBindings.findChildViewById(rootView, id);
      if (dayHighlight == null) {
        break missingId;
      }

      id = R.id.day_name;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.day_value;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      return new DayListItemBinding((FrameLayout) rootView, dayContainer, dayHighlight, dayName,
              dayValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
