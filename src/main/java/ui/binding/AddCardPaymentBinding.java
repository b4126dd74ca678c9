/*
 * Holds typed references to the views of a card-payment form, so callers reach them without
 * repeated lookups: the card number, expiry and CVV inputs with their titles and error texts, two
 * pay buttons, a progress overlay, a hint card and a web view. The static inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each required child by id in a
 * fixed order, then stores them through the constructor, and fails with a NullPointerException
 * naming the first id it cannot find. getRoot returns the FrameLayout that the whole tree hangs
 * from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;
import ui.binding.ProgressBarBinding;

/**
 * Instances are immutable: each field is set once in the constructor to the view found under the
 * matching layout id, so the fields stay valid only as long as the tree they were bound from.
 */
public final class AddCardPaymentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final ButtonDoubleText btnPayWithCost;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final LinearLayout cardBottomSheet;

  @NonNull
  public final MaterialCardView cardCvv;

  @NonNull
  public final MaterialCardView cardDateTo;

  @NonNull
  public final MaterialCardView cardNumber;

  @NonNull
  public final MaterialCardView cardViewCardTypeHolder;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView cvvTitle;

  @NonNull
  public final TextView dateErrorText;

  @NonNull
  public final TextView dateTo;

  @NonNull
  public final AppCompatEditText edCvv;

  @NonNull
  public final AppCompatEditText edCardNumber;

  @NonNull
  public final AppCompatEditText edDate;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final LinearLayout llDateToCvv;

  @NonNull
  public final TextView numberErrorText;

  @NonNull
  public final TextView numberTitle;

  /**
   * Wraps the included progress layout in its own binding rather than exposing the raw view, so
   * its inner views are reached through this field's members.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvBottomHint;

  /**
   * Binding of an included layout; like progressBar, bind first finds it as a plain View and then
   * passes it to CardViewBinding.bind.
   */
  @NonNull
  public final CardViewBinding vpnPaymentHint;

  @NonNull
  public final WebView web3dsView;

  /**
   * Only stores views that have already been resolved and checks none of them, so any caller other
   * than bind must pass views from one tree to keep the fields consistent.
   */
  public AddCardPaymentBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnPay,
      @NonNull ButtonDoubleText btnPayWithCost, @NonNull ConstraintLayout card,
      @NonNull LinearLayout cardBottomSheet, @NonNull MaterialCardView cardCvv,
      @NonNull MaterialCardView cardDateTo, @NonNull MaterialCardView cardNumber,
      @NonNull MaterialCardView cardViewCardTypeHolder, @NonNull NestedScrollView content,
      @NonNull TextView cvvTitle, @NonNull TextView dateErrorText, @NonNull TextView dateTo,
      @NonNull AppCompatEditText edCvv, @NonNull AppCompatEditText edCardNumber,
      @NonNull AppCompatEditText edDate, @NonNull ImageView ivCardType,
      @NonNull LinearLayout llDateToCvv, @NonNull TextView numberErrorText,
      @NonNull TextView numberTitle, @NonNull ProgressBarBinding progressBar,
      @NonNull TextView tvBottomHint, @NonNull CardViewBinding vpnPaymentHint,
      @NonNull WebView web3dsView) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnPayWithCost = btnPayWithCost;
    this.card = card;
    this.cardBottomSheet = cardBottomSheet;
    this.cardCvv = cardCvv;
    this.cardDateTo = cardDateTo;
    this.cardNumber = cardNumber;
    this.cardViewCardTypeHolder = cardViewCardTypeHolder;
    this.content = content;
    this.cvvTitle = cvvTitle;
    this.dateErrorText = dateErrorText;
    this.dateTo = dateTo;
    this.edCvv = edCvv;
    this.edCardNumber = edCardNumber;
    this.edDate = edDate;
    this.ivCardType = ivCardType;
    this.llDateToCvv = llDateToCvv;
    this.numberErrorText = numberErrorText;
    this.numberTitle = numberTitle;
    this.progressBar = progressBar;
    this.tvBottomHint = tvBottomHint;
    this.vpnPaymentHint = vpnPaymentHint;
    this.web3dsView = web3dsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. Passing parent still
    // lets the new root take layout params from it. The attach is done below by addView, so bind
    // always receives the new root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.add_card_payment_fragment, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, and by then the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AddCardPaymentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id always holds the id of the latest lookup, so leaving the block reports exactly that view.
    // For example, if btnPay and btnPayWithCost resolve but card is absent, the exception names
    // card.
    missingId: {
      id = R.id.btnPay;
      // Searches the views below rootView for the id; a null result ends the binding, whether the
      // view is absent or has another id.
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPayWithCost;
      ButtonDoubleText btnPayWithCost = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithCost == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardBottomSheet;
      LinearLayout cardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomSheet == null) {
        break missingId;
      }

      // The layout id is spelled cardCVV while the field is cardCvv, so renaming the id in the
      // layout means changing R.id.cardCVV here too.
      id = R.id.cardCVV;
      MaterialCardView cardCvv = ViewBindings.findChildViewById(rootView, id);
      if (cardCvv == null) {
        break missingId;
      }

      id = R.id.cardDateTo;
      MaterialCardView cardDateTo = ViewBindings.findChildViewById(rootView, id);
      if (cardDateTo == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MaterialCardView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardViewCardTypeHolder;
      MaterialCardView cardViewCardTypeHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCardTypeHolder == null) {
        break missingId;
      }

      // This id comes from ru.telvolin.sso.R rather than the app's R, so the layout's scroll view must
      // carry that same resource id.
      id = ru.telvolin.sso.R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cvv_title;
      TextView cvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvvTitle == null) {
        break missingId;
      }

      id = R.id.dateErrorText;
      TextView dateErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dateErrorText == null) {
        break missingId;
      }

      id = R.id.date_to;
      TextView dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.edCVV;
      AppCompatEditText edCvv = ViewBindings.findChildViewById(rootView, id);
      if (edCvv == null) {
        break missingId;
      }

      id = R.id.edCardNumber;
      AppCompatEditText edCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edCardNumber == null) {
        break missingId;
      }

      id = R.id.edDate;
      AppCompatEditText edDate = ViewBindings.findChildViewById(rootView, id);
      if (edDate == null) {
        break missingId;
      }

      id = R.id.ivCardType;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.llDateToCVV;
      LinearLayout llDateToCvv = ViewBindings.findChildViewById(rootView, id);
      if (llDateToCvv == null) {
        break missingId;
      }

      id = R.id.numberErrorText;
      TextView numberErrorText = ViewBindings.findChildViewById(rootView, id);
      if (numberErrorText == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because the included layout's own root is handled by
      // ProgressBarBinding.bind, which runs before the remaining lookups.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.vpnPaymentHint;
      View vpnPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (vpnPaymentHint == null) {
        break missingId;
      }
      CardViewBinding binding_vpnPaymentHint = CardViewBinding.bind(vpnPaymentHint);

      id = R.id.web3dsView;
      WebView web3dsView = ViewBindings.findChildViewById(rootView, id);
      if (web3dsView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root fails here with a
      // ClassCastException, after all the children were found.
      return new AddCardPaymentBinding((FrameLayout) rootView, btnPay, btnPayWithCost, card,
          cardBottomSheet, cardCvv, cardDateTo, cardNumber, cardViewCardTypeHolder, content,
          cvvTitle, dateErrorText, dateTo, edCvv, edCardNumber, edDate, ivCardType, llDateToCvv,
          numberErrorText, numberTitle, binding_progressBar, tvBottomHint, binding_vpnPaymentHint,
          web3dsView);
    }
    // getResourceName turns the failed id into its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
