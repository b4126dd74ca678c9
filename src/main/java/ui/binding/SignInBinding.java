/*
 * Binds a sign-in screen layout to typed fields: a login text field and its input layout, a next
 * button, four card buttons, three icons, three check boxes, several texts, an app bar, a toolbar
 * and an included progress bar. inflate builds the layout unattached and passes its root to bind.
 * bind resolves twenty-four child ids in a fixed order and wraps the progress-bar child in its own
 * ProgressBarBinding. It returns a binding whose twenty-six fields are all set, or throws
 * NullPointerException naming the first id not found. The root must be a CoordinatorLayout and is
 * stored in two fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class SignInBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView mtsButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final MaterialCardView sberButton;

  @NonNull
  public final MaterialCardView vkButton;

  @NonNull
  public final MaterialCardView yandexButton;

  @NonNull
  public final MaterialCheckBox personalDataCheckBox;

  @NonNull
  public final MaterialCheckBox privacyPolicyCheckBox;

  @NonNull
  public final MaterialCheckBox subscribeCheckBox;

  /**
   * Same object as rootLayout; both are casts of the root view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView mtsIcon;

  @NonNull
  public final ImageView sberIcon;

  @NonNull
  public final ImageView yandexIcon;

  @NonNull
  public final AppCompatEditText loginEditText;

  /**
   * Holds the nested binding of the included progress-bar layout, not a View.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final LinearLayout signInContainer;

  @NonNull
  public final TextInputLayout loginInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView orSocialAppText;

  @NonNull
  public final TextView personalDataText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView signInInfoText;

  /**
   * A FrameLayout bound separately from mtsButton. Both are looked up independently, and both must
   * exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout mtsContainer;

  @NonNull
  public final RelativeLayout orContainer;

  /**
   * The constructor stores views it is given and performs no checks. bind is what guarantees each
   * argument was found in the layout.
   */
  public SignInBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull CardView mtsButton, @NonNull AppCompatButton nextButton,
      @NonNull MaterialCardView sberButton, @NonNull MaterialCardView vkButton,
      @NonNull MaterialCardView yandexButton, @NonNull MaterialCheckBox personalDataCheckBox,
      @NonNull MaterialCheckBox privacyPolicyCheckBox, @NonNull MaterialCheckBox subscribeCheckBox,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView mtsIcon,
      @NonNull ImageView sberIcon, @NonNull ImageView yandexIcon,
      @NonNull AppCompatEditText loginEditText, @NonNull ProgressBarBinding progressBar,
      @NonNull LinearLayout signInContainer, @NonNull TextInputLayout loginInputLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView orSocialAppText,
      @NonNull TextView personalDataText, @NonNull TextView privacyPolicyText,
      @NonNull TextView promoText, @NonNull TextView signInInfoText,
      @NonNull FrameLayout mtsContainer, @NonNull RelativeLayout orContainer) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.mtsButton = mtsButton;
    this.nextButton = nextButton;
    this.sberButton = sberButton;
    this.vkButton = vkButton;
    this.yandexButton = yandexButton;
    this.personalDataCheckBox = personalDataCheckBox;
    this.privacyPolicyCheckBox = privacyPolicyCheckBox;
    this.subscribeCheckBox = subscribeCheckBox;
    this.coordinatorLayout = coordinatorLayout;
    this.mtsIcon = mtsIcon;
    this.sberIcon = sberIcon;
    this.yandexIcon = yandexIcon;
    this.loginEditText = loginEditText;
    this.progressBar = progressBar;
    this.signInContainer = signInContainer;
    this.loginInputLayout = loginInputLayout;
    this.toolbar = toolbar;
    this.orSocialAppText = orSocialAppText;
    this.personalDataText = personalDataText;
    this.privacyPolicyText = privacyPolicyText;
    this.promoText = promoText;
    this.signInInfoText = signInInfoText;
    this.mtsContainer = mtsContainer;
    this.orContainer = orContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root. Attaching is then
    // done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnMts;
      // Declared as CardView while the other card buttons are MaterialCardView. The declared type
      // drives the cast inside the lookup, so changing the widget in the layout means changing
      // this type too, or a ClassCastException follows.
      CardView mtsButton = ViewBindings.findChildViewById(rootView, id);
      if (mtsButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btnSber;
      MaterialCardView sberButton = ViewBindings.findChildViewById(rootView, id);
      if (sberButton == null) {
        break missingId;
      }

      // Of the four card buttons, this is the only one without a matching icon field.
      id = R.id.btnVK;
      MaterialCardView vkButton = ViewBindings.findChildViewById(rootView, id);
      if (vkButton == null) {
        break missingId;
      }

      id = R.id.btnYandex;
      MaterialCardView yandexButton = ViewBindings.findChildViewById(rootView, id);
      if (yandexButton == null) {
        break missingId;
      }

      id = R.id.cbPersonalData;
      MaterialCheckBox personalDataCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (personalDataCheckBox == null) {
        break missingId;
      }

      // The id cbPrivacyPolitic feeds the privacyPolicyCheckBox field, so searching layouts for
      // the field name will not find it. The same holds for tvPrivacyPolitic and
      // privacyPolicyText.
      id = R.id.cbPrivacyPolitic;
      MaterialCheckBox privacyPolicyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCheckBox == null) {
        break missingId;
      }

      id = R.id.cbSubscribe;
      MaterialCheckBox subscribeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCheckBox == null) {
        break missingId;
      }

      // The root cast sits between the check-box and icon lookups. A wrong root type therefore
      // throws ClassCastException only after the first nine ids were all found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ivMts;
      ImageView mtsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mtsIcon == null) {
        break missingId;
      }

      id = R.id.ivSber;
      ImageView sberIcon = ViewBindings.findChildViewById(rootView, id);
      if (sberIcon == null) {
        break missingId;
      }

      id = R.id.ivYandex;
      ImageView yandexIcon = ViewBindings.findChildViewById(rootView, id);
      if (yandexIcon == null) {
        break missingId;
      }

      // The id is loginEdit, while the field is loginEditText.
      id = R.id.loginEdit;
      AppCompatEditText loginEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it is bound through ProgressBarBinding on the next line
      // rather than cast.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Whatever ProgressBarBinding.bind does with the child happens here, before signInContainer
      // and the later ids are checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.signInContainer;
      LinearLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      id = R.id.textInputLogin;
      // Resolved from the root just like loginEdit, which was found earlier. The binding never
      // checks that one view contains the other.
      TextInputLayout loginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOrSocialApp;
      TextView orSocialAppText = ViewBindings.findChildViewById(rootView, id);
      if (orSocialAppText == null) {
        break missingId;
      }

      id = R.id.tvPersonalData;
      TextView personalDataText = ViewBindings.findChildViewById(rootView, id);
      if (personalDataText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolitic;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = R.id.tvSignInInfo;
      TextView signInInfoText = ViewBindings.findChildViewById(rootView, id);
      if (signInInfoText == null) {
        break missingId;
      }

      id = R.id.viewMts;
      FrameLayout mtsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mtsContainer == null) {
        break missingId;
      }

      id = R.id.viewOrContainer;
      RelativeLayout orContainer = ViewBindings.findChildViewById(rootView, id);
      if (orContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. rootView is passed for both rootLayout
      // and coordinatorLayout through the two casts.
      return new SignInBinding((CoordinatorLayout) rootView, appBar, mtsButton, nextButton,
          sberButton, vkButton, yandexButton, personalDataCheckBox, privacyPolicyCheckBox,
          subscribeCheckBox, coordinatorLayout, mtsIcon, sberIcon, yandexIcon, loginEditText,
          binding_progressBar, signInContainer, loginInputLayout, toolbar, orSocialAppText,
          personalDataText, privacyPolicyText, promoText, signInInfoText, mtsContainer,
          orContainer);
    }
    // Example: if every view is present except tvPromo and viewMts, the break happens at tvPromo
    // and the message names only that id. Adding it then exposes viewMts on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
