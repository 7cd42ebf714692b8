package com.galrenex.letobox.happy.vip;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrenex.leto.game.base.mgc.bean.VipCardBean;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.me.holder.CommonViewHolder;

/**
 * Draws one VIP card: its tag, its name, the original price struck through, the discount price,
 * the description, and a background chosen by the card's status flag. A tap reports the card to
 * the listener that the adapter sets before each bind.
 */
public class VipCardHolder extends CommonViewHolder<VipCardBean> {
    private TextView tagView;
    private TextView priceView;
    private TextView discountPriceView;
    private TextView nameView;
    private TextView descView;


    /**
     * Set through setListener on every bind. While it is null, taps are ignored.
     */
    VipCardSelectListener listener;

    public VipCardHolder(Context context, View convertView) {
        super(convertView);

        tagView = itemView.findViewById(R.id.leto_tag);
        nameView = itemView.findViewById(R.id.leto_name);
        discountPriceView = itemView.findViewById(R.id.leto_discount_price);
        priceView = itemView.findViewById(R.id.leto_price);
        descView = itemView.findViewById(R.id.leto_desc);
    }

    @Override
    public void onBind(final VipCardBean card, int position) {
        // A null card leaves the views as they are, so a recycled view keeps the previous card's
        // content.
        if (card == null) {
            return;
        }
        if (TextUtils.isEmpty(card.tag)) {
            // INVISIBLE rather than GONE keeps the tag's space, so cards with and without a tag
            // line up.
            tagView.setVisibility(View.INVISIBLE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(card.tag);
        }

        nameView.setText(card.name);

        priceView.setText("￥" + card.getPrice());
        TextPaint tp = priceView.getPaint();
        // OR-ing the flag keeps the paint's other flags. It stays set when the view is recycled,
        // which matches the fact that every card strikes its price.
        tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        discountPriceView.setText(String.valueOf(card.getDiscount_price()));

        descView.setText(card.getDescription());

        // A new listener is attached on each bind and captures this card, so a recycled view
        // reports the card it currently shows.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (listener != null){
                    listener.onVipCardSelected(card);
                }
                return true;
            }
        });

        // status is written by the activity's refreshCardStatus, or by onCreate for the first
        // card.
        if (card.status){
            itemView.setBackgroundResource(R.drawable.lebox_vip_list_item_vip_bg_selected);
        }else {
            itemView.setBackgroundResource(R.drawable.lebox_vip_list_item_vip_bg_unselect);
        }
    }


    public static VipCardHolder create(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.lebox_list_item_vip,
                parent, false);
        return new VipCardHolder(context, convertView);
    }

    public void setListener(VipCardSelectListener listener) {
        this.listener = listener;
    }
}
