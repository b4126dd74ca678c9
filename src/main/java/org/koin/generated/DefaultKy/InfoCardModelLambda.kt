/*
 * Zero-argument function object returning the model's localeLanguage on each call.
 */
package org.koin.generated.DefaultKy

public class InfoCardModelLambda(
  public val model: DeviceInfoHolder,
) : () -> String {
  override operator fun invoke(): String = this.model.localeLanguage
}
