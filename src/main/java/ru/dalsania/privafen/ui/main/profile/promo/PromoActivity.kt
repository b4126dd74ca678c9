/*
 * Shows the promo held in UserSession (title, discount as "-N%", description and a live countdown
 * to its expiry) and activates that promo on button press. The button hands the stored code to
 * PromoCodeInteractor. On success, activatePromo marks the promo activated in UserSession, opens
 * the subscription dialog and closes the screen. The interactor's view state is collected once the
 * lifecycle scope is ready and passed to handleState. A fragment result under
 * "req_success_payment" sends the user to the main screen, and the countdown timer is kept in
 * countDownTimer so onDestroy can cancel it.
 */
package ru.dalsania.privafen.ui.main.profile.promo

import android.os.Bundle
import android.os.CountDownTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.binding.ActivityPromoLayoutBinding
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.subscription.SubscriptionBottomDialogContainer
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.clazz
import ru.privafen.common.api.ui.base.activity.BaseActivity
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import ru.privafen.common.api.utils.pluralThree
import ru.privafen.mobile.network.api.models.promo.model.PromoDiscountItem
import java.util.Date

/**
 * Screen for the promo stored in UserSession. It shows the discount and a countdown to expiry, and
 * lets the user apply the promo code.
 */
class PromoActivity : BaseActivity<ActivityPromoLayoutBinding>(ActivityPromoLayoutBinding::inflate) {
    /**
     * Built on first access, from the click handler or onScopeReady, not at construction, since it
     * needs supportFragmentManager and this activity.
     */
    private val promoCodeInteractor by lazy {
        PromoCodeInteractor(
            supportFragmentManager,
            clazz(),
            this
        )
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onPreCreate() { /*NO-OP*/ }

    override fun setupFragmentListeners() {
        // Registered with this activity as lifecycle owner, so the result arrives only while it is
        // at least started; the result bundle is ignored.
        supportFragmentManager.setFragmentResultListener(
            "req_success_payment",
            this
        ) { _, _ ->
            ScreenRouter.openPrivafenMain(this)
        }
    }

    override fun onPostCreate() { /*NO-OP*/ }

    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Each emitted state goes to handleState with false; the collection runs in
            // lifecycleScope and ends with it.
            promoCodeInteractor.viewState.onEach {
                handleState(it, false)
            }.launchIn(lifecycleScope)
        }
    }

    override fun showMessage(message: String) {
        SnackbarHelper.showSnackbar(binding.root, message)
    }

    override fun onDestroy() {
        // Cancelling stops further onTick calls, which would otherwise keep writing timerText and
        // calling finish after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.activateButton.setOnClickListener {
            // The promo is read from UserSession again at click time, not taken from what
            // bindPromo showed.
            val promoCode = UserSession().getPromo().code
            promoCodeInteractor.activatePromoCode(
                promoCode,
                fragmentManagerForShowSuccess = supportFragmentManager,
                successAction = { activatePromo() }
            )
        }

        bindPromo(UserSession().getPromo())
    }

    private fun bindPromo(promo: PromoDiscountItem) {
        with(binding) {
            titleText.text = promo.title
            discountText.text = "-" + promo.discount + "%"
            descriptionText.text = promo.description

            // Milliseconds left until expiry. When this is zero or negative, the timer goes
            // straight to the empty onFinish, so timerText is never set and the screen stays open.
            val diffInMillis = DateUtils.parseDate(promo.expiryDate).time - Date().time

            countDownTimer = object : CountDownTimer(diffInMillis, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // With one second or less left, the screen closes here, so counting down does
                    // not in practice reach onFinish.
                    if (millisUntilFinished <= 1000) {
                        this@PromoActivity.finish()
                        return
                    }

                    // Example: 90,061,000 ms left gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1
                    // minute and 90061 % 60 = 1 second, shown as 1, the pluralThree word for 1,
                    // then 01:01:01; under a day left, the day part is dropped.
                    val diffDays: Int = (millisUntilFinished / (24 * 60 * 60 * 1000)).toInt()
                    val hours: Long = millisUntilFinished / (60 * 60 * 1000) % 24
                    val minutes: Long = millisUntilFinished / (60 * 1000) % 60
                    val seconds: Long = millisUntilFinished / 1000 % 60
                    var s = if (diffDays > 0) "$diffDays" else ""
                    s += if (diffDays == 0) "" else " ${diffDays.pluralThree()}"
                    if (s.isNotEmpty()) s += " "
                    timerText.text = "$s${if (hours < 10) "0" else ""}$hours:${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
                }

                override fun onFinish() {
                    // добавить обработку окончания таймера, если необходимо
                }
            }.start()
        }
    }

    private fun showSubscriptionDialog() {
        val dialog = SubscriptionBottomDialogContainer()
        dialog.showIfNotShown(supportFragmentManager, null)
    }

    private fun activatePromo() {
        UserSession().setPromoActivated()
        showSubscriptionDialog()
        finish()
    }
}
