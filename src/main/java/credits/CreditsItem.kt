package credits

/**
 * One row of the detailed credits history, built from a CreditHistoryItem by
 * DetailedCreditsViewModel.
 */
data class CreditsItem(
    val date: String,
    val type: String,
    val creditsCount: String,
    val isActive: Boolean,
    val classType: String?,
    val studio: String?,
    val accrualDate: String?,
    val amount: Int,
    val remaining: Int?
)
