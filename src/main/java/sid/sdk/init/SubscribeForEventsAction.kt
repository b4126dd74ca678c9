/*
 * Subscribes eventObserver to SSO, click and auth events. It launches one collector coroutine per
 * source in the owner's lifecycle scope. All three collectors share one observer, so it receives
 * events from every source.
 */
package sid.sdk.init

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.AuthEventsCollector
import org.koin.generated.DefaultKy.AuthEventsRepository
import org.koin.generated.DefaultKy.ClickEventsCollector
import org.koin.generated.DefaultKy.ClickEventsRepository
import org.koin.generated.DefaultKy.ElkDependencies
import org.koin.generated.DefaultKy.SsoEventsCollector
import org.koin.generated.DefaultKy.SsoLinkLauncher
import org.koin.generated.DefaultKy.SsoServiceImpl

internal class SubscribeForEventsAction(
    private val owner: LifecycleOwner,
    private val eventObserver: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each repository or service is cast to a concrete type. If a different type is bound, the
        // cast throws and stops any later collectors from launching.
        val ssoService = SsoLinkLauncher.ssoService.value as SsoServiceImpl
        // Coroutines in lifecycleScope are cancelled when the owner's lifecycle is destroyed,
        // which ends the subscriptions.
        owner.lifecycleScope.launch(block = SsoEventsCollector(ssoService, eventObserver, null))
        val clickEventsRepository = ElkDependencies.elkDataHandler()
            .subscribeToClickEventsUseCase
            .repository as ClickEventsRepository
        owner.lifecycleScope.launch(block = ClickEventsCollector(clickEventsRepository, eventObserver, null))
        val authEventsRepository = SID.Events.authInitializer
            .authInteractor
            .subscribeToAuthEventsUseCase
            .repository as AuthEventsRepository
        owner.lifecycleScope.launch(block = AuthEventsCollector(authEventsRepository, eventObserver, null))
    }
}
