package ru.telvolin.sso.view.bottomdialog

import ru.telvolin.sso.R
import ru.telvolin.sso.data.repository.AccountRepository
import ru.telvolin.sso.view.bottomdialog.mvp.AccountItem

/** Account row list adapter. */
internal class AccountRowAdapter(
    avatarRepository: AccountRepository,
    onClick: ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog.AccountSelectedHandler,
    onDelete: ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog.DeleteAccountHandler,
) : SwipeRowAdapter<AccountItem>(
    layoutResId = R.layout.sdk_sso_itm_acc_account,
    onBindView = AccountItemBinder(avatarRepository, onClick),
    onDelete = onDelete,
) {
}
