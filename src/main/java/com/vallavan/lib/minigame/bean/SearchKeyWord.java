/*
 * An empty class, with no fields or methods.
 */
package com.vallavan.lib.minigame.bean;

public class SearchKeyWord {
}
