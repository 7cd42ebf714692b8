/*
 * Binds a list of VipCardBean to VipCardHolder items for a RecyclerView. The same selection
 * listener is handed to every holder on each bind.
 */
package com.galrenex.letobox.happy.vip;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.mgc.bean.VipCardBean;
import com.galrenex.letobox.happy.me.holder.CommonViewHolder;

import java.util.List;

//VIP卡列表适配器
public class VipCardAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Holds the caller's list itself, so status flags the caller sets show on the next bind, and
     * replaceCards changes the caller's list too.
     */
    private List<VipCardBean> cards;
    private Context context;

    VipCardSelectListener listener;

    public VipCardAdapter(Context context, List<VipCardBean> cards, VipCardSelectListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    public List<VipCardBean> getCards() {
        return cards;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VipCardHolder.
        VipCardHolder cardHolder = (VipCardHolder) holder;
        cardHolder.setListener(listener);
        cardHolder.onBind(cards.get(position), position);
    }

    @Override
    public VipCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return VipCardHolder.create(context, parent);
    }

    /**
     * Null or empty input is ignored, so this never empties the list. It does not notify the
     * RecyclerView, so the caller must do that to redraw.
     */
    public void replaceCards(List<VipCardBean> newCards) {
        if (newCards == null || newCards.size() == 0) {
            return;
        }
        cards.clear();
        cards.addAll(newCards);
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
