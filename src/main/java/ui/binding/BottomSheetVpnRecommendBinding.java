/*
 * Holds typed references to the views of the VPN recommendation bottom sheet and builds them from
 * either a fresh inflation or an existing view tree. inflate only creates the hierarchy and passes
 * it to bind. bind looks up each required child by id, stops at the first one it cannot find, and
 * throws with that id's resource name; otherwise it returns one instance with every field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetVpnRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Not a separate child view: bind fills it with the root view itself, so it is the same object
   * as rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivVpn;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  public BottomSheetVpnRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull LinearLayout containerLayout,
      @NonNull AppCompatImageView ivError, @NonNull AppCompatImageView ivVpn,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.containerLayout = containerLayout;
    this.ivError = ivError;
    this.ivVpn = ivVpn;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVpnRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from parent
    // without adding the view; the add happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_vpn_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVpnRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; for example, a tree holding btnOk, ivError and ivVpn but no tvDetail breaks at
    // tvDetail, and the message names it.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // This cast runs only after btnOk is found, so a missing btnOk is reported before a root
      // that is not a LinearLayout could raise ClassCastException here.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivVpn;
      AppCompatImageView ivVpn = ViewBindings.findChildViewById(rootView, id);
      if (ivVpn == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetVpnRecommendBinding((LinearLayout) rootView, btnOk, containerLayout,
          ivError, ivVpn, tvDetail, tvTitle);
    }
    // Reached only through a break; turns the numeric id into its resource name so the exception
    // text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
