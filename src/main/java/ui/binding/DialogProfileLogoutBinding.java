/*
 * Binds the dialog_profile_logout layout and exposes its two required text views, logoutDialogNo
 * and logoutDialogYes, under a ConstraintLayout root. inflate passes the inflated root to bind,
 * which checks the two ids in that order and throws a NullPointerException naming the first one
 * absent. The root is cast only when the result is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class DialogProfileLogoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView logoutDialogNo;

    @NonNull
    public final TextView logoutDialogYes;

    public DialogProfileLogoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView logoutDialogNo, @NonNull TextView logoutDialogYes) {
        this.rootView = rootView;
        this.logoutDialogNo = logoutDialogNo;
        this.logoutDialogYes = logoutDialogYes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProfileLogoutBinding bind(@NonNull View rootView) {
        // id carries the last id tried out of the labelled block, so with both views missing the
        // message names logoutDialogNo, the first one checked.
        int id;
        missingId: {
            id = R.id.logoutDialogNo;
            TextView logoutDialogNo = ViewBindings.findChildViewById(rootView, id);
            if (logoutDialogNo == null) {
                break missingId;
            }

            id = R.id.logoutDialogYes;
            TextView logoutDialogYes = ViewBindings.findChildViewById(rootView, id);
            if (logoutDialogYes == null) {
                break missingId;
            }

            // The cast happens here, after both lookups, so a root that is not a ConstraintLayout
            // but has both children present fails with ClassCastException.
            return new DialogProfileLogoutBinding((ConstraintLayout) rootView, logoutDialogNo,
                    logoutDialogYes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogProfileLogoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent then adds the view by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_profile_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
