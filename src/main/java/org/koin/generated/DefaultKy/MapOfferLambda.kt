package org.koin.generated.DefaultKy

/** Дополняет оффер данными из [map], найденными по его offerId. */
public class MapOfferLambda(
  private val map: LinkedHashMap<String, CommunicationTemplate>,
) : Function1<ExtendedElkData, ExtendedElkData> {
  public override operator fun invoke(offer: ExtendedElkData): ExtendedElkData {
    val commInfo = map[offer.offerId]
    // With no entry for offerId, ratio and commId become null and overwrite any previous values.
    return offer.copy(
      ratio = commInfo?.ratio,
      commId = commInfo?.commId
    )
  }
}
