/*
 * When its Compose effect is disposed, sends the view model a BottomSheetDisposedEvent that
 * carries the bottom sheet config this object was built with.
 */
package org.koin.generated.DefaultKy;

public final class BottomSheetDisposableEffect implements androidx.compose.runtime.e0_2 {
    public final ELKViewModel viewModel;
    public final BottomSheetConfig config;

    public BottomSheetDisposableEffect(ELKViewModel viewModel, BottomSheetConfig config) {
        this.viewModel = viewModel;
        this.config = config;
    }

    @Override
    public final void dispose() {
        viewModel.handleEvent(new BottomSheetDisposedEvent(config));
    }
}
