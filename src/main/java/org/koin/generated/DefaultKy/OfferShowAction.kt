package org.koin.generated.DefaultKy

class OfferShowAction(
    val viewModel: ElkViewModel,
) : Function1<ExtendedElkData, Unit> {
    /**
     * The state is set before the intent is sent, so the handler sees SHOW.
     */
    override fun invoke(offerData: ExtendedElkData) {
        val vm: ElkViewModel = viewModel
        // Mark the offer as shown
        offerData.offerState = ElkOfferState.SHOW
        // Pass the offer on to the view model
        vm.handleIntent(DataShow(offerData))
    }
}
