/*
 * Binds an onboarding gender choice item whose root is a MaterialCardView, exposed as both
 * rootCard and cardContent, with emoji and title text views inside. bind casts the root first and
 * then resolves the two text views by id, throwing on a missing one. inflate also offers a
 * one-argument form with no parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code onboarding_gender_item.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class OnboardingGenderItemBinding implements ViewBinding {

    /**
     * Same card object as cardContent.
     */
    public final MaterialCardView rootCard;

    // Views
    public final MaterialCardView cardContent;
    public final TextView tvEmoji;
    public final TextView tvTitle;

    /**
     * Takes the card twice, because bind passes the cast root for both rootCard and cardContent.
     */
    public OnboardingGenderItemBinding(
        @NonNull MaterialCardView rootCard,
        @NonNull MaterialCardView cardContent,
        @NonNull TextView tvEmoji,
        @NonNull TextView tvTitle
    ) {
        this.rootCard = rootCard;
        this.cardContent = cardContent;
        this.tvEmoji = tvEmoji;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static OnboardingGenderItemBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // With no parent, layout params declared on the root card are not applied by the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingGenderItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.onboarding_gender_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingGenderItemBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a wrong root type fails with ClassCastException
        // even when both text views exist.
        MaterialCardView card = (MaterialCardView) rootView;

        int id;
        id = R.id.tvEmoji;
        TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
        if (tvEmoji == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // card fills both card slots.
        return new OnboardingGenderItemBinding(
            card,
            card,
            tvEmoji,
            tvTitle
        );
    }
}
