/*
 * Binds the item_profile_one_booking layout, whose root is a MaterialCardView holding two
 * LinearLayout groups, an inner MaterialCardView and five text views. inflate builds the layout
 * and calls bind. bind finds seven children in field order and throws NullPointerException naming
 * the first missing id. The root card is stored twice, as rootView and as rootCard.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileOneBookingBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it to the same object as rootCard.
     */
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final LinearLayout btnState;

    @NonNull
    public final MaterialCardView rootCard;

    @NonNull
    public final LinearLayout llStates;

    /**
     * A second MaterialCardView, found by id below the root and distinct from rootCard, which is
     * the root itself.
     */
    @NonNull
    public final MaterialCardView mcBtn;

    @NonNull
    public final TextView tvBtnText;

    @NonNull
    public final TextView tvScheduleDate;

    @NonNull
    public final TextView tvScheduleName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStudioName;

    /**
     * Only stores references. The two root parameters receive the same object when the call comes
     * from bind.
     */
    public ItemProfileOneBookingBinding(@NonNull MaterialCardView rootView,
            @NonNull LinearLayout btnState, @NonNull MaterialCardView rootCard,
            @NonNull LinearLayout llStates, @NonNull MaterialCardView mcBtn,
            @NonNull TextView tvBtnText, @NonNull TextView tvScheduleDate,
            @NonNull TextView tvScheduleName, @NonNull TextView tvStatus,
            @NonNull TextView tvStudioName) {
        this.rootView = rootView;
        this.btnState = btnState;
        this.rootCard = rootCard;
        this.llStates = llStates;
        this.mcBtn = mcBtn;
        this.tvBtnText = tvBtnText;
        this.tvScheduleDate = tvScheduleDate;
        this.tvScheduleName = tvScheduleName;
        this.tvStatus = tvStatus;
        this.tvStudioName = tvStudioName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileOneBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the view returned here is the card that bind needs; adding it
        // to parent happens separately below.
        View root = inflater.inflate(R.layout.item_profile_one_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a MaterialCardView. The cast right after the btnState check throws
     * ClassCastException otherwise, unless btnState is missing, in which case the missing-id
     * exception comes first.
     */
    @NonNull
    public static ItemProfileOneBookingBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.btnState;
            LinearLayout btnState = ViewBindings.findChildViewById(rootView, id);
            if (btnState == null) {
                break missingId;
            }

            // This single cast supplies both the rootView and the rootCard arguments of the
            // constructor call.
            MaterialCardView rootCard = (MaterialCardView) rootView;

            id = R.id.llStates;
            LinearLayout llStates = ViewBindings.findChildViewById(rootView, id);
            if (llStates == null) {
                break missingId;
            }

            // findChildViewById searches the root's children and their descendants, not the root
            // itself, so this lookup does not return the root card even though both are
            // MaterialCardView.
            id = R.id.mcBtn;
            MaterialCardView mcBtn = ViewBindings.findChildViewById(rootView, id);
            if (mcBtn == null) {
                break missingId;
            }

            id = R.id.tvBtnText;
            TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnText == null) {
                break missingId;
            }

            id = R.id.tvScheduleDate;
            TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleDate == null) {
                break missingId;
            }

            id = R.id.tvScheduleName;
            TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStudioName;
            TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
            if (tvStudioName == null) {
                break missingId;
            }

            // rootCard is passed for both the root and the rootCard parameters, so the two fields
            // always refer to one view.
            return new ItemProfileOneBookingBinding(rootCard, btnState, rootCard,
                    llStates, mcBtn, tvBtnText, tvScheduleDate, tvScheduleName, tvStatus,
                    tvStudioName);
        }
        // id still holds the failing lookup, for example R.id.tvStatus when tvStatus is the first
        // absent child, and is turned into its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
