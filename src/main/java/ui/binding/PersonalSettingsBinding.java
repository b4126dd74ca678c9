/*
 * Binds the personal-settings layout, R.layout.screen_personal_settings_root, to typed final
 * fields. inflate builds the tree, adds it to a parent if asked, and hands the root to bind. bind
 * resolves each required child id in a fixed order, delegates the included photo card and progress
 * bar to ImageCardBinding and ProgressBarBinding, and then calls the constructor with all results.
 * A missing id stops the search with a NullPointerException naming that id, and a root that is not
 * a ConstraintLayout fails on a cast. Only the three-argument inflate is offered, so callers
 * always state the parent and whether to attach.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

/**
 * Its fields are filled once by the constructor and never reassigned; each holds a view or a
 * nested binding from the single tree passed to bind.
 */
public final class PersonalSettingsBinding implements ViewBinding {
  /**
   * It is returned by getRoot; bind sets both this field and rootContainer from rootView, so they
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * It is resolved from the id app_bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * It is not looked up by id: bind casts the root view itself into this field, so the layout
   * needs no separate id for it.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout containerBirthdate;

  @NonNull
  public final ConstraintLayout containerEmail;

  @NonNull
  public final ConstraintLayout containerGender;

  @NonNull
  public final ConstraintLayout containerName;

  @NonNull
  public final ConstraintLayout containerPhone;

  @NonNull
  public final ImageView ivBirthdateArrow;

  @NonNull
  public final ImageView ivChangePhotoProfile;

  @NonNull
  public final ImageView ivEmailArrow;

  @NonNull
  public final ImageView ivGenderArrow;

  @NonNull
  public final ImageView ivPhoneArrow;

  /**
   * This holds the binding for the included photo card, not the card's view; the card's inner
   * views are reached through this object.
   */
  @NonNull
  public final ImageCardBinding profilePersonalPhoto;

