/*
 * Binds the partner-offer bottom dialog: a NestedScrollView root with an apply button, a close
 * FloatingActionButton, two banner images, an offer TextView and three included step layouts.
 * inflate builds partner_offer_bottom_dialog detached and hands it to bind, adding it to the
 * parent first if asked. bind checks each view in turn. The three steps are found as plain Views
 * and each is passed to StepFabBinding.bind, so callers get nested bindings for them. The first
 * view not found ends the search with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartnerOfferBinding2 implements ViewBinding {
  public final @NonNull NestedScrollView rootView;

  public final @NonNull AppCompatButton btnApply;

  /**
   * Same object as rootView, set by a cast in bind rather than by a lookup.
   */
  public final @NonNull NestedScrollView scrollView;

  public final @NonNull FloatingActionButton fabClose;

  public final @NonNull ImageView ivBanner;

  public final @NonNull ImageView ivBannerLogo;

  /**
   * step1, step2 and step3 come from three separate includes with distinct ids, each wrapped in
   * its own StepFabBinding.
   */
  public final @NonNull StepFabBinding step1;

  public final @NonNull StepFabBinding step2;

  public final @NonNull StepFabBinding step3;

  public final @NonNull TextView tvOfferta;

  public PartnerOfferBinding2(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnApply, @NonNull NestedScrollView scrollView,
      @NonNull FloatingActionButton fabClose, @NonNull ImageView ivBanner,
      @NonNull ImageView ivBannerLogo, @NonNull StepFabBinding step1,
      @NonNull StepFabBinding step2, @NonNull StepFabBinding step3,
      @NonNull TextView tvOfferta) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.scrollView = scrollView;
    this.fabClose = fabClose;
    this.ivBanner = ivBanner;
    this.ivBannerLogo = ivBannerLogo;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.tvOfferta = tvOfferta;
  }

  @Override
  public @NonNull NestedScrollView getRoot() {
    return rootView;
  }

  public static @NonNull PartnerOfferBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.partner_offer_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull PartnerOfferBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with ClassCastException, before the
      // remaining lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivBannerLogo;
      ImageView ivBannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerLogo == null) {
        break missingId;
      }

      id = R.id.step1;
      // Each step is null-checked as a plain View, so this method can report R.id.step1 itself;
      // only then does the nested bind run on it.
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }
      StepFabBinding binding_step1 = StepFabBinding.bind(step1);

      id = R.id.step2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }
      StepFabBinding binding_step2 = StepFabBinding.bind(step2);

      id = R.id.step3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }
      StepFabBinding binding_step3 = StepFabBinding.bind(step3);

      id = R.id.tvOfferta;
      TextView tvOfferta = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferta == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the nested step bindings, not the raw
      // views, go to the constructor.
      return new PartnerOfferBinding2((NestedScrollView) rootView, btnApply, scrollView, fabClose,
          ivBanner, ivBannerLogo, binding_step1, binding_step2, binding_step3, tvOfferta);
    }
    // id holds whichever lookup failed, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
