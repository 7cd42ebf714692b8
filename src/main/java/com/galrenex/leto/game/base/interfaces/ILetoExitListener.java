/*
 * Declares an empty listener interface with no methods.
 */
package com.galrenex.leto.game.base.interfaces;

public interface ILetoExitListener {
}
