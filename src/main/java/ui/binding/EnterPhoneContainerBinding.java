/*
 * Holds the views of the phone entry block: the country picker with its flag and dial code, the
 * choose-country row and the editable number field. The private constructor makes bind the only
 * way to create an instance; inflate builds the tree from enter_phone_container and then calls
 * bind. bind checks five children in turn and throws naming the first absent one, so every field
 * of a returned binding is set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binding for enter_phone_container: the country picker with its flag and code, and the phone number field.
 */
public final class EnterPhoneContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryPicker;

  @NonNull
  public final ImageView ivFlag;

  /**
   * Found separately from countryPicker; bind does not check how the two rows nest.
   */
  @NonNull
  public final LinearLayout llChooseCountry;

  /**
   * The view under this id must be an AppCompatEditText or a subclass; a plain EditText makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText phoneNumberEdit;

  @NonNull
  public final TextView tvPhoneCode;

  private EnterPhoneContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countryPicker, @NonNull ImageView ivFlag, @NonNull LinearLayout llChooseCountry, @NonNull AppCompatEditText phoneNumberEdit, @NonNull TextView tvPhoneCode) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.ivFlag = ivFlag;
    this.llChooseCountry = llChooseCountry;
    this.phoneNumberEdit = phoneNumberEdit;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPhoneContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_ attributes are not applied until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPhoneContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attachToParent true needs it non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.enter_phone_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPhoneContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // E.g. with ivFlag absent, id holds R.id.ivFlag at the break, and llChooseCountry,
    // phoneNumberEdit and tvPhoneCode are not searched.
    missingId: {
      id = R.id.countryPicker;
      LinearLayout countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.llChooseCountry;
      LinearLayout llChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (llChooseCountry == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdit;
      AppCompatEditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      // The cast requires the block's outer element to be a LinearLayout.
      return new EnterPhoneContainerBinding((LinearLayout) rootView, countryPicker, ivFlag, llChooseCountry, phoneNumberEdit, tvPhoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
