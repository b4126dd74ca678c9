package org.koin.generated.DefaultKy

/**
 * Logs the link and color, then publishes them as a pair to the storage's link flow.
 */
class LinkColorEmitter(
    val link: String,
    val color: Int?,
    val ramStorage: ATRamStorage
) : suspend (kotlinx.coroutines.n0_2) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.n0_2) {
        SdkLogger.log("ATRamStorage", "setLink - $link, color - $color", false, 12)
        // emit suspends until the flow accepts the pair. A null color is emitted as is.
        ATRamStorage.getLinkFlow(ramStorage).emit(Pair(link, color))
    }
}