  /**
   * This holds the binding for the included progress-bar subtree, built by ProgressBarBinding.bind
   * from the view found under progressBar.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  /**
   * It is resolved from the id toolbarView, which differs from the field name.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBirthdate;

  @NonNull
  public final TextView tvBirthdateTitle;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvChangePhotoProfile;

  @NonNull
  public final TextView tvContactsTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  /**
   * The name row has no title or arrow field, unlike the email, phone, gender and birthdate rows;
   * containerName and tvName are its only references.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Takes 28 already-resolved, non-null references in this exact order; long runs of the same type
   * mean swapped arguments still compile and would silently bind the wrong views.
   */
  public PersonalSettingsBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout containerBirthdate,
      @NonNull ConstraintLayout containerEmail, @NonNull ConstraintLayout containerGender,
      @NonNull ConstraintLayout containerName, @NonNull ConstraintLayout containerPhone,
      @NonNull ImageView ivBirthdateArrow, @NonNull ImageView ivChangePhotoProfile,
      @NonNull ImageView ivEmailArrow, @NonNull ImageView ivGenderArrow,
      @NonNull ImageView ivPhoneArrow, @NonNull ImageCardBinding profilePersonalPhoto,
      @NonNull ProgressBarBinding progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvBirthdate, @NonNull TextView tvBirthdateTitle,
      @NonNull TextView tvBottomHint, @NonNull TextView tvChangePhotoProfile,
      @NonNull TextView tvContactsTitle, @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvGender, @NonNull TextView tvGenderTitle, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle) {
    this.root = root;
    this.appBar = appBar;
    this.rootContainer = rootContainer;
    this.containerBirthdate = containerBirthdate;
    this.containerEmail = containerEmail;
    this.containerGender = containerGender;
    this.containerName = containerName;
    this.containerPhone = containerPhone;
    this.ivBirthdateArrow = ivBirthdateArrow;
    this.ivChangePhotoProfile = ivChangePhotoProfile;
    this.ivEmailArrow = ivEmailArrow;
    this.ivGenderArrow = ivGenderArrow;
    this.ivPhoneArrow = ivPhoneArrow;
    this.profilePersonalPhoto = profilePersonalPhoto;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvBirthdate = tvBirthdate;
    this.tvBirthdateTitle = tvBirthdateTitle;
    this.tvBottomHint = tvBottomHint;
    this.tvChangePhotoProfile = tvChangePhotoProfile;
    this.tvContactsTitle = tvContactsTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  /**
   * It meets the ViewBinding contract with the narrower ConstraintLayout type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attach set to false so the parent only contributes layout parameters, then adds
   * the root by hand when attachToParent is true; true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static PersonalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_personal_settings_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after addView, so if bind throws, the parent may already hold the new root.
    return bind(root);
  }

  /**
   * Only looks up views in an existing tree and never inflates; it accepts a view inflated
   * elsewhere, provided that tree has every id below.
   */
  @NonNull
  public static PersonalSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups is the order of reporting: with both tvEmail and tvPhone absent, the
      // error names tvEmail because its check runs first.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This unchecked cast of the root runs only after app_bar is found. A wrong root type with
      // app_bar present raises ClassCastException, while a root lacking app_bar still reports the
      // missing id.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.containerBirthdate;
      ConstraintLayout containerBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (containerBirthdate == null) {
        break missingId;
      }

      id = R.id.containerEmail;
      ConstraintLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.containerGender;
      ConstraintLayout containerGender = ViewBindings.findChildViewById(rootView, id);
      if (containerGender == null) {
        break missingId;
      }

      id = R.id.containerName;
      ConstraintLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.containerPhone;
      ConstraintLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.ivBirthdateArrow;
      ImageView ivBirthdateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdateArrow == null) {
        break missingId;
      }

      id = R.id.ivChangePhotoProfile;
      ImageView ivChangePhotoProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePhotoProfile == null) {
        break missingId;
      }

      id = R.id.ivEmailArrow;
      ImageView ivEmailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailArrow == null) {
        break missingId;
      }

      id = R.id.ivGenderArrow;
      ImageView ivGenderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderArrow == null) {
        break missingId;
      }

      id = R.id.ivPhoneArrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.profilePersonalPhoto;
      // The view is fetched as a plain View; handling of the included layout's own root is left to
      // ImageCardBinding.bind.
      View profilePersonalPhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePersonalPhoto == null) {
        break missingId;
      }
      // This nested bind may throw for views missing inside the photo card, before progressBar and
      // the later ids are checked.
      ImageCardBinding binding_profilePersonalPhoto = ImageCardBinding.bind(profilePersonalPhoto);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progress bar follows the same pattern, and its nested bind runs before toolbarView is
      // looked up.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBirthdate;
      TextView tvBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdate == null) {
        break missingId;
      }

      id = R.id.tvBirthdateTitle;
      TextView tvBirthdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdateTitle == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tvChangePhotoProfile;
      TextView tvChangePhotoProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhotoProfile == null) {
        break missingId;
      }

      id = R.id.tvContactsTitle;
      TextView tvContactsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvGenderTitle;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for root, giving
      // the same object already stored in rootContainer.
      return new PersonalSettingsBinding((ConstraintLayout) rootView, appBar, rootContainer,
          containerBirthdate, containerEmail, containerGender, containerName, containerPhone,
          ivBirthdateArrow, ivChangePhotoProfile, ivEmailArrow, ivGenderArrow, ivPhoneArrow,
          binding_profilePersonalPhoto, binding_progressBar, toolbar, tvBirthdate, tvBirthdateTitle,
          tvBottomHint, tvChangePhotoProfile, tvContactsTitle, tvEmail, tvEmailTitle, tvGender,
          tvGenderTitle, tvName, tvPhone, tvPhoneTitle);
    }
    // The message holds the full resource name, such as "ru.dalsania.privafen:id/tvEmail" when
    // tvEmail is the first absent view. The exception is a NullPointerException, so callers
    // catching a narrower type will not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
