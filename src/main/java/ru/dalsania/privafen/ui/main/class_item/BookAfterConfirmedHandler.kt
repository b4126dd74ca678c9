package ru.dalsania.privafen.ui.main.class_item

import ru.dalsania.privafen.ui.main.booking_status.BookingStatus
import ru.dalsania.privafen.ui.main.booking_status.BookingStatusScreen
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper

/**
 * ClassItemFragment.watchForBookAfterConfirmed
 *
 * Отслеживает событие бронирования после его подтверждения.
 *
 * @param viewState состояние загрузки
 * @param rublesModeActive активен ли режим оплаты рублями
 * @param classModel модель класса
 * @param clientBillingData данные биллинга клиента
 * @param paymentCardWrapper данные карты для оплаты
 */
internal suspend fun ClassItemFragment.watchForBookAfterConfirmed(
    viewState: ViewState<*>,
    rublesModeActive: Boolean,
    classModel: ClassModel,
    clientBillingData: ClientBillingData?,
    paymentCardWrapper: PaymentCardWrapper?,
) {
    // showLoading is false because progress comes from showBookingLoading, which acts only in
    // rubles mode. The force dialog button is enabled only when rubles mode is off.
    handleState(
        viewState = viewState,
        showLoading = false,
        changeForceDialogButton = true,
        needEnableForceDialogButton = rublesModeActive.not(),
        progressLoading = { showBookingLoading(rublesModeActive, classModel, clientBillingData) },
        success = {
            onBookingLoaded(
                classModel = classModel,
                rublesModeActive = rublesModeActive,
                clientBillingData = clientBillingData,
            )
        },
        error = { messages, code ->
            onPaymentConfirmed(
                messages = messages,
                code = code,
                classModel = classModel,
                paymentCardWrapper = paymentCardWrapper,
                clientBillingData = clientBillingData,
            )
        }
    )
}

/**
 * ClassItemFragment.onBookingLoaded
 *
 * Обрабатывает успешное бронирование.
 *
 * @param rublesModeActive активен ли режим оплаты рублями
 * @param classModel модель класса
 * @param clientBillingData данные биллинга клиента
 */
private fun ClassItemFragment.onBookingLoaded(
    rublesModeActive: Boolean,
    classModel: ClassModel,
    clientBillingData: ClientBillingData?,
) {
    // Prefer the view model's current class after booking. Fall back to the model captured when
    // booking started if it is null.
    val actualClassModel = viewModelOf().currentClass() ?: classModel
    bindClassModel(classModel = actualClassModel)
    onNearestScheduleChanged()
    // isCorporate is null when no billing data was given.
    onBookingStatusRequested(
        classModel = actualClassModel,
        isCorporate = clientBillingData?.isCorporate,
    )
    // Pairs with the LOADING status set in showBookingLoading, which is likewise limited to rubles
    // mode.
    if (rublesModeActive) {
        BookingStatusScreen.statusHolder.setStatus(status = BookingStatus.SUCCESS)
    }
}

/**
 * ClassItemFragment.onPaymentConfirmed
 *
 * Обрабатывает ошибку бронирования.
 *
 * @param messages сообщения
 * @param code код ошибки
 * @param classModel модель класса
 * @param paymentCardWrapper данные карты для оплаты
 * @param clientBillingData данные биллинга клиента
 */
private fun ClassItemFragment.onPaymentConfirmed(
    messages: List<String?>,
    code: String?,
    classModel: ClassModel,
    paymentCardWrapper: PaymentCardWrapper?,
    clientBillingData: ClientBillingData?,
) {
    // Only the billing id is forwarded; it is null when billing data is absent.
    onBookingErrorDispatch(
        messages = messages,
        code = code,
        classModel = classModel,
        paymentCardWrapper = paymentCardWrapper,
        clientBillingId = clientBillingData?.id,
    )
}

/**
 * ClassItemFragment.showBookingLoading
 *
 * Отображает окно загрузки.
 *
 * @param rublesModeActive активен ли режим оплаты рублями
 * @param classModel модель класса
 * @param clientBillingData данные биллинга клиента
 */
private fun ClassItemFragment.showBookingLoading(
    rublesModeActive: Boolean,
    classModel: ClassModel,
    clientBillingData: ClientBillingData?,
) {
    // Outside rubles mode this does nothing. Status is set to LOADING before the status screen is
    // requested.
    if (rublesModeActive) {
        BookingStatusScreen.statusHolder.setStatus(BookingStatus.LOADING)
        onBookingStatusRequested(
            classModel = classModel,
            isCorporate = clientBillingData?.isCorporate
        )
    }
}
