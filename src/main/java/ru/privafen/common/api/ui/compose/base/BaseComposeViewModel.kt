/*
 * Supplies a base view model that injects its services from the app component when it is
 * constructed. It exposes a Compose state holder for the current ViewState. It also builds flows
 * that wrap one suspending call in Loading, Success or Error states. The flow does not set
 * viewState itself, so collecting the flow and storing its values is left to the caller.
 */
package ru.privafen.common.api.ui.compose.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.Lazy
import ru.dalsania.privafen.di.PrivafenApp
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import logging.Logger
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

open class BaseComposeViewModel : ViewModel() {
	@Inject
	lateinit var privafenService: IPrivafenService
	@Inject
	lateinit var dependencies: Lazy<ICitiesRepository>
	/**
	 * Lazy so privafenService is read only on first use, after the init block has injected it;
	 * property initializers run before init.
	 */
	val userProfileStorage: IUserProfileStorage by lazy {
		privafenService.getUserProfileStorageImpl()
	}

	/**
	 * Null means no request has produced a state yet.
	 */
	val viewState: MutableState<ViewState?> = mutableStateOf(null)

	init {
		PrivafenApp.viewModelComponent.injectComposeViewModel(this)
	}

	/**
	 * Returns a cold flow, so nothing runs until it is collected, and each collection runs
	 * preloadAction and tryAction again.
	 */
	fun tryCatchViewStateFlow(
		needShowProgress: Boolean = true,
		needShowError: Boolean = true,
		preloadAction: (suspend FlowCollector<ViewState?>.() -> Unit)? = null,
		errorAction: ((Exception) -> ErrorState?)? = null,
		defaultErrorMessage: String? = null,
		tryAction: suspend () -> Any?,
	) = flow<ViewState?> {
		preloadAction?.invoke(this)
		if (needShowProgress) emit(ViewState.Loading)
		val response = try {
			tryAction()
		} catch (ex: Exception) {
			Logger.error(ex)
			if (needShowError) {
				val errorState = errorAction?.invoke(ex)
				// If errorAction returns an ErrorState, its message and data are used. If it
				// returns null, the message comes from handleError with defaultErrorMessage.
				emit(ViewState.Error(errorState?.message ?: ex.handleError(defaultErrorMessage), data = errorState?.data))
			}
			// Ends the flow so no Success follows a failure. When needShowError is false, the last
			// value emitted is Loading, or nothing if needShowProgress is also false.
			return@flow
		}
		emit(ViewState.Success(response))
	}

	class ErrorState(val message: String = UNKNOWN_ERROR_MSG, val data: Any? = null)
}
