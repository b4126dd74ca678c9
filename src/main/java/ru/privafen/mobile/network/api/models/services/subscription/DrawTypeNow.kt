/*
 * Withdrawal type whose name string is "now".
 */
package ru.privafen.mobile.network.api.models.services.subscription

data object DrawTypeNow : DrawType("now")
