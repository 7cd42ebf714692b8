/*
 * List item holder for a special category entry. The static create method inflates the item layout
 * and builds the holder. onBind shows the first CatelistBean's icon with rounded corners and makes
 * the image open the sandbox Cpl game list. Only the first element of the bound list is used.
 */
package com.galrenex.letobox.happy.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.galrenex.leto.game.base.LetoComponent;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.bean.CategoryResultBean;
import com.galrenex.letobox.happy.me.holder.CommonViewHolder;

import java.util.List;

public class SpecialItemCategoryCplHolder extends CommonViewHolder<List<CategoryResultBean.SelectedBean.Catelist.CatelistBean>> {

    ImageView typeImage;
    IGameSwitchListener switchListener;

    public SpecialItemCategoryCplHolder(View itemView, int type, IGameSwitchListener onChangeListener) {
        super(itemView);
        this.switchListener = onChangeListener;
        typeImage = itemView.findViewById(R.id.leto_type);
    }


    public static SpecialItemCategoryCplHolder create(Context ctx, ViewGroup parent, int type, IGameSwitchListener onChangeListener) {
        // The view is inflated with attachToRoot false so that the parent list attaches the view
        // itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.leto_category_list_item_sepecial_category_cpl, parent, false);
        return new SpecialItemCategoryCplHolder(view, type, onChangeListener);
    }

    @Override
    public void onBind(List<CategoryResultBean.SelectedBean.Catelist.CatelistBean> model, int position) {
        final Context context = itemView.getContext();
        // With a null or empty list nothing is changed, so the image keeps whatever icon and
        // listener an earlier bind set.
        if (model != null && model.size() > 0) {
            // The icon URL comes from element 0 only, with 13 as the rounding argument and a
            // placeholder mipmap passed to GlideUtil.
            GlideUtil.loadRoundedCorner(context, model.get(0).getIcon(), typeImage, 13, R.mipmap.lebox_special_category_placeholder);
            typeImage.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    LetoComponent.openSandBoxCplGameList(context);
                    return true;
                }
            });
        }


    }
}
