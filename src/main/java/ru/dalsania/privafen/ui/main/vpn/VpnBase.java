/*
 * Empty abstract class with no members or behaviour of its own.
 */
package ru.dalsania.privafen.ui.main.vpn;

public abstract class VpnBase {
}
