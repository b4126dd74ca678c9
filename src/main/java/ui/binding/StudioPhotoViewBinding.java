/*
 * Binds the activity_studio_photo_view layout: a ConstraintLayout with a ViewPager2, a gallery
 * count card and its text, three floating buttons, a toolbar, and buttons for directions and a
 * full or small schedule. Either inflate variant calls bind, which checks ten child ids in order
 * and takes the root itself by cast. The returned binding's rootView and rootContent are that same
 * object. A missing id ends bind with a NullPointerException carrying its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudioPhotoViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnHowToGet;

  public final AppCompatButton btnScheduleFull;

  public final AppCompatButton btnScheduleSmall;

  public final CardView cardViewGalleryCount;

  /**
   * Same ConstraintLayout as rootView, because the constructor call in bind passes one object for
   * both parameters.
   */
  public final ConstraintLayout rootContent;

  public final FloatingActionButton fabClose;

  public final FloatingActionButton fabHeart;

  public final FloatingActionButton fabShare;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one, so a platform Toolbar under this
   * id would fail the cast.
   */
  public final Toolbar toolbarView2;

  public final TextView tvGalleryCount;

  public final ViewPager2 viewPager;

  public StudioPhotoViewBinding(ConstraintLayout rootView,
      AppCompatButton btnHowToGet, AppCompatButton btnScheduleFull,
      AppCompatButton btnScheduleSmall, CardView cardViewGalleryCount,
      ConstraintLayout rootContent, FloatingActionButton fabClose,
      FloatingActionButton fabHeart, FloatingActionButton fabShare,
      Toolbar toolbarView2, TextView tvGalleryCount,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnHowToGet = btnHowToGet;
    this.btnScheduleFull = btnScheduleFull;
    this.btnScheduleSmall = btnScheduleSmall;
    this.cardViewGalleryCount = cardViewGalleryCount;
    this.rootContent = rootContent;
    this.fabClose = fabClose;
    this.fabHeart = fabHeart;
    this.fabShare = fabShare;
    this.toolbarView2 = toolbarView2;
    this.tvGalleryCount = tvGalleryCount;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root's layout_ attributes are not resolved
   * against a container.
   */
  public static StudioPhotoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StudioPhotoViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Attaching, when asked, happens through addView on a parent that
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_studio_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom, starting with btnHowToGet, so when several views are absent only
   * the first one in that order is reported.
   */
  public static StudioPhotoViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnHowToGet;
      AppCompatButton btnHowToGet = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToGet == null) {
        break missingId;
      }

      id = R.id.btnScheduleFull;
      AppCompatButton btnScheduleFull = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleFull == null) {
        break missingId;
      }

      id = R.id.btnScheduleSmall;
      AppCompatButton btnScheduleSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleSmall == null) {
        break missingId;
      }

      id = R.id.cardViewGalleryCount;
      CardView cardViewGalleryCount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGalleryCount == null) {
        break missingId;
      }

      // This cast runs after cardViewGalleryCount is found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when the first four lookups succeed.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.fabHeart;
      FloatingActionButton fabHeart = ViewBindings.findChildViewById(rootView, id);
      if (fabHeart == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.toolbarView2;
      Toolbar toolbarView2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView2 == null) {
        break missingId;
      }

      id = R.id.tvGalleryCount;
      TextView tvGalleryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryCount == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor means all ten ids were found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new StudioPhotoViewBinding(rootContent, btnHowToGet, btnScheduleFull,
          btnScheduleSmall, cardViewGalleryCount, rootContent, fabClose, fabHeart, fabShare,
          toolbarView2, tvGalleryCount, viewPager);
    }
    // id still holds the constant of the step that broke out, so the message names that view.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
