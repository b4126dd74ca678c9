/*
 * A bottom sheet that lists saved accounts, lets the user sign in with one, delete one after a
 * confirmation dialog, or start adding a new one. Row clicks and deletes go to
 * LoginDialogPresenter, which answers through the LoginDialogView methods here (updateList,
 * confirmDelete, loginSuccess, onRemoved, setError, showLoginForm, addAccount). Most of those
 * answers are passed straight on to the AccountDialogListener given through setListener. The
 * presenter lives only from onAttach to onDetach, and the settings travel in the fragment
 * arguments so that a re-created fragment still has them. User actions are also reported as events
 * to the metrics publisher.
 */
package ru.telvolin.sso.view.bottomdialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ru.telvolin.sso.R
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.formatMSISDN
import ru.telvolin.sso.data.worker.SSOAvatarUpdateWorker
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventAccountDialogOpened
import ru.telvolin.sso.metrica.EventAccountSelected
import ru.telvolin.sso.metrica.EventAddAccount
import ru.telvolin.sso.metrica.EventDeleteAccount
import ru.telvolin.sso.metrica.EventDeleteAccountCancel
import ru.telvolin.sso.metrica.EventDeleteAccountConfirm
import ru.telvolin.sso.metrica.SSOEventPublisher
import ru.telvolin.sso.utils.runSafely
import ru.telvolin.sso.view.SSOBottomDialog
import ru.telvolin.sso.view.bottomdialog.mvp.AccountItem
import ru.telvolin.sso.view.bottomdialog.mvp.LoginDialogPresenter
import ru.telvolin.sso.view.bottomdialog.mvp.LoginDialogView

class AccountsBottomDialog : BaseBottomDialog, LoginDialogView, SSOBottomDialog {
    private var btnAddAccount: ConstraintLayout? = null

    /**
     * Stays null until setListener is called; until then every forwarded callback is silently
     * dropped.
     */
    private var listener: AccountDialogListener? = null
    /**
     * Read on first use from the arguments filled by the two-argument constructor;
     * requireArguments throws without arguments, and the cast fails if the key is missing.
     */
    private val ssoSettings: SSOSettings by lazy {
        requireArguments().getSerializable(ARG_SSO_SETTINGS) as SSOSettings
    }

    /**
     * Kept so that an open confirmation can be closed before a new one is shown and when this
     * fragment pauses.
     */
    private var confirmDialog: ConfirmDeleteDialog? = null

    private val eventSSOEventPublisher: SSOEventPublisher by lazy {
        AccountModule.eventPublisher()
    }

    /**
     * Built when the fragment is constructed, but the lambdas reach presenter and ssoSettings only
     * when a row is tapped, which happens after onAttach has created the presenter.
     */
    private val accountsAdapter: AccountRowAdapter =
        AccountRowAdapter(
            avatarRepository = AccountModule.accountRepository,
            onClick = {
                eventSSOEventPublisher.onNewEvent(EventAccountSelected(ssoSettings.getState()))
                presenter.authenticate(it)
            },
            onDelete = {
                eventSSOEventPublisher.onNewEvent(EventDeleteAccount())
                presenter.confirmDeleteAt(it)
            }
        )

    private var _presenter: LoginDialogPresenter? = null
    /**
     * Throws if used before onAttach or after onDetach, since _presenter is set and cleared there.
     */
    private val presenter: LoginDialogPresenter get() = _presenter ?: error("Presenter is null(")

    init {
        // A cancelable sheet can be closed by back or an outside tap, which reaches onDismiss.
        isCancelable = true
    }

    override fun addAccount(msisdn: String?) {
        listener?.onAddAccount(msisdn)
    }

    override fun confirmDelete(account: SSOAccount) {
        // Closes a confirmation that is still showing, so at most one stays on screen.
        if (confirmDialog?.isVisible == true) confirmDialog?.dismissAllowingStateLoss()
        confirmDialog = ConfirmDeleteDialog.newInstance(
            account.formatMSISDN(requireContext()),
            finalize = {
                eventSSOEventPublisher.onNewEvent(EventDeleteAccountConfirm())
                presenter.deleteAccount(account)
                this.dialog?.window?.addFlags(FLAG_DIM_BEHIND)
            },
            cancel = {
                eventSSOEventPublisher.onNewEvent(EventDeleteAccountCancel())
                this.dialog?.window?.addFlags(FLAG_DIM_BEHIND)
                accountsAdapter.resetScrollPositions()
            }
        )
        // Stops this sheet's window from dimming behind it while the confirmation is on top; both
        // confirmation callbacks add the flag back.
        this.dialog?.window?.clearFlags(FLAG_DIM_BEHIND)
        // Uses the activity's fragment manager, so the confirmation is not a child of this
        // fragment.
        confirmDialog?.show(requireActivity().supportFragmentManager, "DeleteDialog")
    }

