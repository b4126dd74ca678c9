/*
 * Binds the item_profile_referral layout: a FrameLayout root with an arrow image, a title and a
 * subtitle. inflate creates the root, attaches it only when asked, and hands it to bind. bind
 * resolves the three children and either returns a populated instance or throws for the first one
 * it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileReferralBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ItemProfileReferralBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileReferralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from ids: arrow comes from ivArrow, subtitle from tvSubTitle and title
      // from tvTitle.
      id = R.id.ivArrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor order arrow, subtitle, title; subtitle and title are both
      // TextViews, so swapping them would compile and show each text in the other view.
      return new ItemProfileReferralBinding((FrameLayout) rootView, arrow, subtitle, title);
    }
    // id holds the first lookup that failed; its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
