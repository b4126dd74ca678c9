/*
 * Forwards a picked tab item to the fragment view model's onTypeSubSelected.
 */
package ru.dalsania.privafen.ui.main.subscription

class TypeSubSelectListener(private val fragment: SubscriptionFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        fragment.provideViewModel().onTypeSubSelected(item)
    }
}
