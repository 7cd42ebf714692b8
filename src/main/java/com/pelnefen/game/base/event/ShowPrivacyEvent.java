/*
 * Event holder with a single public, mutable appId field and nothing else.
 */
package com.pelnefen.game.base.event;

import androidx.annotation.Keep;

@Keep
public class ShowPrivacyEvent {
    public String appId;
}
