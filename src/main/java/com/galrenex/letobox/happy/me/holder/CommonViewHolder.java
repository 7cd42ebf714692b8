package com.galrenex.letobox.happy.me.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that binds one item of type T.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * position is this bind's adapter position. A holder is bound again with other data as the
     * list scrolls.
     */
    public abstract void onBind(T data, int position);

    /**
     * Releases what the row holds; nothing by default.
     */
    public void onDestroy() {
    }
}
