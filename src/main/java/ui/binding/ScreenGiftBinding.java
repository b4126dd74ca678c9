/*
 * Binds the screen_gift layout to typed view references, so screen code can reach its views
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which finds every
 * required view by id, wraps each included sub-layout in its own binding object, and passes
 * everything to the constructor. The object holds only public final references, so it never
 * changes after construction and stays tied to the one view tree it was built from. If any
 * required view is absent, bind throws instead of returning a partial binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery.RestrictedDatePicker;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is public
 * and final. When an instance comes from bind, each field refers to a view, or to a binding over a
 * view, found under rootView.
 */
public final class ScreenGiftBinding implements ViewBinding {
  /**
   * The layout's root, cast to FrameLayout at the end of bind. getRoot hands back this same
   * reference, so it is the view a caller places into a container or window.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnCourier;

  @NonNull
  public final AppCompatButton btnEmail;

  @NonNull
  public final AppCompatButton btnPaper;

  /**
   * Declared as the custom ButtonDoubleText type, so the view with this id in the layout must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ButtonDoubleText btnPay;

  @NonNull
  public final AppCompatButton btnPickupYourself;

  /**
   * Typed as TextView, so bind accepts any TextView or subclass under this id. Screen code
   * therefore gets only the TextView API here, with no button-specific methods.
   */
  @NonNull
  public final TextView btnPromocodeAction;

  @NonNull
  public final MaterialCheckBox chDeliveryTimeNow;

  @NonNull
  public final MaterialCheckBox checkboxToMe;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout containerDelivery;

  /**
   * Held as RestrictedDatePicker rather than a platform picker. The layout must declare that
   * class, or a subclass, for this id, or bind fails with a ClassCastException before the null
   * check.
   */
  @NonNull
  public final RestrictedDatePicker datePicker;

  /**
   * Only the view reference is held. This class attaches no adapter, so screen code must set one
   * before any items appear. The same holds for servicesView.
   */
  @NonNull
  public final RecyclerView designView;

  @NonNull
  public final AppCompatEditText edCongratsTo;

  /**
   * An autocomplete text field rather than a plain edit text. The cast in bind requires the layout
   * to use AppCompatAutoCompleteTextView or a subclass under this id.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView edDeliveryAddress;

  @NonNull
  public final AppCompatEditText edEmailFrom;

  @NonNull
  public final AppCompatEditText edEmailTo;

  @NonNull
  public final AppCompatEditText edNotesTo;

  @NonNull
  public final AppCompatEditText edPromocode;

  @NonNull
  public final AppCompatImageView fbMinus;

  @NonNull
  public final AppCompatImageView fbPlus;

  @NonNull
  public final RelativeLayout flEnterPromo;

  /**
   * Holds a binding for an included sub-layout, not a raw view. Its root is the view found under
   * R.id.giftPreview, and that sub-layout's child views are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final GiftPreviewBinding giftPreview;

  @NonNull
  public final LinearLayout llCongratsTo;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final LinearLayout llNotesTo;

  @NonNull
  public final LinearLayout llPhoneFromViewContainer;

  @NonNull
  public final LinearLayout llPhoneToViewContainer;

  /**
   * Same binding type as phoneToView, but a separate instance, built from the view found under
   * R.id.phoneFromView. Code that updates one phone field must pick the matching instance, because
   * nothing here links the two.
   */
  @NonNull
  public final EnterPhoneContainerBinding phoneFromView;

  /**
   * Built from the view found under R.id.phoneToView, independently of phoneFromView.
   */
  @NonNull
  public final EnterPhoneContainerBinding phoneToView;

