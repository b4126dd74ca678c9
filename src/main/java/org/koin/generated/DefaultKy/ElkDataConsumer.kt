package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Собирает [ClickParams] из [ELKData], клика и значения, предоставленного [fragment],
 * и передаёт их во вьюмодель.
 */
public class ElkDataConsumer(
	private val consumerViewModel: ElkViewModel,
	private val fragment: () -> androidx.fragment.app.r_2,
) : (ELKData, Click?) -> Unit {

	/**
	 * fragment is called on every click, so each click gets the current value.
	 */
	override fun invoke(elkData: ELKData, click: Click?) {
		consumerViewModel.handleIntent(
			ClickParams(elkData, click, fragment()),
		)
	}
}
