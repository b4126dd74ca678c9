/*
 * Holds typed references to the views of the activity_developer layout, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind
 * resolves all twenty-seven required children below the root in a fixed order and hands them, with
 * the root, to the constructor. The first child it cannot find stops the process with a
 * NullPointerException naming that id. Every field is final, so one binding describes one view
 * tree for its whole life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the ConstraintLayout root that bind
 * cast and stored.
 */
public final class DeveloperBinding implements ViewBinding {
  /**
   * When built by bind, this is the very view passed to bind, cast to ConstraintLayout, not a
   * child found inside it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbConnectToDev;

  @NonNull
  public final CheckBox cbConnectToPreprod;

  @NonNull
  public final CheckBox cbDevIsProd;

  @NonNull
  public final LinearLayout llAccessToken;

  @NonNull
  public final LinearLayout llApiChange;

  @NonNull
  public final LinearLayout llApiIDChange;

  @NonNull
  public final LinearLayout llConnectToDev;

  @NonNull
  public final LinearLayout llConnectToPreprod;

  @NonNull
  public final LinearLayout llDevIsProd;

  @NonNull
  public final LinearLayout llNetworkLogs;

  @NonNull
  public final LinearLayout llUuidChange;

  /**
   * Separators are typed as plain View, so only base View operations are available on them without
   * a further cast.
   */
  @NonNull
  public final View separatorApiChangeBottom;

  @NonNull
  public final View separatorApiIDChangeBottom;

  @NonNull
  public final View separatorApiTitle;

  @NonNull
  public final View separatorConnectToDev;

  @NonNull
  public final View separatorConnectToPreprod;

  @NonNull
  public final View separatorDevIsProd;

  @NonNull
  public final View separatorNetworkLogBottom;

  @NonNull
  public final TextView tvApiChange;

  @NonNull
  public final TextView tvApiIDChange;

  @NonNull
  public final TextView tvApiTitle;

  @NonNull
  public final TextView tvCurentAccessTokenValue;

  @NonNull
  public final TextView tvCurentApiIDValue;

  @NonNull
  public final TextView tvCurentApiValue;

  @NonNull
  public final TextView tvCurentUuidValue;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUuidChange;

