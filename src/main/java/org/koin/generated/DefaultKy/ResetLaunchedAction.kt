/*
 * Stateless callback that resets the shared SsoLinkLauncher.launched flag to false.
 */
package org.koin.generated.DefaultKy

object ResetLaunchedAction : Function0<Unit> {
  override fun invoke() {
   SsoLinkLauncher.launched = false
  }
}