  /**
   * Another included sub-layout binding, built from the view under R.id.progressBar. The import
   * names ProgressBarBinding from this same package explicitly.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlQuantitySelector;

  @NonNull
  public final RelativeLayout rlTotalBox;

  @NonNull
  public final RelativeLayout rlTotalDelivery;

  @NonNull
  public final RelativeLayout rlTotalForPay;

  @NonNull
  public final RelativeLayout rlTotalQuantityContainer;

  @NonNull
  public final RelativeLayout rlTotalSubscriptions;

  /**
   * The id for this view is the only one bind reads from a different package's R class. The lookup
   * itself works like the others: it searches this root for that numeric id.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView. The layout must
   * declare the appcompat class, or one derived from it, or the cast in bind fails.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Included sub-layout binding, built from the view under R.id.separator, like giftPreview and
   * progressBar.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final RecyclerView servicesView;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextInputLayout tlCongratsTo;

  @NonNull
  public final TextInputLayout tlDeliveryAddress;

  @NonNull
  public final TextInputLayout tlEmailFrom;

  @NonNull
  public final TextInputLayout tlEmailTo;

  @NonNull
  public final TextInputLayout tlNotesTo;

  @NonNull
  public final TextInputLayout tlPromocode;

  @NonNull
  public final MaterialToolbar toolbarView;

  @NonNull
  public final TextView tvChooseDesign;

  @NonNull
  public final TextView tvCongratsToLenght;

  @NonNull
  public final TextView tvDeliveryAddressDescription;

  @NonNull
  public final TextView tvDeliveryPickUpTimeAndAddress;

  @NonNull
  public final TextView tvDeliveryTimeDescription;

  @NonNull
  public final TextView tvDeliveryTimeTitle;

  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEnterPromocodeCenterHint;

  @NonNull
  public final TextView tvErrorDeliveryAddress;

  @NonNull
  public final TextView tvErrorEmailFrom;

  @NonNull
  public final TextView tvErrorEmailTo;

  @NonNull
  public final TextView tvErrorPhoneFrom;

  @NonNull
  public final TextView tvErrorPhoneTo;

  @NonNull
  public final TextView tvErrorPromocode;

  @NonNull
  public final TextView tvFromTitle;

  @NonNull
  public final TextView tvHowToPackage;

  @NonNull
  public final TextView tvNotesToLength;

  @NonNull
  public final TextView tvPriceInQuantity;

  @NonNull
  public final TextView tvPriceTotalBox;

  @NonNull
  public final TextView tvPriceTotalDelivery;

  @NonNull
  public final TextView tvPriceTotalForPay;

  @NonNull
  public final TextView tvPriceTotalSubscription;

  @NonNull
  public final TextView tvQuantityForPrice;

  @NonNull
  public final TextView tvQuantityInSelector;

  @NonNull
  public final TextView tvSelectCredits;

  @NonNull
  public final TextView tvSubscriptionName;

  @NonNull
  public final TextView tvToTitle;

  @NonNull
  public final TextView tvTotalTitle;

  public ScreenGiftBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton btnCourier, @NonNull AppCompatButton btnEmail,
      @NonNull AppCompatButton btnPaper, @NonNull ButtonDoubleText btnPay,
      @NonNull AppCompatButton btnPickupYourself, @NonNull TextView btnPromocodeAction,
      @NonNull MaterialCheckBox chDeliveryTimeNow, @NonNull MaterialCheckBox checkboxToMe,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout containerDelivery,
      @NonNull RestrictedDatePicker datePicker, @NonNull RecyclerView designView,
      @NonNull AppCompatEditText edCongratsTo,
      @NonNull AppCompatAutoCompleteTextView edDeliveryAddress,
      @NonNull AppCompatEditText edEmailFrom, @NonNull AppCompatEditText edEmailTo,
      @NonNull AppCompatEditText edNotesTo, @NonNull AppCompatEditText edPromocode,
      @NonNull AppCompatImageView fbMinus, @NonNull AppCompatImageView fbPlus,
      @NonNull RelativeLayout flEnterPromo, @NonNull GiftPreviewBinding giftPreview,
      @NonNull LinearLayout llCongratsTo, @NonNull LinearLayout llDatePicker,
      @NonNull LinearLayout llNotesTo, @NonNull LinearLayout llPhoneFromViewContainer,
      @NonNull LinearLayout llPhoneToViewContainer,
      @NonNull EnterPhoneContainerBinding phoneFromView,
      @NonNull EnterPhoneContainerBinding phoneToView, @NonNull ProgressBarBinding progressBar,
      @NonNull RelativeLayout rlDiscount, @NonNull RelativeLayout rlQuantitySelector,
      @NonNull RelativeLayout rlTotalBox, @NonNull RelativeLayout rlTotalDelivery,
      @NonNull RelativeLayout rlTotalForPay, @NonNull RelativeLayout rlTotalQuantityContainer,
      @NonNull RelativeLayout rlTotalSubscriptions, @NonNull ScrollView scrollView,
      @NonNull SearchView searchView, @NonNull SeparatorBinding separator,
      @NonNull RecyclerView servicesView, @NonNull TimePicker timePicker,
      @NonNull TextInputLayout tlCongratsTo, @NonNull TextInputLayout tlDeliveryAddress,
      @NonNull TextInputLayout tlEmailFrom, @NonNull TextInputLayout tlEmailTo,
      @NonNull TextInputLayout tlNotesTo, @NonNull TextInputLayout tlPromocode,
      @NonNull MaterialToolbar toolbarView, @NonNull TextView tvChooseDesign,
      @NonNull TextView tvCongratsToLenght, @NonNull TextView tvDeliveryAddressDescription,
      @NonNull TextView tvDeliveryPickUpTimeAndAddress, @NonNull TextView tvDeliveryTimeDescription,
      @NonNull TextView tvDeliveryTimeTitle, @NonNull TextView tvDeliveryTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvDiscount,
      @NonNull TextView tvEnterPromocodeCenterHint, @NonNull TextView tvErrorDeliveryAddress,
      @NonNull TextView tvErrorEmailFrom, @NonNull TextView tvErrorEmailTo,
      @NonNull TextView tvErrorPhoneFrom, @NonNull TextView tvErrorPhoneTo,
      @NonNull TextView tvErrorPromocode, @NonNull TextView tvFromTitle,
      @NonNull TextView tvHowToPackage, @NonNull TextView tvNotesToLength,
      @NonNull TextView tvPriceInQuantity, @NonNull TextView tvPriceTotalBox,
      @NonNull TextView tvPriceTotalDelivery, @NonNull TextView tvPriceTotalForPay,
      @NonNull TextView tvPriceTotalSubscription, @NonNull TextView tvQuantityForPrice,
      @NonNull TextView tvQuantityInSelector, @NonNull TextView tvSelectCredits,
      @NonNull TextView tvSubscriptionName, @NonNull TextView tvToTitle,
      @NonNull TextView tvTotalTitle) {
    // Plain assignments only. Nothing is copied, validated or registered, so the fields refer to
    // the very views found in the tree.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCourier = btnCourier;
    this.btnEmail = btnEmail;
    this.btnPaper = btnPaper;
    this.btnPay = btnPay;
    this.btnPickupYourself = btnPickupYourself;
    this.btnPromocodeAction = btnPromocodeAction;
    this.chDeliveryTimeNow = chDeliveryTimeNow;
    this.checkboxToMe = checkboxToMe;
    this.clContainer = clContainer;
    this.containerDelivery = containerDelivery;
    this.datePicker = datePicker;
    this.designView = designView;
    this.edCongratsTo = edCongratsTo;
    this.edDeliveryAddress = edDeliveryAddress;
    this.edEmailFrom = edEmailFrom;
    this.edEmailTo = edEmailTo;
    this.edNotesTo = edNotesTo;
    this.edPromocode = edPromocode;
    this.fbMinus = fbMinus;
    this.fbPlus = fbPlus;
    this.flEnterPromo = flEnterPromo;
    this.giftPreview = giftPreview;
    this.llCongratsTo = llCongratsTo;
    this.llDatePicker = llDatePicker;
    this.llNotesTo = llNotesTo;
    this.llPhoneFromViewContainer = llPhoneFromViewContainer;
    this.llPhoneToViewContainer = llPhoneToViewContainer;
    this.phoneFromView = phoneFromView;
    this.phoneToView = phoneToView;
    this.progressBar = progressBar;
    this.rlDiscount = rlDiscount;
    this.rlQuantitySelector = rlQuantitySelector;
    this.rlTotalBox = rlTotalBox;
    this.rlTotalDelivery = rlTotalDelivery;
    this.rlTotalForPay = rlTotalForPay;
    this.rlTotalQuantityContainer = rlTotalQuantityContainer;
    this.rlTotalSubscriptions = rlTotalSubscriptions;
    this.scrollView = scrollView;
    this.searchView = searchView;
    this.separator = separator;
    this.servicesView = servicesView;
    this.timePicker = timePicker;
    this.tlCongratsTo = tlCongratsTo;
    this.tlDeliveryAddress = tlDeliveryAddress;
    this.tlEmailFrom = tlEmailFrom;
    this.tlEmailTo = tlEmailTo;
    this.tlNotesTo = tlNotesTo;
    this.tlPromocode = tlPromocode;
    this.toolbarView = toolbarView;
    this.tvChooseDesign = tvChooseDesign;
    this.tvCongratsToLenght = tvCongratsToLenght;
    this.tvDeliveryAddressDescription = tvDeliveryAddressDescription;
    this.tvDeliveryPickUpTimeAndAddress = tvDeliveryPickUpTimeAndAddress;
    this.tvDeliveryTimeDescription = tvDeliveryTimeDescription;
    this.tvDeliveryTimeTitle = tvDeliveryTimeTitle;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvEnterPromocodeCenterHint = tvEnterPromocodeCenterHint;
    this.tvErrorDeliveryAddress = tvErrorDeliveryAddress;
    this.tvErrorEmailFrom = tvErrorEmailFrom;
    this.tvErrorEmailTo = tvErrorEmailTo;
    this.tvErrorPhoneFrom = tvErrorPhoneFrom;
    this.tvErrorPhoneTo = tvErrorPhoneTo;
    this.tvErrorPromocode = tvErrorPromocode;
    this.tvFromTitle = tvFromTitle;
    this.tvHowToPackage = tvHowToPackage;
    this.tvNotesToLength = tvNotesToLength;
    this.tvPriceInQuantity = tvPriceInQuantity;
    this.tvPriceTotalBox = tvPriceTotalBox;
    this.tvPriceTotalDelivery = tvPriceTotalDelivery;
    this.tvPriceTotalForPay = tvPriceTotalForPay;
    this.tvPriceTotalSubscription = tvPriceTotalSubscription;
    this.tvQuantityForPrice = tvQuantityForPrice;
    this.tvQuantityInSelector = tvQuantityInSelector;
    this.tvSelectCredits = tvSelectCredits;
    this.tvSubscriptionName = tvSubscriptionName;
    this.tvToTitle = tvToTitle;
    this.tvTotalTitle = tvTotalTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout rather than View, narrowing the ViewBinding return type so callers need
    // no cast to reach FrameLayout methods.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. With no parent, the inflater has nothing
   * to build layout params from, so the root's layout_ attributes are not turned into params until
   * some container adds the root.
   */
  @NonNull
  public static ScreenGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build layout params from the root's layout
   * attributes. Attaching is done by hand afterwards. If attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ScreenGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false. With true, LayoutInflater would return the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.screen_gift, parent, false);
    // Adding after inflation keeps the result identical to attaching during inflation, while the
    // variable still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after addView. If a required view is missing, the exception comes
    // after the root is already in the parent.
    return bind(root);
  }

  /**
   * Checks the whole tree before building anything. Lookups run in a fixed order, and the first
   * failure ends the search, so when several views are missing only the earliest in this order is
   * reported. Both inflate methods end here, so this is the single place where an instance is
   * built from a view tree.
   */
  @NonNull
  public static ScreenGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block serves as an early exit. Each failed check jumps to the code after the
    // block, where id still holds the constant assigned just before the failed lookup. Example: if
    // app_bar and btnCourier are found but btnEmail is not, control leaves with id equal to
    // R.id.btnEmail, and the exception names that view.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id but an unrelated class throws ClassCastException here and never
      // reaches the null check. The same applies to every typed lookup below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Null means no view with this id exists under the root. That is the only case this check
      // and the ones after it catch.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCourier;
      AppCompatButton btnCourier = ViewBindings.findChildViewById(rootView, id);
      if (btnCourier == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      AppCompatButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnPaper;
      AppCompatButton btnPaper = ViewBindings.findChildViewById(rootView, id);
      if (btnPaper == null) {
        break missingId;
      }

      id = R.id.btnPay;
      ButtonDoubleText btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPickupYourself;
      AppCompatButton btnPickupYourself = ViewBindings.findChildViewById(rootView, id);
      if (btnPickupYourself == null) {
        break missingId;
      }

      id = R.id.btnPromocodeAction;
      TextView btnPromocodeAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPromocodeAction == null) {
        break missingId;
      }

      id = R.id.chDeliveryTimeNow;
      MaterialCheckBox chDeliveryTimeNow = ViewBindings.findChildViewById(rootView, id);
      if (chDeliveryTimeNow == null) {
        break missingId;
      }

      id = R.id.checkboxToMe;
      MaterialCheckBox checkboxToMe = ViewBindings.findChildViewById(rootView, id);
      if (checkboxToMe == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.containerDelivery;
      ConstraintLayout containerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerDelivery == null) {
        break missingId;
      }

      id = R.id.datePicker;
      // The cast here targets the custom RestrictedDatePicker class, so a plain DatePicker under
      // this id in the layout would fail at this line rather than at the null check.
      RestrictedDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.designView;
      RecyclerView designView = ViewBindings.findChildViewById(rootView, id);
      if (designView == null) {
        break missingId;
      }

      id = R.id.edCongratsTo;
      AppCompatEditText edCongratsTo = ViewBindings.findChildViewById(rootView, id);
      if (edCongratsTo == null) {
        break missingId;
      }

      id = R.id.edDeliveryAddress;
      AppCompatAutoCompleteTextView edDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (edDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.edEmailFrom;
      AppCompatEditText edEmailFrom = ViewBindings.findChildViewById(rootView, id);
      if (edEmailFrom == null) {
        break missingId;
      }

      id = R.id.edEmailTo;
      AppCompatEditText edEmailTo = ViewBindings.findChildViewById(rootView, id);
      if (edEmailTo == null) {
        break missingId;
      }

      id = R.id.edNotesTo;
      AppCompatEditText edNotesTo = ViewBindings.findChildViewById(rootView, id);
      if (edNotesTo == null) {
        break missingId;
      }

      id = R.id.edPromocode;
      AppCompatEditText edPromocode = ViewBindings.findChildViewById(rootView, id);
      if (edPromocode == null) {
        break missingId;
      }

      id = R.id.fbMinus;
      AppCompatImageView fbMinus = ViewBindings.findChildViewById(rootView, id);
      if (fbMinus == null) {
        break missingId;
      }

      id = R.id.fbPlus;
      AppCompatImageView fbPlus = ViewBindings.findChildViewById(rootView, id);
      if (fbPlus == null) {
        break missingId;
      }

      id = R.id.flEnterPromo;
      RelativeLayout flEnterPromo = ViewBindings.findChildViewById(rootView, id);
      if (flEnterPromo == null) {
        break missingId;
      }

      id = R.id.giftPreview;
      // Included layouts are fetched as plain View, because the field stores their binding type,
      // not the view class. The cast to that binding happens through its bind method on the next
      // line.
      View giftPreview = ViewBindings.findChildViewById(rootView, id);
      if (giftPreview == null) {
        break missingId;
      }
      // Built at once, before the remaining lookups, so GiftPreviewBinding.bind runs on this
      // subtree even if a later required view is missing and this method then throws.
      GiftPreviewBinding giftPreviewBinding = GiftPreviewBinding.bind(giftPreview);

      id = R.id.llCongratsTo;
      LinearLayout llCongratsTo = ViewBindings.findChildViewById(rootView, id);
      if (llCongratsTo == null) {
        break missingId;
      }

      id = R.id.llDatePicker;
      LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.llNotesTo;
      LinearLayout llNotesTo = ViewBindings.findChildViewById(rootView, id);
      if (llNotesTo == null) {
        break missingId;
      }

      id = R.id.llPhoneFromViewContainer;
      LinearLayout llPhoneFromViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneFromViewContainer == null) {
        break missingId;
      }

      id = R.id.llPhoneToViewContainer;
      LinearLayout llPhoneToViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneToViewContainer == null) {
        break missingId;
      }

      id = R.id.phoneFromView;
      // The lookup and the binding step mirror giftPreview. The result wraps only the subtree
      // under R.id.phoneFromView.
      View phoneFromView = ViewBindings.findChildViewById(rootView, id);
      if (phoneFromView == null) {
        break missingId;
      }
      // Same binding class as the phoneToView step below. The two results differ only in which
      // found view they were built from.
      EnterPhoneContainerBinding phoneFromViewBinding = EnterPhoneContainerBinding.bind(phoneFromView);

      id = R.id.phoneToView;
      View phoneToView = ViewBindings.findChildViewById(rootView, id);
      if (phoneToView == null) {
        break missingId;
      }
      // Built from the view found under R.id.phoneToView, separately from phoneFromViewBinding.
      EnterPhoneContainerBinding phoneToViewBinding = EnterPhoneContainerBinding.bind(phoneToView);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Wraps the view found under R.id.progressBar. Like the other sub-layout bindings, it is
      // created before the later lookups finish.
      ProgressBarBinding progressBarBinding = ProgressBarBinding.bind(progressBar);

      id = R.id.rlDiscount;
      RelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rlQuantitySelector;
      RelativeLayout rlQuantitySelector = ViewBindings.findChildViewById(rootView, id);
      if (rlQuantitySelector == null) {
        break missingId;
      }

      id = R.id.rlTotalBox;
      RelativeLayout rlTotalBox = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalBox == null) {
        break missingId;
      }

      id = R.id.rlTotalDelivery;
      RelativeLayout rlTotalDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalDelivery == null) {
        break missingId;
      }

      id = R.id.rlTotalForPay;
      RelativeLayout rlTotalForPay = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalForPay == null) {
        break missingId;
      }

      id = R.id.rlTotalQuantityContainer;
      RelativeLayout rlTotalQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalQuantityContainer == null) {
        break missingId;
      }

      id = R.id.rlTotalSubscriptions;
      RelativeLayout rlTotalSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalSubscriptions == null) {
        break missingId;
      }

      // The id constant comes from another package's R class rather than this layout's own R. The
      // null check and the failure path are unchanged, so a missing view here reports that
      // constant's resource name.
      id = ru.telvolin.sso.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Last of the sub-layout bindings. The remaining lookups are plain typed views.
      SeparatorBinding separatorBinding = SeparatorBinding.bind(separator);

      id = R.id.servicesView;
      RecyclerView servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      id = R.id.timePicker;
      // Platform TimePicker, so the layout must use android.widget.TimePicker or a subclass for
      // this id.
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tlCongratsTo;
      TextInputLayout tlCongratsTo = ViewBindings.findChildViewById(rootView, id);
      if (tlCongratsTo == null) {
        break missingId;
      }

      id = R.id.tlDeliveryAddress;
      TextInputLayout tlDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tlDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tlEmailFrom;
      TextInputLayout tlEmailFrom = ViewBindings.findChildViewById(rootView, id);
      if (tlEmailFrom == null) {
        break missingId;
      }

      id = R.id.tlEmailTo;
      TextInputLayout tlEmailTo = ViewBindings.findChildViewById(rootView, id);
      if (tlEmailTo == null) {
        break missingId;
      }

      id = R.id.tlNotesTo;
      TextInputLayout tlNotesTo = ViewBindings.findChildViewById(rootView, id);
      if (tlNotesTo == null) {
        break missingId;
      }

      id = R.id.tlPromocode;
      TextInputLayout tlPromocode = ViewBindings.findChildViewById(rootView, id);
      if (tlPromocode == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tvChooseDesign;
      TextView tvChooseDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDesign == null) {
        break missingId;
      }

      id = R.id.tvCongratsToLenght;
      TextView tvCongratsToLenght = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratsToLenght == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddressDescription;
      TextView tvDeliveryAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddressDescription == null) {
        break missingId;
      }

      id = R.id.tvDeliveryPickUpTimeAndAddress;
      TextView tvDeliveryPickUpTimeAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPickUpTimeAndAddress == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTimeDescription;
      TextView tvDeliveryTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeDescription == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTimeTitle;
      TextView tvDeliveryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTitle;
      TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvEnterPromocodeCenterHint;
      TextView tvEnterPromocodeCenterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPromocodeCenterHint == null) {
        break missingId;
      }

      id = R.id.tvErrorDeliveryAddress;
      TextView tvErrorDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvErrorEmailFrom;
      TextView tvErrorEmailFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmailFrom == null) {
        break missingId;
      }

      id = R.id.tvErrorEmailTo;
      TextView tvErrorEmailTo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmailTo == null) {
        break missingId;
      }

      id = R.id.tvErrorPhoneFrom;
      TextView tvErrorPhoneFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhoneFrom == null) {
        break missingId;
      }

      id = R.id.tvErrorPhoneTo;
      TextView tvErrorPhoneTo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhoneTo == null) {
        break missingId;
      }

      id = R.id.tvErrorPromocode;
      TextView tvErrorPromocode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPromocode == null) {
        break missingId;
      }

      id = R.id.tvFromTitle;
      TextView tvFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTitle == null) {
        break missingId;
      }

      id = R.id.tvHowToPackage;
      TextView tvHowToPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToPackage == null) {
        break missingId;
      }

      id = R.id.tvNotesToLength;
      TextView tvNotesToLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesToLength == null) {
        break missingId;
      }

      id = R.id.tvPriceInQuantity;
      TextView tvPriceInQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInQuantity == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalBox;
      TextView tvPriceTotalBox = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalBox == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalDelivery;
      TextView tvPriceTotalDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalDelivery == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalForPay;
      TextView tvPriceTotalForPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalForPay == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalSubscription;
      TextView tvPriceTotalSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalSubscription == null) {
        break missingId;
      }

      id = R.id.tvQuantityForPrice;
      TextView tvQuantityForPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityForPrice == null) {
        break missingId;
      }

      id = R.id.tvQuantityInSelector;
      TextView tvQuantityInSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityInSelector == null) {
        break missingId;
      }

      id = R.id.tvSelectCredits;
      TextView tvSelectCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCredits == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionName;
      TextView tvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      id = R.id.tvToTitle;
      TextView tvToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. The cast of
      // rootView to FrameLayout is the last check and throws ClassCastException if the layout's
      // root is another type. The argument order must match the constructor's parameter list
      // exactly, since many neighbours share a type.
      return new ScreenGiftBinding((FrameLayout) rootView, appBar, btnCourier, btnEmail, btnPaper,
          btnPay, btnPickupYourself, btnPromocodeAction, chDeliveryTimeNow, checkboxToMe,
          clContainer, containerDelivery, datePicker, designView, edCongratsTo, edDeliveryAddress,
          edEmailFrom, edEmailTo, edNotesTo, edPromocode, fbMinus, fbPlus, flEnterPromo,
          giftPreviewBinding, llCongratsTo, llDatePicker, llNotesTo, llPhoneFromViewContainer,
          llPhoneToViewContainer, phoneFromViewBinding, phoneToViewBinding, progressBarBinding,
          rlDiscount, rlQuantitySelector, rlTotalBox, rlTotalDelivery, rlTotalForPay,
          rlTotalQuantityContainer, rlTotalSubscriptions, scrollView, searchView, separatorBinding,
          servicesView, timePicker, tlCongratsTo, tlDeliveryAddress, tlEmailFrom, tlEmailTo,
          tlNotesTo, tlPromocode, toolbarView, tvChooseDesign, tvCongratsToLenght,
          tvDeliveryAddressDescription, tvDeliveryPickUpTimeAndAddress, tvDeliveryTimeDescription,
          tvDeliveryTimeTitle, tvDeliveryTitle, tvDescription, tvDiscount,
          tvEnterPromocodeCenterHint, tvErrorDeliveryAddress, tvErrorEmailFrom, tvErrorEmailTo,
          tvErrorPhoneFrom, tvErrorPhoneTo, tvErrorPromocode, tvFromTitle, tvHowToPackage,
          tvNotesToLength, tvPriceInQuantity, tvPriceTotalBox, tvPriceTotalDelivery,
          tvPriceTotalForPay, tvPriceTotalSubscription, tvQuantityForPrice, tvQuantityInSelector,
          tvSelectCredits, tvSubscriptionName, tvToTitle, tvTotalTitle);
    }
    // Runs only after a break. getResourceName turns the int id back into its full name, in the
    // form package:type/entry, such as one ending in id/btnEmail, so the message identifies the
    // view even though ids are plain ints.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller of bind or inflate gets no binding at all. When inflate attached the root first,
    // that root stays in the parent after this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
