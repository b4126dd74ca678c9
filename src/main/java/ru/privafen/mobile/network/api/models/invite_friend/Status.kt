/*
 * Lifecycle states of an invite; InviteData defaults to none.
 */
package ru.privafen.mobile.network.api.models.invite_friend

enum class Status {
  initial,
  accepted,
  revoked,
  expired,
  none
}
