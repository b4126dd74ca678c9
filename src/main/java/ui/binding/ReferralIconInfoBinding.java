/*
 * Provides typed access to the views of the bottom_sheet_referral_icon_info layout, whose
 * CoordinatorLayout root holds a button, a LinearLayout and two text views. inflate builds the
 * view tree, adds it to the given parent when asked, and delegates to bind. bind resolves each
 * child by id and fails fast on the first one missing.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.dalsania.privafen.R;

public final class ReferralIconInfoBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Filled from the view with id btnGetIcon; the field name differs from the id.
     */
    @NonNull
    public final AppCompatButton getIconButton;

    @NonNull
    public final LinearLayout promocodeBottomSheet;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
  public final TextView tvTitle;

  public ReferralIconInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton getIconButton, @NonNull LinearLayout promocodeBottomSheet,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.getIconButton = getIconButton;
    this.promocodeBottomSheet = promocodeBottomSheet;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView below throw, so callers passing no
    // parent must pass false.
    View root = inflater.inflate(R.layout.bottom_sheet_referral_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralIconInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnGetIcon;
      AppCompatButton getIconButton = ViewBindings.findChildViewById(rootView, id);
      if (getIconButton == null) {
        break missingId;
      }

      id = R.id.promocodeBottomSheet;
      LinearLayout promocodeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (promocodeBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up as ClassCastException only after
      // all four children have been found.
      return new ReferralIconInfoBinding((CoordinatorLayout) rootView, getIconButton,
          promocodeBottomSheet, tvSubtitle, tvTitle);
    }
    // id holds whichever of btnGetIcon, promocodeBottomSheet, tvSubtitle or tvTitle failed first.
    // getResourceName expands it to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