  public DeveloperBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbConnectToDev,
      @NonNull CheckBox cbConnectToPreprod, @NonNull CheckBox cbDevIsProd,
      @NonNull LinearLayout llAccessToken, @NonNull LinearLayout llApiChange,
      @NonNull LinearLayout llApiIDChange, @NonNull LinearLayout llConnectToDev,
      @NonNull LinearLayout llConnectToPreprod, @NonNull LinearLayout llDevIsProd,
      @NonNull LinearLayout llNetworkLogs, @NonNull LinearLayout llUuidChange,
      @NonNull View separatorApiChangeBottom, @NonNull View separatorApiIDChangeBottom,
      @NonNull View separatorApiTitle, @NonNull View separatorConnectToDev,
      @NonNull View separatorConnectToPreprod, @NonNull View separatorDevIsProd,
      @NonNull View separatorNetworkLogBottom, @NonNull TextView tvApiChange,
      @NonNull TextView tvApiIDChange, @NonNull TextView tvApiTitle,
      @NonNull TextView tvCurentAccessTokenValue, @NonNull TextView tvCurentApiIDValue,
      @NonNull TextView tvCurentApiValue, @NonNull TextView tvCurentUuidValue,
      @NonNull TextView tvUserId, @NonNull TextView tvUuidChange) {
    this.rootView = rootView;
    this.cbConnectToDev = cbConnectToDev;
    this.cbConnectToPreprod = cbConnectToPreprod;
    this.cbDevIsProd = cbDevIsProd;
    this.llAccessToken = llAccessToken;
    this.llApiChange = llApiChange;
    this.llApiIDChange = llApiIDChange;
    this.llConnectToDev = llConnectToDev;
    this.llConnectToPreprod = llConnectToPreprod;
    this.llDevIsProd = llDevIsProd;
    this.llNetworkLogs = llNetworkLogs;
    this.llUuidChange = llUuidChange;
    this.separatorApiChangeBottom = separatorApiChangeBottom;
    this.separatorApiIDChangeBottom = separatorApiIDChangeBottom;
    this.separatorApiTitle = separatorApiTitle;
    this.separatorConnectToDev = separatorConnectToDev;
    this.separatorConnectToPreprod = separatorConnectToPreprod;
    this.separatorDevIsProd = separatorDevIsProd;
    this.separatorNetworkLogBottom = separatorNetworkLogBottom;
    this.tvApiChange = tvApiChange;
    this.tvApiIDChange = tvApiIDChange;
    this.tvApiTitle = tvApiTitle;
    this.tvCurentAccessTokenValue = tvCurentAccessTokenValue;
    this.tvCurentApiIDValue = tvCurentApiIDValue;
    this.tvCurentApiValue = tvCurentApiValue;
    this.tvCurentUuidValue = tvCurentUuidValue;
    this.tvUserId = tvUserId;
    this.tvUuidChange = tvUuidChange;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the overload below never reaches parent.addView, so
    // the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so LayoutInflater can
    // build layout params for the root from parent without adding it; adding happens by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required child is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view already holding this layout, including one inflated elsewhere; rootView must
   * be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static DeveloperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Success always leaves through the return at the end of this block, so reaching the lines
    // after it means id holds the child that was not found.
    missingId: {
      // Lookup order decides which id is reported: if both cbDevIsProd and tvUserId are absent,
      // the block stops at cbDevIsProd, the third lookup, and tvUserId is never checked.
      id = R.id.cbConnectToDev;
      // findChildViewById looks among rootView's descendants, and its generic result is inferred
      // as CheckBox here; a view with this id but another type fails with ClassCastException at
      // this assignment instead of taking the null path.
      CheckBox cbConnectToDev = ViewBindings.findChildViewById(rootView, id);
      if (cbConnectToDev == null) {
        break missingId;
      }

      id = R.id.cbConnectToPreprod;
      CheckBox cbConnectToPreprod = ViewBindings.findChildViewById(rootView, id);
      if (cbConnectToPreprod == null) {
        break missingId;
      }

      id = R.id.cbDevIsProd;
      CheckBox cbDevIsProd = ViewBindings.findChildViewById(rootView, id);
      if (cbDevIsProd == null) {
        break missingId;
      }

      id = R.id.llAccessToken;
      LinearLayout llAccessToken = ViewBindings.findChildViewById(rootView, id);
      if (llAccessToken == null) {
        break missingId;
      }

      id = R.id.llApiChange;
      LinearLayout llApiChange = ViewBindings.findChildViewById(rootView, id);
      if (llApiChange == null) {
        break missingId;
      }

      id = R.id.llApiIDChange;
      LinearLayout llApiIDChange = ViewBindings.findChildViewById(rootView, id);
      if (llApiIDChange == null) {
        break missingId;
      }

      id = R.id.llConnectToDev;
      LinearLayout llConnectToDev = ViewBindings.findChildViewById(rootView, id);
      if (llConnectToDev == null) {
        break missingId;
      }

      id = R.id.llConnectToPreprod;
      LinearLayout llConnectToPreprod = ViewBindings.findChildViewById(rootView, id);
      if (llConnectToPreprod == null) {
        break missingId;
      }

      id = R.id.llDevIsProd;
      LinearLayout llDevIsProd = ViewBindings.findChildViewById(rootView, id);
      if (llDevIsProd == null) {
        break missingId;
      }

      id = R.id.llNetworkLogs;
      LinearLayout llNetworkLogs = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkLogs == null) {
        break missingId;
      }

      id = R.id.llUuidChange;
      LinearLayout llUuidChange = ViewBindings.findChildViewById(rootView, id);
      if (llUuidChange == null) {
        break missingId;
      }

      id = R.id.separatorApiChangeBottom;
      View separatorApiChangeBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorApiChangeBottom == null) {
        break missingId;
      }

      id = R.id.separatorApiIDChangeBottom;
      View separatorApiIDChangeBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorApiIDChangeBottom == null) {
        break missingId;
      }

      id = R.id.separatorApiTitle;
      View separatorApiTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorApiTitle == null) {
        break missingId;
      }

      id = R.id.separatorConnectToDev;
      View separatorConnectToDev = ViewBindings.findChildViewById(rootView, id);
      if (separatorConnectToDev == null) {
        break missingId;
      }

      id = R.id.separatorConnectToPreprod;
      View separatorConnectToPreprod = ViewBindings.findChildViewById(rootView, id);
      if (separatorConnectToPreprod == null) {
        break missingId;
      }

      id = R.id.separatorDevIsProd;
      View separatorDevIsProd = ViewBindings.findChildViewById(rootView, id);
      if (separatorDevIsProd == null) {
        break missingId;
      }

      id = R.id.separatorNetworkLogBottom;
      View separatorNetworkLogBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorNetworkLogBottom == null) {
        break missingId;
      }

      id = R.id.tvApiChange;
      TextView tvApiChange = ViewBindings.findChildViewById(rootView, id);
      if (tvApiChange == null) {
        break missingId;
      }

      id = R.id.tvApiIDChange;
      TextView tvApiIDChange = ViewBindings.findChildViewById(rootView, id);
      if (tvApiIDChange == null) {
        break missingId;
      }

      id = R.id.tvApiTitle;
      TextView tvApiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApiTitle == null) {
        break missingId;
      }

      id = R.id.tvCurentAccessTokenValue;
      TextView tvCurentAccessTokenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurentAccessTokenValue == null) {
        break missingId;
      }

      id = R.id.tvCurentApiIDValue;
      TextView tvCurentApiIDValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurentApiIDValue == null) {
        break missingId;
      }

      id = R.id.tvCurentApiValue;
      TextView tvCurentApiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurentApiValue == null) {
        break missingId;
      }

      id = R.id.tvCurentUuidValue;
      TextView tvCurentUuidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurentUuidValue == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUuidChange;
      TextView tvUuidChange = ViewBindings.findChildViewById(rootView, id);
      if (tvUuidChange == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type is
      // reported only after a full round of lookups.
      return new DeveloperBinding((ConstraintLayout) rootView, cbConnectToDev, cbConnectToPreprod,
          cbDevIsProd, llAccessToken, llApiChange, llApiIDChange, llConnectToDev,
          llConnectToPreprod, llDevIsProd, llNetworkLogs, llUuidChange, separatorApiChangeBottom,
          separatorApiIDChangeBottom, separatorApiTitle, separatorConnectToDev,
          separatorConnectToPreprod, separatorDevIsProd, separatorNetworkLogBottom, tvApiChange,
          tvApiIDChange, tvApiTitle, tvCurentAccessTokenValue, tvCurentApiIDValue, tvCurentApiValue,
          tvCurentUuidValue, tvUserId, tvUuidChange);
    }
    // id still holds the last value assigned, which is the failed lookup; getResourceName gives a
    // package:type/name string, so a missing tvUserId yields a message ending in id/tvUserId.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this exception can learn from getMessage which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
