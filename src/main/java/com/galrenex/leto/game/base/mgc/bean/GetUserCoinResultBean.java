/*
 * Declares an empty bean type with no fields or methods.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class GetUserCoinResultBean {
}
