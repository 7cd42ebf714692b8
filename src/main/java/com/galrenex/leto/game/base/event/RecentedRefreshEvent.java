/*
 * Empty class with no fields; only its type identifies the event.
 */
package com.galrenex.leto.game.base.event;

import androidx.annotation.Keep;

@Keep
public class RecentedRefreshEvent {
}
