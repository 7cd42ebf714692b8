/*
 * Lets a host supply its own RecyclerView rows for the game center home: it creates a holder per
 * view type with a game-switch listener, then adjusts it per position.
 */
package com.vallavan.lib.minigame.delegate;

import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;

@Keep
public interface IGameCenterHomeDelegate {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, IGameSwitchListener gameSwitchListener);

    void onPostCreateViewHolder(RecyclerView.ViewHolder holder, int position);

    boolean shouldEnableGlideRequestWhenScrolling();
}
