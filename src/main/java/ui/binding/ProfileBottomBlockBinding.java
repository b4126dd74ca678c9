/*
 * Binds the profile screen's bottom block, a ConstraintLayout holding the app version text, an
 * update button, a new-version text, two LinearLayout groups and three FrameLayouts. inflate
 * builds item_profile_bottom_block without attaching it, adds it to parent when asked and returns
 * bind's result. bind looks up all eight children by id in a fixed order. No field here aliases
 * the root, so every field except rootView comes from a search. A missing child aborts with a
 * NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBottomBlockBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; bind casts the given view to it only after all lookups succeed.
   */
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull TextView appVersion;

  public final @NonNull AppCompatButton btnUpdate;

  public final @NonNull FrameLayout instagram;

  public final @NonNull LinearLayout llSocial;

  public final @NonNull LinearLayout llVersionInfo;

  public final @NonNull TextView newVersion;

  public final @NonNull FrameLayout tg;

  public final @NonNull FrameLayout vk;

  public ProfileBottomBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersion, @NonNull AppCompatButton btnUpdate,
      @NonNull FrameLayout instagram, @NonNull LinearLayout llSocial,
      @NonNull LinearLayout llVersionInfo, @NonNull TextView newVersion, @NonNull FrameLayout tg,
      @NonNull FrameLayout vk) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.btnUpdate = btnUpdate;
    this.instagram = instagram;
    this.llSocial = llSocial;
    this.llVersionInfo = llVersionInfo;
    this.newVersion = newVersion;
    this.tg = tg;
    this.vk = vk;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ProfileBottomBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params suited to parent without attaching; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_bottom_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ProfileBottomBlockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in this order: appVersion, btnUpdate, instagram, llSocial, llVersionInfo,
    // newVersion, tg, vk. The first null one is the one reported, even if later ones are missing
    // too.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.instagram;
      FrameLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.llSocial;
      LinearLayout llSocial = ViewBindings.findChildViewById(rootView, id);
      if (llSocial == null) {
        break missingId;
      }

      id = R.id.llVersionInfo;
      LinearLayout llVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVersionInfo == null) {
        break missingId;
      }

      id = R.id.newVersion;
      TextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.tg;
      FrameLayout tg = ViewBindings.findChildViewById(rootView, id);
      if (tg == null) {
        break missingId;
      }

      id = R.id.vk;
      FrameLayout vk = ViewBindings.findChildViewById(rootView, id);
      if (vk == null) {
        break missingId;
      }

      // The cast waits until here, so a wrong root type only surfaces after all children were
      // found.
      return new ProfileBottomBlockBinding((ConstraintLayout) rootView, appVersion, btnUpdate,
          instagram, llSocial, llVersionInfo, newVersion, tg, vk);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
