/*
 * Gives typed access to the views of the view_class_item layout on a LinearLayout root, including
 * one custom DiscountStudioPromoBubble view. inflate builds the layout, attaches it only on
 * request, and passes the root to bind. bind resolves twenty-seven IDs in a set order and
 * constructs the object only if none is missing. Every field is a view found directly by ID; this
 * layout has no nested binding. If any ID is absent, bind throws a NullPointerException naming the
 * first one in its order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.DiscountStudioPromoBubble;

public final class ViewClassItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  public final LinearLayout rootView;

  public final ConstraintLayout clFewMasters;

  /**
   * Typed as the custom class, so the view with ID discountBubble must be a
   * DiscountStudioPromoBubble or a subclass; any other class makes bind fail with
   * ClassCastException.
   */
  public final DiscountStudioPromoBubble discountBubble;

  public final AppCompatImageView ivClock;

  public final AppCompatImageView ivDivider;

  public final AppCompatImageView ivGirlsOnly;

  public final AppCompatImageView ivMetro;

  public final AppCompatImageView ivNew;

  public final AppCompatImageView ivOnline;

  public final AppCompatImageView ivPerson;

  /**
   * A separate view with its own ID, distinct from ivPerson; bind requires both to be present.
   */
  public final AppCompatImageView ivPerson1;

  public final AppCompatImageView ivPromo;

  public final AppCompatImageView ivStudioImage;

  public final AppCompatImageView ivUltraOnly;

  public final LinearLayout llStudioInfo;

  public final LinearLayout llStudioLocationInfo;

  public final LinearLayout llTrainer;

  public final MaterialCardView mcRefillInfo;

  public final MaterialCardView mcUltraOnly;

  public final MaterialCardView plusBubble;

  public final TextView tvClassName;

  public final TextView tvClassTime;

  public final TextView tvDistance;

  public final TextView tvDuration;

  public final TextView tvMetro;

  public final TextView tvRefillInfoSmall;

  public final TextView tvStudioName;

  public final TextView tvTrainerName;

  /**
   * Only stores what it is given, with no checks. Eleven parameters are AppCompatImageView and
   * eight are TextView, so swapping two arguments of the same type still compiles and silently
   * puts views in the wrong fields.
   */
  public ViewClassItemBinding(LinearLayout rootView, ConstraintLayout clFewMasters,
      DiscountStudioPromoBubble discountBubble, AppCompatImageView ivClock,
      AppCompatImageView ivDivider, AppCompatImageView ivGirlsOnly, AppCompatImageView ivMetro,
      AppCompatImageView ivNew, AppCompatImageView ivOnline, AppCompatImageView ivPerson,
      AppCompatImageView ivPerson1, AppCompatImageView ivPromo, AppCompatImageView ivStudioImage,
      AppCompatImageView ivUltraOnly, LinearLayout llStudioInfo, LinearLayout llStudioLocationInfo,
      LinearLayout llTrainer, MaterialCardView mcRefillInfo, MaterialCardView mcUltraOnly,
      MaterialCardView plusBubble, TextView tvClassName, TextView tvClassTime, TextView tvDistance,
      TextView tvDuration, TextView tvMetro, TextView tvRefillInfoSmall, TextView tvStudioName,
      TextView tvTrainerName) {
    this.rootView = rootView;
    this.clFewMasters = clFewMasters;
    this.discountBubble = discountBubble;
    this.ivClock = ivClock;
    this.ivDivider = ivDivider;
    this.ivGirlsOnly = ivGirlsOnly;
    this.ivMetro = ivMetro;
    this.ivNew = ivNew;
    this.ivOnline = ivOnline;
    this.ivPerson = ivPerson;
    this.ivPerson1 = ivPerson1;
    this.ivPromo = ivPromo;
    this.ivStudioImage = ivStudioImage;
    this.ivUltraOnly = ivUltraOnly;
    this.llStudioInfo = llStudioInfo;
    this.llStudioLocationInfo = llStudioLocationInfo;
    this.llTrainer = llTrainer;
    this.mcRefillInfo = mcRefillInfo;
    this.mcUltraOnly = mcUltraOnly;
    this.plusBubble = plusBubble;
    this.tvClassName = tvClassName;
    this.tvClassTime = tvClassTime;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvMetro = tvMetro;
    this.tvRefillInfoSmall = tvRefillInfoSmall;
    this.tvStudioName = tvStudioName;
    this.tvTrainerName = tvTrainerName;
  }

  /**
   * Narrows the interface's return type to LinearLayout, so callers can use the root as one
   * without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; callers without a container pass null and false. The
   * inflater itself never attaches; addView does so when attachToParent is true, which then needs
   * a non-null parent.
   */
  public static ViewClassItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws when the root is already in
    // parent.
    return bind(root);
  }

  public static ViewClassItemBinding bind(View rootView) {
    int id;
    // All lookups share this block and the id variable. Each step assigns the ID before searching,
    // so when a null breaks out, id names that view; success returns from inside the block, and
    // the lines after it run only on failure.
    missingId: {
      id = R.id.clFewMasters;
      // The order of these lookups matters only when several views are missing. For example, if
      // both clFewMasters and tvTrainerName are absent, the message names clFewMasters because it
      // is checked first.
      ConstraintLayout clFewMasters = ViewBindings.findChildViewById(rootView, id);
      if (clFewMasters == null) {
        break missingId;
      }

      id = R.id.discountBubble;
      // The generic lookup takes its type from this variable. A view with this ID of another class
      // throws ClassCastException here instead of reaching the missing-view error.
      DiscountStudioPromoBubble discountBubble = ViewBindings.findChildViewById(rootView, id);
      if (discountBubble == null) {
        break missingId;
      }

      id = R.id.ivClock;
      AppCompatImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      AppCompatImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivGirlsOnly;
      AppCompatImageView ivGirlsOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlsOnly == null) {
        break missingId;
      }

      id = R.id.ivMetro;
      AppCompatImageView ivMetro = ViewBindings.findChildViewById(rootView, id);
      if (ivMetro == null) {
        break missingId;
      }

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      AppCompatImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      AppCompatImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ivPerson1;
      AppCompatImageView ivPerson1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson1 == null) {
        break missingId;
      }

      id = R.id.ivPromo;
      AppCompatImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.ivStudioImage;
      AppCompatImageView ivStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioImage == null) {
        break missingId;
      }

      id = R.id.ivUltraOnly;
      AppCompatImageView ivUltraOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraOnly == null) {
        break missingId;
      }

      id = R.id.llStudioInfo;
      LinearLayout llStudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudioInfo == null) {
        break missingId;
      }

      id = R.id.llStudioLocationInfo;
      LinearLayout llStudioLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudioLocationInfo == null) {
        break missingId;
      }

      id = R.id.llTrainer;
      LinearLayout llTrainer = ViewBindings.findChildViewById(rootView, id);
      if (llTrainer == null) {
        break missingId;
      }

      // The three card views come from separate lookups, and a null from any of them aborts bind
      // even if the others were found.
      id = R.id.mcRefillInfo;
      MaterialCardView mcRefillInfo = ViewBindings.findChildViewById(rootView, id);
      if (mcRefillInfo == null) {
        break missingId;
      }

      id = R.id.mcUltraOnly;
      MaterialCardView mcUltraOnly = ViewBindings.findChildViewById(rootView, id);
      if (mcUltraOnly == null) {
        break missingId;
      }

      id = R.id.plusBubble;
      MaterialCardView plusBubble = ViewBindings.findChildViewById(rootView, id);
      if (plusBubble == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvClassTime;
      TextView tvClassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTime == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMetro;
      TextView tvMetro = ViewBindings.findChildViewById(rootView, id);
      if (tvMetro == null) {
        break missingId;
      }

      id = R.id.tvRefillInfoSmall;
      TextView tvRefillInfoSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvRefillInfoSmall == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvTrainerName;
      TextView tvTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerName == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups returned non-null. The root is cast to
      // LinearLayout only here, so a root of another type passes every lookup first and then
      // throws ClassCastException.
      return new ViewClassItemBinding((LinearLayout) rootView, clFewMasters, discountBubble, ivClock,
          ivDivider, ivGirlsOnly, ivMetro, ivNew, ivOnline, ivPerson, ivPerson1, ivPromo,
          ivStudioImage, ivUltraOnly, llStudioInfo, llStudioLocationInfo, llTrainer, mcRefillInfo,
          mcUltraOnly, plusBubble, tvClassName, tvClassTime, tvDistance, tvDuration, tvMetro,
          tvRefillInfoSmall, tvStudioName, tvTrainerName);
    }
    // Converts the failed ID into its resource name, which has the form package:id/entry. The
    // NullPointerException message is the fixed prefix followed by that name, such as one ending
    // in id/tvTrainerName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
