/*
 * Wraps an already created country-and-phone input view tree. bind takes a LinearLayout root and
 * finds five views by id: the flag image, the country chooser row, the edit container, the phone
 * edit field and the current-country label. It returns them in one binding. There is no inflate
 * here, so the caller must supply a view whose layout carries all five ids.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryPhoneInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final LinearLayout chooseCountryLayout;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final AppCompatEditText phoneNumberEdit;

  @NonNull
  public final TextView currentCountryText;

  public CountryPhoneInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagImage,
      @NonNull LinearLayout chooseCountryLayout, @NonNull LinearLayout editContainer,
      @NonNull AppCompatEditText phoneNumberEdit, @NonNull TextView currentCountryText) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.chooseCountryLayout = chooseCountryLayout;
    this.editContainer = editContainer;
    this.phoneNumberEdit = phoneNumberEdit;
    this.currentCountryText = currentCountryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPhoneInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first one that returns null ends the block; for
    // example, if both the flag and the phone field are missing, the message names only the flag's
    // id.
    missingId: {
      id = R.id.ivFlag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.llChooseCountry;
      LinearLayout chooseCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCountryLayout == null) {
        break missingId;
      }

      id = R.id.llEditContainer;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdit;
      // The view with this id must be an AppCompatEditText or a subclass, otherwise the typed
      // lookup fails with ClassCastException instead of the missing-id message.
      AppCompatEditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.tvCurrentCountry;
      TextView currentCountryText = ViewBindings.findChildViewById(rootView, id);
      if (currentCountryText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must itself be a LinearLayout, while the
      // five children must be its descendants.
      return new CountryPhoneInputBinding((LinearLayout) rootView, flagImage, chooseCountryLayout,
          editContainer, phoneNumberEdit, currentCountryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