    /**
     * Called by BaseBottomDialog.onViewCreated once the layout from onCreateView is inflated.
     */
    override fun createView(view: View, savedInstanceState: Bundle?) {
        val rvAccounts = view.findViewById<RecyclerView>(R.id.rvSdkSsoAccounts)
        btnAddAccount = view.findViewById(R.id.btnSdkSsoAddAccount)
        rvAccounts.adapter = accountsAdapter
        btnAddAccount?.setOnClickListener {
            // hide() dismisses the sheet when it is visible, which also leads to onDismiss with
            // its onCancel and cancelAuth calls.
            hide()
            listener?.onAddAccount()
            eventSSOEventPublisher.onNewEvent(EventAddAccount(ssoSettings.getState()))
            // очищаем аккаунт стор
            runSafely {
                AccountModule.accountStorage().setLocalAccount(null)
            }
        }
        // Asks for the accounts on every view creation; the list comes back through updateList.
        presenter.loadAccounts()
    }

    override fun disableAddButton() {
        // Only clickability and focus are turned off; the view stays visible, and the safe call
        // skips it once the view is gone.
        btnAddAccount?.isClickable = false
        btnAddAccount?.isFocusable = false
    }

    override fun loginSuccess(result: AuthResult) {
        listener?.onAuthSuccess(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new presenter is made on each attach with this fragment as its view; ssoSettings is
        // first read here.
        _presenter = LoginDialogPresenter(
            this,
            ssoSettings,
            useCase = AccountModule.authUseCase(),
            tokenUrlSource = AccountModule.tokenUrlSource()
        )
        // Queues an avatar sync on each attach, keyed by the client id and redirect URL from the
        // settings.
        SSOAvatarUpdateWorker.AvatarSyncScheduler.enqueueSync(
            context,
            ssoSettings.getClientId(),
            ssoSettings.getRedirectUrl()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sdk_sso_layout_acc_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the button reference so the destroyed view is not held by the fragment.
        btnAddAccount = null
    }

    override fun onDetach() {
        super.onDetach()
        // Destroys the use case the presenter is still running before the presenter is dropped.
        _presenter?.let {
            it.activeUseCase?.destroy()
            it.activeUseCase = null
        }
        _presenter = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including those caused by hide(), so the listener hears
        // onCancel then too.
        listener?.onCancel()
        presenter.cancelAuth()
    }

    override fun onPause() {
        super.onPause()
        // dismissAllowingStateLoss is used because state may already be saved once the fragment
        // pauses.
        if (confirmDialog?.isVisible == true) confirmDialog?.dismissAllowingStateLoss()
    }

    override fun onRemoved(items: List<AccountItem>) {
        // The listener gets plain accounts, unwrapped from the AccountItem wrappers.
        listener?.onAccountRemoved(items.map { it.account })
    }

    override fun setError(e: Exception) {
        listener?.onError(e)
    }

    /**
     * Устанавливаем обработчик авторизации.
     */
    override fun setListener(listener: AccountDialogListener?) {
        this.listener = listener
    }

    /**
     * @param fragmentManager FragmentManager
     *
     * Показываем диалог в соотвевстии с настройками, переданными при создании
     *
     */
    override fun show(fragmentManager: FragmentManager) {
        // Dismisses a visible instance first, so showing again does not add a second copy.
        hide()
        show(fragmentManager, "AccountsBottomDialog")
        AccountModule.logger()?.log(
            SSOLog.Debug(
                message = "account dialog opened",
                category = SSOLogCategory.SEAMLESS
            )
        )
        AccountModule.eventPublisher().onNewEvent(EventAccountDialogOpened())
    }

    override fun showLoginForm(url: String) {
        listener?.onShowLoginForm(url)
    }

    override fun updateList(list: List<AccountItem>) {
        accountsAdapter.setItems(list)
    }

    /**
     * The framework re-creates the fragment through this constructor and restores the saved
     * arguments.
     */
    constructor() : super() {
        // need at least one default constructor for BottomSheetDialogFragment
    }

    constructor(
        ssoSettings: ru.telvolin.sso.data.SSOSettings,
        bottomDialogShapeTheme: Int? = null
    ) : super() {
        // Settings go into the bundle as Serializable; the theme is stored only when given, so
        // BaseBottomDialog falls back to its default style.
        val b = Bundle()
        b.putSerializable(ARG_SSO_SETTINGS, ssoSettings)
        if (bottomDialogShapeTheme != null) b.putInt(BaseBottomDialog.ARG_THEME, bottomDialogShapeTheme)
        arguments = b
    }

    companion object {
        const val TAG = "AccountsBottomDialog"

        private const val ARG_SSO_SETTINGS = "arg_sso_settings"

        fun newInstance(
            ssoSettings: ru.telvolin.sso.data.SSOSettings,
            bottomDialogShapeTheme: Int? = null
        ): AccountsBottomDialog {
            // Same as calling the constructor directly.
            return AccountsBottomDialog(ssoSettings, bottomDialogShapeTheme)
        }
    }
}
