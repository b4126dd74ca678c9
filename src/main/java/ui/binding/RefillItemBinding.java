/*
 * Binds a refill or service item whose root is a RelativeLayout. inflate creates the tree and
 * passes it to bind, which looks up eight children by id in order, throws with the resource name
 * of the first missing one, and otherwise casts the root and returns one instance holding all of
 * them. The ids calendar_image and study_amount are spelled differently from the fields
 * calendarImage and studyAmount that hold them, and container is resolved from a different R
 * class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefillItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  /**
   * A MaterialCardView found under an id from a different R class, so the layout must use that id.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView serviceNameCost;

  @NonNull
  public final TextView serviceNameCredits;

  @NonNull
  public final TextView servicePrice;

  /**
   * A RelativeLayout child found by its own id, separate from rootView even though both share the
   * same type.
   */
  @NonNull
  public final RelativeLayout serviceRoot;

  @NonNull
  public final TextView studyAmount;

  public RefillItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView calendarImage,
      @NonNull MaterialCardView container, @NonNull TextView oldPrice,
      @NonNull TextView serviceNameCost, @NonNull TextView serviceNameCredits,
      @NonNull TextView servicePrice, @NonNull RelativeLayout serviceRoot,
      @NonNull TextView studyAmount) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.container = container;
    this.oldPrice = oldPrice;
    this.serviceNameCost = serviceNameCost;
    this.serviceNameCredits = serviceNameCredits;
    this.servicePrice = servicePrice;
    this.serviceRoot = serviceRoot;
    this.studyAmount = studyAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the separate addView runs when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.refill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labelled block can name the missing view.
    int id;
    missingId: {
      // The resource id uses an underscore, so renaming the field does not change what bind
      // searches for.
      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another package's R class.
      id = ru.telvolin.sso.R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.serviceNameCost;
      TextView serviceNameCost = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameCost == null) {
        break missingId;
      }

      id = R.id.serviceNameCredits;
      TextView serviceNameCredits = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameCredits == null) {
        break missingId;
      }

      id = R.id.servicePrice;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.serviceRoot;
      RelativeLayout serviceRoot = ViewBindings.findChildViewById(rootView, id);
      if (serviceRoot == null) {
        break missingId;
      }

      // The last lookup; a tree lacking only study_amount passes the seven earlier checks and
      // breaks here, so the message names study_amount.
      id = R.id.study_amount;
      TextView studyAmount = ViewBindings.findChildViewById(rootView, id);
      if (studyAmount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight children were found, so a wrong
      // root type shows only when no child is missing.
      return new RefillItemBinding((RelativeLayout) rootView, calendarImage, container, oldPrice,
          serviceNameCost, serviceNameCredits, servicePrice, serviceRoot, studyAmount);
    }
    // id holds the id of the lookup that broke the block; its resource name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
