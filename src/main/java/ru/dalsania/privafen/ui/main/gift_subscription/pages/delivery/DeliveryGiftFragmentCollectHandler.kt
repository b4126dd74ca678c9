/*
 * Each invocation reads the remote config from the fragment's view model and applies it to the
 * fragment. The Unit argument is ignored.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

class DeliveryGiftFragmentCollectHandler(private val fragment: DeliveryGiftFragment) : (Unit) -> Unit {
    fun onCollect(it: Unit) {
        fragment.applyRemoteConfig(fragment.viewModel.getRemoteConfig())
    }

    override fun invoke(it: Unit) {
        onCollect(it)
    }
}
