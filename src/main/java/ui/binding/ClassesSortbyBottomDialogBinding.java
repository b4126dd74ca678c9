/*
 * Binds a layout with a LinearLayout root to typed, final fields for an apply button, a close
 * button, a card, a radio group, four radio buttons and two text views. inflate builds the layout
 * and passes its root to bind. bind looks up every required child in a fixed order, and the first
 * absent id ends in an exception that names it. Every field refers to a child of rootView; no
 * included layouts are wrapped.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class ClassesSortbyBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final FloatingActionButton btnCloseFilter;

  @NonNull
  public final MaterialCardView mcShareGeoInfo;

  /**
   * Bound separately from the four radio buttons below; bind does not check that the buttons sit
   * inside this group, only that each id exists under the root.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbCostAsc;

  @NonNull
  public final AppCompatRadioButton rbCostDesc;

  @NonNull
  public final AppCompatRadioButton rbDistance;

  @NonNull
  public final AppCompatRadioButton rbTime;

  @NonNull
  public final TextView tvLocationInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matches field order here, and it is also the order in which bind performs its
   * lookups.
   */
  public ClassesSortbyBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull FloatingActionButton btnCloseFilter,
      @NonNull MaterialCardView mcShareGeoInfo, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton rbCostAsc, @NonNull AppCompatRadioButton rbCostDesc,
      @NonNull AppCompatRadioButton rbDistance, @NonNull AppCompatRadioButton rbTime,
      @NonNull TextView tvLocationInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCloseFilter = btnCloseFilter;
    this.mcShareGeoInfo = mcShareGeoInfo;
    this.radioGroup = radioGroup;
    this.rbCostAsc = rbCostAsc;
    this.rbCostDesc = rbCostDesc;
    this.rbDistance = rbDistance;
    this.rbTime = rbTime;
    this.tvLocationInfo = tvLocationInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesSortbyBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.classes_sortby_bottom_dialog, parent, false);
    // With true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ClassesSortbyBottomDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in this fixed order and stop at the first null. Example: if btnApply,
    // btnCloseFilter and mcShareGeoInfo are found but radioGroup is not, id holds R.id.radioGroup
    // when the break runs, and the message names it.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCloseFilter;
      FloatingActionButton btnCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilter == null) {
        break missingId;
      }

      id = R.id.mcShareGeoInfo;
      MaterialCardView mcShareGeoInfo = ViewBindings.findChildViewById(rootView, id);
      if (mcShareGeoInfo == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbCostAsc;
      AppCompatRadioButton rbCostAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbCostAsc == null) {
        break missingId;
      }

      id = R.id.rbCostDesc;
      AppCompatRadioButton rbCostDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbCostDesc == null) {
        break missingId;
      }

      id = R.id.rbDistance;
      AppCompatRadioButton rbDistance = ViewBindings.findChildViewById(rootView, id);
      if (rbDistance == null) {
        break missingId;
      }

      id = R.id.rbTime;
      AppCompatRadioButton rbTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTime == null) {
        break missingId;
      }

      id = R.id.tvLocationInfo;
      TextView tvLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ClassesSortbyBottomDialogBinding((LinearLayout) rootView, btnApply,
          btnCloseFilter, mcShareGeoInfo, radioGroup, rbCostAsc, rbCostDesc, rbDistance, rbTime,
          tvLocationInfo, tvTitle);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
