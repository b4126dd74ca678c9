/*
 * Gathers the 37 child views of the item_profile_full_name layout into one object so callers can
 * reach each one through a typed final field. inflate creates the layout from its resource and
 * passes the root to bind. bind checks the children one by one in a fixed order inside a labeled
 * block and leaves at the first one that is absent. On success every field is filled through the
 * constructor. On failure it throws a NullPointerException whose message names the id that was
 * missing. Nothing is cached between calls, so each bind does a fresh set of searches.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Class representing the View Binding for the item_profile_full_name layout file.
 */
@SuppressWarnings({"all", "warnings"})
public final class ProfileFullNameBinding implements ViewBinding {
  // The view that was passed to bind, cast to ConstraintLayout. It is the object getRoot returns
  // and the one to attach when the layout is shown.
  @NonNull
  public final ConstraintLayout root;

  // Declared as a plain View, so bind checks only that a child with this id exists and needs no
  // particular subtype; border2 and separator work the same way.
  @NonNull
  public final View border1;

  @NonNull
  public final View border2;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clUltraUser;

  @NonNull
  public final ConstraintLayout clUltraUserProgress;

  // A ComposeView is an ordinary View that hosts Compose content. bind finds it by id like the
  // others and does not set its content.
  @NonNull
  public final ComposeView composableSwitch;

  // Found through an id from a different R class than the other fields, though the search still
  // runs under the same rootView.
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBrush;

  @NonNull
  public final AppCompatImageView ivUltra;

  @NonNull
  public final AppCompatImageView ivUltraProgress;

  @NonNull
  public final LinearLayout llFavorites;

  @NonNull
  public final LinearLayout llNextBookings;

  @NonNull
  public final LinearLayout llPastBookings;

  @NonNull
  public final LinearLayout llTripleBlock;

  @NonNull
  public final MaterialCardView mcStroke;

  @NonNull
  public final MaterialCardView mcUltraLetter;

  @NonNull
  public final MaterialCardView mcUltraUser;

  @NonNull
  public final MaterialCardView mcUltraUserProgress;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvActivateSubscription;

  @NonNull
  public final TextView tvFavorites;

  @NonNull
  public final TextView tvFavoritesCount;

  @NonNull
  public final TextView tvNextBookings;

  @NonNull
  public final TextView tvNextBookingsCount;

  @NonNull
  public final TextView tvPastBookings;

  @NonNull
  public final TextView tvPastBookingsCount;

  @NonNull
  public final TextView tvPersonalData;

  @NonNull
  public final TextView tvUltraDate;

  @NonNull
  public final TextView tvUltraDescription;

  @NonNull
  public final TextView tvUltraInfo;

  @NonNull
  public final TextView tvUltraMode;

  @NonNull
  public final TextView tvUltraMoreInfo;

  @NonNull
  public final TextView tvUsername;

