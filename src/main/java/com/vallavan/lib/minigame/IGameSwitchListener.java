package com.vallavan.lib.minigame;

import androidx.annotation.Keep;

/**
 * Handed to the game center's holders so they can switch games; the holders of this app only keep
 * it.
 */
@Keep
public interface IGameSwitchListener {
}
