/*
 * Declares an empty bean type with no fields or methods.
 */
package com.galrenex.leto.game.base.bean;

public class SafeUserBean {
}
