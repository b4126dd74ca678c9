/*
 * Binds the cancel_class_bottom_dialog layout, a LinearLayout root with two buttons and two text
 * views, to an object exposing each as a public final field. Entry is through the three-argument
 * inflate or through bind. inflate always hands its new root to bind, which requires all four
 * children and throws NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancelClassBottomDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatButton btnApply;

    public final AppCompatButton btnCancel;

    public final TextView tvMessage;

    public final TextView tvTitle;

    /**
     * Keeps the given references without checking them; bind supplies only views it has already
     * found.
     */
    public CancelClassBottomDialogBinding(
            LinearLayout rootView,
            AppCompatButton btnApply,
            AppCompatButton btnCancel,
            TextView tvMessage,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload, so callers pass a parent or null plus a flag; with a
     * null parent, attachToParent must be false or addView throws NullPointerException.
     */
    public static CancelClassBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // false makes the inflater return the new root itself; the parent, if any, only shapes its
        // LayoutParams.
        View root = inflater.inflate(R.layout.cancel_class_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CancelClassBottomDialogBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Children are checked in the order btnApply, btnCancel, tvMessage, tvTitle, and that
            // order decides which name appears when several are missing.
            id = R.id.btnApply;
            AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException, but
            // only after all four lookups have succeeded.
            return new CancelClassBottomDialogBinding((LinearLayout) rootView, btnApply, btnCancel,
                    tvMessage, tvTitle);
        }
        // id is the one whose lookup broke out, rendered in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
