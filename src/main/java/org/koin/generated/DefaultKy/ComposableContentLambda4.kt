/*
 * Keeps every argument of an InfoCardLong.showColumnWay call as fields, so the call can be run
 * again with whatever Composer invoke receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer

class ComposableContentLambda4(
  val `$superTag`: Int,
  val `$logTag`: Int,
  val `$superName`: Long,
  val `$rootData`: Long,
  val `$onDataChanged`: Long,
  val `$modifier`: androidx.compose.ui.k_2,
  val `$shape`: androidx.compose.ui.graphics.p1_2,
  val `$url`: String,
  val `$title`: String,
  val `$padding`: String,
  val `$state`: Function1<ShowHotKeySheetEvent, Unit>,
  val `$interactor`: Click,
  val `$eventSink`: Boolean
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(
    composer: Composer,
    forceRecomposition: Int,
  ) {
    // $superTag is OR-ed with 1 before it is wrapped, so its lowest bit is always set (4 becomes
    // 5, and 5 stays 5). $logTag goes through the same wrapper unchanged.
    InfoCardLong.showColumnWay(androidx.compose.runtime.t1_2.a(this@ComposableContentLambda4.`$superTag` or 1), androidx.compose.runtime.t1_2.a(this@ComposableContentLambda4.`$logTag`), `$superName`, `$rootData`, `$onDataChanged`, composer, `$modifier`, `$shape`, `$url`, `$title`, `$padding`, `$state`, `$interactor`, `$eventSink`)
  }
}
