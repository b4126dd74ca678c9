/*
 * Holds typed references to the video_player_activity layout. inflate builds the view tree and
 * passes it to bind, which requires a PlayerView and an included progress bar, wrapping the latter
 * in a ProgressBarBinding. getRoot returns the FrameLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class VideoPlayerActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final PlayerView playerView;

    /**
     * Holds the nested binding rather than the view; its views are reached through its fields or
     * getRoot.
     */
    @NonNull
    public final ProgressBarBinding progressBar;

    public VideoPlayerActivityBinding(@NonNull FrameLayout rootView,
            @NonNull PlayerView playerView, @NonNull ProgressBarBinding progressBar) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to build layout params. Attaching happens below, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.video_player_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in order, and the first null breaks out of the block with id still set
            // to that view's id for the error message.
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

            // The root is cast only after both lookups succeed, so a root that is not a
            // FrameLayout shows up here as ClassCastException.
            return new VideoPlayerActivityBinding((FrameLayout) rootView, playerView,
                    binding_progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
