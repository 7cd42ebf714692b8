/*
 * Declares an empty configuration type with no fields or methods.
 */
package com.galrenex.leto.game.base.config;

public class AppConfig {
}
