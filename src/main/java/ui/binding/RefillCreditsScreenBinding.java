/*
 * Binds the screen_refill_credits_fm3 layout. inflate creates the layout and bind finds its
 * children by id, returning the holder or throwing with the first id that is missing. Three ids,
 * progressBar, separator and vpnPaymentHint, are found as plain Views and then passed to the bind
 * method of ProgressBarBinding, PlainViewBinding or CardViewBinding. Those three fields therefore
 * hold nested binding objects rather than views, while the rest store the views as found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class representing the View Binding for the screen_refill_credits_fm3 layout file.
 */
@SuppressWarnings({"all", "warnings"})
public final class RefillCreditsScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ButtonDoubleText btnPay;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final LinearLayout llCurrentCard;

  // A nested binding, not a View. The found view goes through ProgressBarBinding.bind, so the
  // inner views are reached through this object. separator and vpnPaymentHint work the same way.
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlainViewBinding separator;

  @NonNull
  public final TextView tvCardError;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final CardViewBinding vpnPaymentHint;

  public RefillCreditsScreenBinding(@NonNull LinearLayout root,
      @NonNull ButtonDoubleText btnPay, @NonNull AppCompatImageView ivCard,
      @NonNull LinearLayout llCurrentCard, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView recyclerView, @NonNull PlainViewBinding separator,
      @NonNull TextView tvCardError, @NonNull TextView tvCardNumber,
      @NonNull CardViewBinding vpnPaymentHint) {
    this.root = root;
    this.btnPay = btnPay;
    this.ivCard = ivCard;
    this.llCurrentCard = llCurrentCard;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.tvCardError = tvCardError;
    this.tvCardNumber = tvCardNumber;
    this.vpnPaymentHint = vpnPaymentHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefillCreditsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and is not attached here. When attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.screen_refill_credits_fm3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillCreditsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so a break leaves id naming the view that was absent,
    // and the throw below reports that one.
    missingId: {
      id = R.id.btnPay;
      ButtonDoubleText btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.llCurrentCard;
      LinearLayout llCurrentCard = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Found as a plain View because this step only checks that it is present; typed access comes
      // from the nested binding built on the next line.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if ProgressBarBinding.bind throws, that error
      // appears even when later views such as recyclerView are also absent.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // As with the progress bar, the separator view is handed to its own binding type, and that
      // wrapper is what the field keeps.
      PlainViewBinding binding_separator = PlainViewBinding.bind(separator);

      id = R.id.tvCardError;
      TextView tvCardError = ViewBindings.findChildViewById(rootView, id);
      if (tvCardError == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.vpnPaymentHint;
      View vpnPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (vpnPaymentHint == null) {
        break missingId;
      }
      // This is the last lookup in the chain, so its nested bind runs only after every direct
      // child has been found.
      CardViewBinding binding_vpnPaymentHint = CardViewBinding.bind(vpnPaymentHint);

      // The raw View references for the three nested layouts are not kept; only their binding
      // wrappers reach the constructor, and rootView is cast to LinearLayout here.
      return new RefillCreditsScreenBinding((LinearLayout) rootView, btnPay, ivCard, llCurrentCard,
          binding_progressBar, recyclerView, binding_separator, tvCardError, tvCardNumber,
          binding_vpnPaymentHint);
    }
    // getResourceName turns the failing id into its full name, such as package:id/tvCardNumber,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
