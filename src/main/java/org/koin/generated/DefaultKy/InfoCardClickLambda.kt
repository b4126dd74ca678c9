/*
 * Zero-argument function object that calls onClick with data and state, or does nothing when
 * onClick is null.
 */
package org.koin.generated.DefaultKy

public class InfoCardClickLambda(
  public val onClick: ((InfoCardLongData, Click) -> Unit)?,
  public val data: InfoCardLongData,
  public val state: Click,
) : () -> Unit {
  override operator fun invoke() {
    this.onClick?.invoke(this.data, this.state)
  }
}