  // Stores each argument as given, without any checks. bind is the path that confirms every child
  // exists, so anyone calling this directly must pass all 38 views in this exact order, matching
  // the call at the end of bind.
  public ProfileFullNameBinding(@NonNull ConstraintLayout root, @NonNull View border1,
      @NonNull View border2, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout clUltraUser, @NonNull ConstraintLayout clUltraUserProgress,
      @NonNull ComposeView composableSwitch, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivBrush, @NonNull AppCompatImageView ivUltra,
      @NonNull AppCompatImageView ivUltraProgress, @NonNull LinearLayout llFavorites,
      @NonNull LinearLayout llNextBookings, @NonNull LinearLayout llPastBookings,
      @NonNull LinearLayout llTripleBlock, @NonNull MaterialCardView mcStroke,
      @NonNull MaterialCardView mcUltraLetter, @NonNull MaterialCardView mcUltraUser,
      @NonNull MaterialCardView mcUltraUserProgress, @NonNull ConstraintLayout profileContainer,
      @NonNull ProgressBar progressBar, @NonNull View separator,
      @NonNull TextView tvActivateSubscription, @NonNull TextView tvFavorites,
      @NonNull TextView tvFavoritesCount, @NonNull TextView tvNextBookings,
      @NonNull TextView tvNextBookingsCount, @NonNull TextView tvPastBookings,
      @NonNull TextView tvPastBookingsCount, @NonNull TextView tvPersonalData,
      @NonNull TextView tvUltraDate, @NonNull TextView tvUltraDescription,
      @NonNull TextView tvUltraInfo, @NonNull TextView tvUltraMode,
      @NonNull TextView tvUltraMoreInfo, @NonNull TextView tvUsername) {
    this.root = root;
    this.border1 = border1;
    this.border2 = border2;
    this.cardView = cardView;
    this.clUltraUser = clUltraUser;
    this.clUltraUserProgress = clUltraUserProgress;
    this.composableSwitch = composableSwitch;
    this.container = container;
    this.imageView = imageView;
    this.ivArrow = ivArrow;
    this.ivBrush = ivBrush;
    this.ivUltra = ivUltra;
    this.ivUltraProgress = ivUltraProgress;
    this.llFavorites = llFavorites;
    this.llNextBookings = llNextBookings;
    this.llPastBookings = llPastBookings;
    this.llTripleBlock = llTripleBlock;
    this.mcStroke = mcStroke;
    this.mcUltraLetter = mcUltraLetter;
    this.mcUltraUser = mcUltraUser;
    this.mcUltraUserProgress = mcUltraUserProgress;
    this.profileContainer = profileContainer;
    this.progressBar = progressBar;
    this.separator = separator;
    this.tvActivateSubscription = tvActivateSubscription;
    this.tvFavorites = tvFavorites;
    this.tvFavoritesCount = tvFavoritesCount;
    this.tvNextBookings = tvNextBookings;
    this.tvNextBookingsCount = tvNextBookingsCount;
    this.tvPastBookings = tvPastBookings;
    this.tvPastBookingsCount = tvPastBookingsCount;
    this.tvPersonalData = tvPersonalData;
    this.tvUltraDate = tvUltraDate;
    this.tvUltraDescription = tvUltraDescription;
    this.tvUltraInfo = tvUltraInfo;
    this.tvUltraMode = tvUltraMode;
    this.tvUltraMoreInfo = tvUltraMoreInfo;
    this.tvUsername = tvUsername;
  }

  // Meets the ViewBinding contract by returning the outermost view, the same object that bind
  // received.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while parent still supplies layout params.
    // With attachToParent true, a null parent makes addView throw before bind runs.
    View root = inflater.inflate(R.layout.item_profile_full_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Searches 37 ids under rootView in the order of the fields and builds the binding only if all
  // are present. The first id that is absent ends the search, so later ids are never looked up in
  // that call.
  @NonNull
  public static ProfileFullNameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump: every break lands on the error path below with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.border1;
      // findChildViewById searches the children of rootView, not rootView itself, and returns the
      // first match in depth-first child order. If the layout repeats an id, the first occurrence
      // is the one bound.
      View border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.border2;
      View border2 = ViewBindings.findChildViewById(rootView, id);
      if (border2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clUltraUser;
      ConstraintLayout clUltraUser = ViewBindings.findChildViewById(rootView, id);
      if (clUltraUser == null) {
        break missingId;
      }

      id = R.id.clUltraUserProgress;
      ConstraintLayout clUltraUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (clUltraUserProgress == null) {
        break missingId;
      }

      id = R.id.composableSwitch;
      ComposeView composableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (composableSwitch == null) {
        break missingId;
      }

      // This id comes from another package's R class. If the layout uses a different id for this
      // view, the lookup returns null and the error names this id.
      id = ru.telvolin.sso.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBrush;
      AppCompatImageView ivBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivBrush == null) {
        break missingId;
      }

      id = R.id.ivUltra;
      AppCompatImageView ivUltra = ViewBindings.findChildViewById(rootView, id);
      if (ivUltra == null) {
        break missingId;
      }

      id = R.id.ivUltraProgress;
      AppCompatImageView ivUltraProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraProgress == null) {
        break missingId;
      }

      id = R.id.llFavorites;
      LinearLayout llFavorites = ViewBindings.findChildViewById(rootView, id);
      if (llFavorites == null) {
        break missingId;
      }

