package org.koin.generated.DefaultKy

/**
 * Вызывает onDismiss, затем передаёт в onAction копию данных с источником «front» и элементом «dots»
 */
class ActionCallbackLambda(
   private val onDismiss: () -> Unit,
   private val onAction: ((ExtendedElkData, Any?) -> Unit)?,
   private val config: ExtendedElkData
) : () -> Unit
{
   override fun invoke()
   {
      // Dismiss always runs first; if onAction is null, dismissing is all that happens.
      onDismiss()
      // The copy leaves config itself unchanged.
      onAction?.invoke(config.copy(typeFront = "front", clickElement = "dots"), null)
   }
}
