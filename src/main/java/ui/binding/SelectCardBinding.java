package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/** The type Select card binding. */
public final class SelectCardBinding implements ViewBinding {
  /**
   * Holds the views of R.layout.select_card_fragment; each field is final and set only in the
   * constructor.
   */
  @NonNull public final LinearLayout rootView;

  /** The Btn pay. */
  @NonNull public final AppCompatButton btnPay;

  /** The Recycler view. */
  @NonNull public final RecyclerView recyclerView;

  public SelectCardBinding(
          @NonNull LinearLayout rootView,
          @NonNull AppCompatButton btnPay,
          @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate select card binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the select card binding
   */
  @NonNull
  public static SelectCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent instead of the layout root,
    // which bind needs; attaching is done by hand below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.select_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind select card binding.
   *
   * @param rootView the root view
   * @return the select card binding
   */
  @NonNull
  public static SelectCardBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SelectCardBinding((LinearLayout) rootView, btnPay, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
