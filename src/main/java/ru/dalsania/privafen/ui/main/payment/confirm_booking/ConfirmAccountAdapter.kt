/*
 * Shows billing accounts as selectable rows on the booking confirmation screen. Each row gets a
 * name, a credits line, a colour that depends on whether the account can cover the class price, a
 * radio button and a separator. bind casts each item and passes it to bindAccount. A row tap and
 * selectPosition both change selectedPosition and pass the chosen account, or null, to
 * actionSelect. A null entry is a real row with its own spanned name and a manage hint in place of
 * a credits count.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import pricing.PriceFormatter
import app.profile.UserSession
import app.theme.setVisibleIf
import ru.dalsania.privafen.R
import ui.binding.ConfirmPaymentAccountItemBinding as ItemConfirmPaymentAccountBinding
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.mobile.network.api.models.billing.CanBookingStatus
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel

class ConfirmAccountAdapter(
  private val classModel: ClassModel,
  private val actionSelect: (ClientBillingData?) -> Unit
) : AdapterListUpdater<Any?, ItemConfirmPaymentAccountBinding>(
  ItemConfirmPaymentAccountBinding::inflate
) {
  override fun bind(
    holder: BaseBindingViewHolder<ItemConfirmPaymentAccountBinding>,
    item: Any?,
    position: Int
  ) {
    // The cast is unchecked, so the list must hold only ClientBillingData or null; any other item
    // type throws ClassCastException here.
    bindAccount(holder, item as ClientBillingData?, position)
  }

  /** Selecting a row from code acts as tapping it. */
  override fun selectPosition(position: Int) {
    super.selectPosition(position)
    // super runs first so the selection is stored before the callback fires; an out-of-range
    // position gives null through getOrNull, the same as a null row.
    actionSelect(items.getOrNull(position) as ClientBillingData?)
  }

  fun bindAccount(
    holder: BaseBindingViewHolder<ItemConfirmPaymentAccountBinding>,
    data: ClientBillingData?,
    position: Int
  ) {
    with(holder.binding) {
      root.context.apply {
        val userSession = UserSession()
        // Branch order matters: a corporate account keeps its corporate name even when it is the
        // only item, while a single non-corporate or null item gets the plain personal label
        // before the null branch is reached.
        tvAccountName.text = when {
          data?.isCorporate() == true -> root.context.getString(
            R.string.payment_confirm_booking_corporate,
            data.additionalInfo?.corporateName
          )
          items.size == 1 -> root.context.getString(R.string.account_type_personal)
          data == null -> {
            val commonText = root.context.getString(R.string.payment_confirm_booking_personal_account_in)
            val commonNameText = root.context.getString(R.string.payment_confirm_booking_in_privafen)

            // Joins the two strings with a space and colours only the second part.
            buildSpannedText(
              arrayOf(
                ConcatSpannableParams(text = commonText),
                ConcatSpannableParams(text = " "),
                ConcatSpannableParams(
                  text = commonNameText,
                  textColor = R.color.font_primary_default
                )
              ), root.context
            )
          }
          else -> root.context.getString(R.string.payment_confirm_booking_personal)
        }

        // A corporate account whose booking status is not OK shows the server's detail text, or
        // the available-credits line if detail is null.
        tvAccountCredits.text = if (data?.isCorporate() == true &&
            data.canBooking?.status != CanBookingStatus.OK) {
            data.canBooking?.detail ?: getString(
              R.string.payment_confirm_booking_credits_available,
              PriceFormatter.formatCredits(data.actualCreditsCount)
            )
        } else {
          if (data == null) {
            getString(R.string.payment_confirm_booking_personal_account_manage)
          } else {
            if (data.isCorporate()) {
              getString(
                R.string.payment_confirm_booking_credits_available,
                PriceFormatter.formatCredits(data.actualCreditsCount)
              )
            } else {
              // Non-corporate accounts take their balance from the user session, not from the
              // billing data.
              getString(
                R.string.payment_confirm_booking_credits_available,
                PriceFormatter.formatCredits(
                  userSession.getUserDataHelper().getPersonalActualCredits()
                )
              )
            }
          }
        }
        // A null creditFinal counts as 0. For example, creditFinal 10 against 12 credits with a
        // non-ERROR status gives the secondary colour, while creditFinal 15 gives the error
        // colour; null and non-corporate rows always get the secondary colour.
        if (data?.isCorporate() == true && (classModel.creditFinal ?: 0) <= data.actualCreditsCount &&
          data.canBooking?.status != CanBookingStatus.ERROR) {
          tvAccountCredits.setTextColor(getColor(R.color.font_secondary))
        } else {
          if (data?.isCorporate() == false ||
            data == null) {
            tvAccountCredits.setTextColor(getColor(R.color.font_secondary))
          } else {
            tvAccountCredits.setTextColor(getColor(R.color.font_error))
          }
        }
      }
      // With a single row there is nothing to choose, so the radio button is hidden.
      radioButton.setVisibleIf(items.size > 1)
      radioButton.isChecked = selectedPosition == position

      // The last row has no separator below it.
      viewSeparator.setVisibleIf(position != items.lastIndex)

      // Uses the position captured when the row was bound and sets selectedPosition directly
      // rather than through selectPosition.
      root.setOnClickListener {
        selectedPosition = position
        actionSelect(data)
      }
    }
  }
}
