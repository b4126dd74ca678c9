/*
 * Binds the views of the activity_booking_status layout to typed final fields on a FrameLayout
 * root: buttons, icons, cards, text labels, and a nested progress-indicator binding. inflate
 * builds the layout, attaches it only on request, and hands the root to bind. bind can also be
 * used alone on a tree built elsewhere. bind checks twenty-two IDs one after another and returns a
 * new instance only when every one of them resolves. At the first miss it stops and throws a
 * NullPointerException naming that ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class BookingStatusBinding implements ViewBinding {
  /**
   * Unlike the other fields, this is not found by ID: it is the view passed to bind, cast to
   * FrameLayout once all lookups have succeeded.
   */
  public final FrameLayout rootView;

  public final AppCompatButton btnAction;

  public final AppCompatButton btnClose;

  public final AppCompatImageView ivCalendar;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivPlus;

  public final AppCompatImageView ivShare;

  public final AppCompatImageView ivStatusIcon;

  public final LinearLayout llBottom;

  public final LinearLayout llStatusContent;

  public final MaterialCardView mcAddToCalendar;

  public final MaterialCardView mcBookingStatus;

  public final MaterialCardView mcShare;

  /**
   * Holds a nested ProgressBarBinding, not a View, so the progress indicator's own children are
   * reached through it.
   */
  public final ProgressBarBinding progressBar;

  public final TextView tvBottomSubtitle;

  public final TextView tvBottomTitle;

  public final TextView tvCalendar;

  public final TextView tvClassName;

  public final TextView tvDateAndTime;

  public final TextView tvShare;

  public final TextView tvStudioName;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Only stores the references, with no lookups and no null checks, so whatever a direct caller
   * passes ends up in the fields as is. Parameter order must match the field order used by bind's
   * final call.
   */
  public BookingStatusBinding(FrameLayout rootView, AppCompatButton btnAction,
      AppCompatButton btnClose, AppCompatImageView ivCalendar, AppCompatImageView ivClose,
      AppCompatImageView ivPlus, AppCompatImageView ivShare, AppCompatImageView ivStatusIcon,
      LinearLayout llBottom, LinearLayout llStatusContent, MaterialCardView mcAddToCalendar,
      MaterialCardView mcBookingStatus, MaterialCardView mcShare, ProgressBarBinding progressBar,
      TextView tvBottomSubtitle, TextView tvBottomTitle, TextView tvCalendar, TextView tvClassName,
      TextView tvDateAndTime, TextView tvShare, TextView tvStudioName, TextView tvSubtitle,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.ivCalendar = ivCalendar;
    this.ivClose = ivClose;
    this.ivPlus = ivPlus;
    this.ivShare = ivShare;
    this.ivStatusIcon = ivStatusIcon;
    this.llBottom = llBottom;
    this.llStatusContent = llStatusContent;
    this.mcAddToCalendar = mcAddToCalendar;
    this.mcBookingStatus = mcBookingStatus;
    this.mcShare = mcShare;
    this.progressBar = progressBar;
    this.tvBottomSubtitle = tvBottomSubtitle;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCalendar = tvCalendar;
    this.tvClassName = tvClassName;
    this.tvDateAndTime = tvDateAndTime;
    this.tvShare = tvShare;
    this.tvStudioName = tvStudioName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers without a container pass null and false.
   * The inflater is never asked to attach; when attachToParent is true, addView attaches the root,
   * and that requires a non-null parent.
   */
  public static BookingStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_booking_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so a failed lookup in bind throws after the root is
    // already inside parent.
    return bind(root);
  }

  public static BookingStatusBinding bind(View rootView) {
    int id;
    // Each step writes the ID into id and then looks it up; a null result breaks out of this block
    // to the throw below. For example, if both ivShare and tvTitle are absent, ivShare is checked
    // first, so the error names ivShare.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById is generic, and the type comes from the variable it is assigned to. A
      // view with this ID but of an unrelated class therefore throws ClassCastException at this
      // assignment, not the missing-view error.
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      AppCompatImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llStatusContent;
      LinearLayout llStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (llStatusContent == null) {
        break missingId;
      }

      id = R.id.mcAddToCalendar;
      MaterialCardView mcAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (mcAddToCalendar == null) {
        break missingId;
      }

      id = R.id.mcBookingStatus;
      MaterialCardView mcBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (mcBookingStatus == null) {
        break missingId;
      }

      id = R.id.mcShare;
      MaterialCardView mcShare = ViewBindings.findChildViewById(rootView, id);
      if (mcShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested binding is built partway through the lookups; if a later ID is missing, it is
      // dropped along with everything found so far and nothing is returned.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvBottomSubtitle;
      TextView tvBottomSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvDateAndTime;
      TextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all twenty-two lookups. A root of another
      // type therefore passes every lookup and then throws ClassCastException at this point.
      return new BookingStatusBinding((FrameLayout) rootView, btnAction, btnClose, ivCalendar,
          ivClose, ivPlus, ivShare, ivStatusIcon, llBottom, llStatusContent, mcAddToCalendar,
          mcBookingStatus, mcShare, binding_progressBar, tvBottomSubtitle, tvBottomTitle, tvCalendar,
          tvClassName, tvDateAndTime, tvShare, tvStudioName, tvSubtitle, tvTitle);
    }
    // The message is the fixed prefix followed by the resource name of the form package:id/entry.
    // For example, it ends in id/tvTitle when tvTitle is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
