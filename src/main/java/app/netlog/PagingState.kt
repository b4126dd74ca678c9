/*
 * Paging status: loading a first or next page, or stopped with an optional error.
 */
package app.netlog

sealed class PagingState {
  data class Loading(
    val isNextPage: Boolean):PagingState()

  data class CancelLoading(
    val errorMessage: String? = null,
    val isErrorLoadNextPage: Boolean = false): PagingState()
}
