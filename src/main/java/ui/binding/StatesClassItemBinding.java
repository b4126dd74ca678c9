/*
 * Binds a class item layout that combines a custom class view, state buttons (one plain, one with
 * old and new prices and a discount), an arrow card, a nested schedule list and status and refill
 * texts. inflate builds the tree and passes its root to bind. bind resolves fifteen IDs in a fixed
 * order and throws at the first absent one. The root is cast in the middle of the sequence and
 * stored twice, as rootView and rootLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.ClassItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatesClassItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnState;

  /**
   * btnStateWithPrice is a ConstraintLayout with its own ID, separate from the LinearLayout
   * btnState. Both must exist for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout btnStateWithPrice;

  @NonNull
  public final ClassItemView classItem;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llStates;

  @NonNull
  public final MaterialCardView mcArrow;

  @NonNull
  public final MaterialCardView mcBtn;

  @NonNull
  public final MaterialCardView mcClassItem;

  /**
   * A nested RecyclerView inside the item. This binding holds only the reference and sets up no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView schedule;

  /**
   * The same ConstraintLayout object as rootView, obtained by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvRefillInfo;

  @NonNull
  public final TextView tvStatus;

  /**
   * The seventeen parameters follow field order. rootView and rootLayout receive the same object
   * from bind.
   */
  public StatesClassItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnState,
      @NonNull ConstraintLayout btnStateWithPrice, @NonNull ClassItemView classItem,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llStates,
      @NonNull MaterialCardView mcArrow, @NonNull MaterialCardView mcBtn,
      @NonNull MaterialCardView mcClassItem, @NonNull RecyclerView schedule,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBtnText, @NonNull TextView tvDiscount,
      @NonNull TextView tvNewPrice, @NonNull TextView tvOldPrice, @NonNull TextView tvRefillInfo,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnState = btnState;
    this.btnStateWithPrice = btnStateWithPrice;
    this.classItem = classItem;
    this.ivArrow = ivArrow;
    this.llStates = llStates;
    this.mcArrow = mcArrow;
    this.mcBtn = mcBtn;
    this.mcClassItem = mcClassItem;
    this.schedule = schedule;
    this.rootLayout = rootLayout;
    this.tvBtnText = tvBtnText;
    this.tvDiscount = tvDiscount;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvRefillInfo = tvRefillInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatesClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only provides layout parameters. attachToParent set to true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_states_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatesClassItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order. For example, if mcBtn and tvStatus are both missing, the
      // exception names mcBtn because it is checked first.
      id = R.id.btnState;
      // The assigned type drives the cast in findChildViewById. A view found under this ID but of
      // another class throws ClassCastException instead of breaking out.
      LinearLayout btnState = ViewBindings.findChildViewById(rootView, id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.btnStateWithPrice;
      ConstraintLayout btnStateWithPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnStateWithPrice == null) {
        break missingId;
      }

      id = R.id.classItem;
      // classItem must be a ClassItemView, the custom view type this item wraps.
      ClassItemView classItem = ViewBindings.findChildViewById(rootView, id);
      if (classItem == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llStates;
      LinearLayout llStates = ViewBindings.findChildViewById(rootView, id);
      if (llStates == null) {
        break missingId;
      }

      id = R.id.mcArrow;
      // mcArrow, mcBtn and mcClassItem share one type, so exchanging their IDs in the layout would
      // bind without error but swap the fields.
      MaterialCardView mcArrow = ViewBindings.findChildViewById(rootView, id);
      if (mcArrow == null) {
        break missingId;
      }

      id = R.id.mcBtn;
      MaterialCardView mcBtn = ViewBindings.findChildViewById(rootView, id);
      if (mcBtn == null) {
        break missingId;
      }

      id = R.id.mcClassItem;
      MaterialCardView mcClassItem = ViewBindings.findChildViewById(rootView, id);
      if (mcClassItem == null) {
        break missingId;
      }

      id = R.id.schedule;
      RecyclerView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      // This cast runs after the first nine lookups. A wrong root type therefore throws
      // ClassCastException only when those nine views exist, and before the six text views are
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvBtnText;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvNewPrice;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvRefillInfo;
      TextView tvRefillInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefillInfo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView is passed once as the root and again as rootLayout, so both fields point at one
      // object.
      return new StatesClassItemBinding((ConstraintLayout) rootView, btnState, btnStateWithPrice,
          classItem, ivArrow, llStates, mcArrow, mcBtn, mcClassItem, schedule, rootLayout, tvBtnText,
          tvDiscount, tvNewPrice, tvOldPrice, tvRefillInfo, tvStatus);
    }
    // Reached only through a break, so id names the first of the fifteen IDs that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
