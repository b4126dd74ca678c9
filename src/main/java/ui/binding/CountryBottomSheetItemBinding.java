/*
 * Wraps one row of the country bottom sheet, holding the flag image, the selection marker and the
 * name text. inflate creates the row from its layout and hands it to bind. bind checks the three
 * child ids and throws on the first one that is missing.
 */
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

public final class CountryBottomSheetItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivSelected;

  /**
   * This is the same object as rootView, exposed under a second name; no child lookup fills it.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView tvName;

  public CountryBottomSheetItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFlag,
      @NonNull ImageView ivSelected, @NonNull FrameLayout frame, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivSelected = ivSelected;
    this.frame = frame;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryBottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the return and falls through to the throw.
    missingId: {
      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the ivSelected id. Only the tvName lookup that
      // follows can move the failure path on. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and frame receive the same root object.
      return new CountryBottomSheetItemBinding((FrameLayout) rootView, ivFlag, ivSelected, frame,
          tvName);
    }
    // The message names the first missing id, for example package:id/tvName when only the name
    // text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
