/*
 * Maps each StandName to its OidcStand; the CLOUD and ESA variants of IFT and PSI share one
 * descriptor.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.StandName

/**
 * The when has no else branch, so a new StandName value will not compile until it is mapped here.
 */
fun StandName.toDescriptor(): OidcStand = when (this) {
	StandName.CLOUD_IFT -> IftStand
	StandName.CLOUD_PSI -> PsiStand
	StandName.ESA_IFT -> IftStand
	StandName.ESA_PSI -> PsiStand
	StandName.PROM -> PromStand
	StandName.LOCAL -> LocalStand
}