      id = R.id.llNextBookings;
      LinearLayout llNextBookings = ViewBindings.findChildViewById(rootView, id);
      if (llNextBookings == null) {
        break missingId;
      }

      id = R.id.llPastBookings;
      LinearLayout llPastBookings = ViewBindings.findChildViewById(rootView, id);
      if (llPastBookings == null) {
        break missingId;
      }

      id = R.id.llTripleBlock;
      LinearLayout llTripleBlock = ViewBindings.findChildViewById(rootView, id);
      if (llTripleBlock == null) {
        break missingId;
      }

      id = R.id.mcStroke;
      MaterialCardView mcStroke = ViewBindings.findChildViewById(rootView, id);
      if (mcStroke == null) {
        break missingId;
      }

      id = R.id.mcUltraLetter;
      MaterialCardView mcUltraLetter = ViewBindings.findChildViewById(rootView, id);
      if (mcUltraLetter == null) {
        break missingId;
      }

      id = R.id.mcUltraUser;
      MaterialCardView mcUltraUser = ViewBindings.findChildViewById(rootView, id);
      if (mcUltraUser == null) {
        break missingId;
      }

      id = R.id.mcUltraUserProgress;
      MaterialCardView mcUltraUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (mcUltraUserProgress == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      ConstraintLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The text views are checked last, so when several views are missing the message names the
      // earliest one in this sequence; a missing cardView is reported before a missing tvUsername.
      id = R.id.tvActivateSubscription;
      TextView tvActivateSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateSubscription == null) {
        break missingId;
      }

      id = R.id.tvFavorites;
      TextView tvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorites == null) {
        break missingId;
      }

      id = R.id.tvFavoritesCount;
      TextView tvFavoritesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritesCount == null) {
        break missingId;
      }

      id = R.id.tvNextBookings;
      TextView tvNextBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBookings == null) {
        break missingId;
      }

      id = R.id.tvNextBookingsCount;
      TextView tvNextBookingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBookingsCount == null) {
        break missingId;
      }

      id = R.id.tvPastBookings;
      TextView tvPastBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvPastBookings == null) {
        break missingId;
      }

      id = R.id.tvPastBookingsCount;
      TextView tvPastBookingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPastBookingsCount == null) {
        break missingId;
      }

      id = R.id.tvPersonalData;
      TextView tvPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalData == null) {
        break missingId;
      }

      id = R.id.tvUltraDate;
      TextView tvUltraDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraDate == null) {
        break missingId;
      }

      id = R.id.tvUltraDescription;
      TextView tvUltraDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraDescription == null) {
        break missingId;
      }

      id = R.id.tvUltraInfo;
      TextView tvUltraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraInfo == null) {
        break missingId;
      }

      id = R.id.tvUltraMode;
      TextView tvUltraMode = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraMode == null) {
        break missingId;
      }

      id = R.id.tvUltraMoreInfo;
      TextView tvUltraMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUltraMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // This line runs only after all 37 lookups return non-null. The root cast happens here, at
      // the end, so a root that is not a ConstraintLayout fails with ClassCastException only after
      // every child has been found.
      return new ProfileFullNameBinding((ConstraintLayout) rootView, border1, border2, cardView,
          clUltraUser, clUltraUserProgress, composableSwitch, container, imageView, ivArrow, ivBrush,
          ivUltra, ivUltraProgress, llFavorites, llNextBookings, llPastBookings, llTripleBlock,
          mcStroke, mcUltraLetter, mcUltraUser, mcUltraUserProgress, profileContainer, progressBar,
          separator, tvActivateSubscription, tvFavorites, tvFavoritesCount, tvNextBookings,
          tvNextBookingsCount, tvPastBookings, tvPastBookingsCount, tvPersonalData, tvUltraDate,
          tvUltraDescription, tvUltraInfo, tvUltraMode, tvUltraMoreInfo, tvUsername);
    }
    // Example: if border1 and border2 exist but cardView does not, id still equals R.id.cardView
    // and the message reads "Missing required view with ID: " followed by its name in
    // package:id/cardView form.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a mismatch between this class and the inflated layout, not
    // a null argument. No partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
