/*
 * Sends offer feedback built from returnData and the current continueState value, and does nothing
 * when returnData is null.
 */
package org.koin.generated.DefaultKy

public suspend fun PDFViewmodel.submitPageRequest(tempPageData: ElkOfferData) {
  val returnData = tempPageData.returnData ?: return
  val continueState = tempPageData.continueState.value
  (repository as OffersRepositoryImpl).submitOffersFeedback(returnData, continueState)
}
