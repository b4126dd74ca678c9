/*
 * Contract for filling the dependencies of the two base view model kinds and for fetching the
 * shared chat configuration.
 */
package app.di;

import app.commonmodule.CommonModuleAppInfo;
import ru.privafen.common.api.ui.base.BaseViewModel;
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel;

public interface ViewModelComponent {
    void injectViewModel(BaseViewModel viewModel);

    void injectComposeViewModel(BaseComposeViewModel viewModel);

    CommonModuleAppInfo getChatConfig();
}
