/*
 * Binds an NFC check-in list item with class name, time, instructor, a confirm card with its icon
 * and text, and views tied to a first-booked marker. inflate creates the tree and hands its root
 * to bind. bind resolves ten IDs in a fixed order and throws at the first absent one. The
 * ConstraintLayout root is cast only after all lookups pass.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NfcCheckinItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardConfirm;

  @NonNull
  public final CardView classContainerView;

  @NonNull
  public final TextView classesName;

  @NonNull
  public final TextView classesTime;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View firstBookedPaddingTop;

  @NonNull
  public final TextView instructorName;

  @NonNull
  public final ImageView ivConfirmed;

  @NonNull
  public final LinearLayout llInstructor;

  @NonNull
  public final TextView tvConfirm;

  /**
   * viewFirstBooked and classContainerView are both CardView, so exchanging their IDs in the
   * layout would bind without error but swap the fields.
   */
  @NonNull
  public final CardView viewFirstBooked;

  /**
   * Takes the eleven views resolved by bind, in the same order as the fields, and stores them
   * unchanged.
   */
  public NfcCheckinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardConfirm, @NonNull CardView classContainerView,
      @NonNull TextView classesName, @NonNull TextView classesTime,
      @NonNull View firstBookedPaddingTop, @NonNull TextView instructorName,
      @NonNull ImageView ivConfirmed, @NonNull LinearLayout llInstructor,
      @NonNull TextView tvConfirm, @NonNull CardView viewFirstBooked) {
    this.rootView = rootView;
    this.cardConfirm = cardConfirm;
    this.classContainerView = classContainerView;
    this.classesName = classesName;
    this.classesTime = classesTime;
    this.firstBookedPaddingTop = firstBookedPaddingTop;
    this.instructorName = instructorName;
    this.ivConfirmed = ivConfirmed;
    this.llInstructor = llInstructor;
    this.tvConfirm = tvConfirm;
    this.viewFirstBooked = viewFirstBooked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcCheckinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only supplies layout parameters. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nfc_checkin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcCheckinItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. For example, if both classesTime and
      // tvConfirm are missing, the message names classesTime because it is checked earlier.
      id = R.id.cardConfirm;
      // The variable's type drives the cast inside findChildViewById, so a view of another class
      // under this ID throws ClassCastException.
      MaterialCardView cardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cardConfirm == null) {
        break missingId;
      }

      id = R.id.classContainerView;
      CardView classContainerView = ViewBindings.findChildViewById(rootView, id);
      if (classContainerView == null) {
        break missingId;
      }

      id = R.id.classesName;
      TextView classesName = ViewBindings.findChildViewById(rootView, id);
      if (classesName == null) {
        break missingId;
      }

      id = R.id.classesTime;
      TextView classesTime = ViewBindings.findChildViewById(rootView, id);
      if (classesTime == null) {
        break missingId;
      }

      id = R.id.firstBookedPaddingTop;
      // firstBookedPaddingTop is still required: it must exist, but it can be any kind of view.
      View firstBookedPaddingTop = ViewBindings.findChildViewById(rootView, id);
      if (firstBookedPaddingTop == null) {
        break missingId;
      }

      id = R.id.instructorName;
      TextView instructorName = ViewBindings.findChildViewById(rootView, id);
      if (instructorName == null) {
        break missingId;
      }

      id = R.id.ivConfirmed;
      ImageView ivConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmed == null) {
        break missingId;
      }

      id = R.id.llInstructor;
      // llInstructor must be a LinearLayout. Any other container type under this ID fails with
      // ClassCastException.
      LinearLayout llInstructor = ViewBindings.findChildViewById(rootView, id);
      if (llInstructor == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.viewFirstBooked;
      CardView viewFirstBooked = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstBooked == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, only after every
      // child has been found.
      return new NfcCheckinItemBinding((ConstraintLayout) rootView, cardConfirm, classContainerView,
          classesName, classesTime, firstBookedPaddingTop, instructorName, ivConfirmed, llInstructor,
          tvConfirm, viewFirstBooked);
    }
    // id still holds the ID that failed, and getResourceName turns it into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
