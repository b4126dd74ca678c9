package ru.privafen.common.api.ui.base

import androidx.lifecycle.ViewModel
import ru.dalsania.privafen.di.PrivafenApp
import dagger.Lazy
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import logging.Logger
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.billing.UserDataHelper
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

open class BaseViewModel : ViewModel() {

    /**
     * Хранилище пользовательских данных, создаваемое сервисом платформы
     */
    val userProfileStorage: IUserProfileStorage by lazy {
        // Lazy so the lookup runs after init has injected privafenService; reading it any earlier
        // fails on the uninitialized lateinit.
        privafenService.getUserProfileStorageImpl()
    }

    // инъекции
    lateinit var privafenService: IPrivafenService
    // репозитории любого рода
    lateinit var _citiesRepository: Lazy<ICitiesRepository>

    open fun onInitialize() {
    }

    open fun onRefresh() {
    }

    /**
     * No replay, so states emitted while nobody collects are lost. The one-slot buffer with
     * DROP_OLDEST keeps emit from suspending, and a slow collector gets only the newest pending
     * state.
     */
    val viewState: MutableSharedFlow<ViewState> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Fills the lateinit fields. Nothing may read them before this runs.
        PrivafenApp.viewModelComponent.injectViewModel(this)
    }

    /**
     * класс для передачи ошибки и данных для прочтения на вью
     */
    class ErrorMessage(
        val message: String = UNKNOWN_ERROR_MSG,
        val data: Any? = null
    )

    /**
     * Средство запуска попытки, отлова ошибки и установки состояния.
     *
     * Порядок:
     *  preloadAction
     *  ViewState.Loading
     *  ViewState.Success(tryAction())
     *  либо ViewState.Error при исключении
     */
    fun tryCatchViewStateFlow(
        preloadAction: (suspend FlowCollector<ViewState>.() -> Unit)? = null,
        errorAction: ((Exception) -> ErrorMessage?)? = null,
        defaultErrorMessage: String? = null,
        tryAction: suspend () -> Any?
    ): Flow<ViewState> = flow {
        // запускаем предварительное действие
        preloadAction?.invoke(this)
        // отправляем состояние ожидания
        emit(ViewState.Loading)
        // пытаемся получить результат
        val result = try {
            ViewState.Success(
                data = tryAction()
            )
        } catch (e: Exception) {
            Logger.d(e)
            // If errorAction is absent or returns null, the message comes from handleError with
            // defaultErrorMessage and data stays null.
            val mappedError = errorAction?.invoke(e)
            val errorMsg = mappedError
                ?.message ?: e.handleError(defaultErrorMessage)
            ViewState.Error(
                message = errorMsg,
                data = mappedError?.data
            )
        }
        /**
         * Emitted outside the try so a failure in the collector propagates instead of becoming an
         * Error state.
         */
        emit(result)
    }

    /**
     * Способ получить текущие данные пользователя на платформе
     */
    fun userDataHelper(): UserDataHelper = userProfileStorage.getUserDataHelper()

    /**
     * получить текущий репозиторий городов
     */
    fun getCitiesRepository(): ICitiesRepository {
        return _citiesRepository.get()
    }
}
