/*
 * Shows the VIP membership panel on the "me" page. The constructor sends two requests: one for the
 * user's VIP state and one for the VIP card list. Each reply is posted to MainHandler as a
 * Runnable before any view is touched. The VIP reply is saved through LoginManager and sets the
 * action text. The card reply is kept in a field and fills in the first card's price and name.
 * Tapping the panel opens LeBoxVipActivity with that card result, and does nothing until the card
 * reply has arrived.
 */
package com.galrenex.letobox.happy.me.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.galrenex.leto.game.base.bean.LoginVipInfoBean;
import com.galrenex.leto.game.base.listener.ILetoVipCardListener;
import com.galrenex.leto.game.base.listener.ILetoVipInfoListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.bean.VipCardBean;
import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;
import com.galrenex.leto.game.base.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.me.bean.MeModuleBean;
import com.galrenex.letobox.happy.vip.LeBoxVipActivity;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MyMemberModuleHolder extends CommonViewHolder<MeModuleBean>{

    Context _context;
    LinearLayout _vipPanel;
    TextView _vipPrice, _vipName, _vipActionName;
    /**
     * Stays null until the card request returns a non-empty goods list, so the click handler below
     * ignores taps made before then or after a failed request.
     */
    VipCardResultBean vipCardResultBean;

    List<VipCardBean> vipCardBeanList = new ArrayList<>();

    public MyMemberModuleHolder(Context context, View convertView) {
        super(convertView);
        _context = context;
        _vipPanel = convertView.findViewById(R.id.ll_vip);
        _vipPrice = convertView.findViewById(R.id.vip_price);
        _vipName = convertView.findViewById(R.id.vip_name);
        _vipActionName = convertView.findViewById(R.id.vip_action);
        _vipPanel.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (vipCardResultBean != null){
                    // The activity gets the whole card result as a JSON string extra and rebuilds
                    // it with Gson, so every field it reads must survive a Gson round trip.
                    LeBoxVipActivity.start(_context, new Gson().toJson(vipCardResultBean));
                }
                return true;
            }
        });

        // Both requests start in the constructor, so each new holder fetches again. Their onFail
        // bodies are empty, so on failure the views keep whatever text the layout gives them.
        MGCApiUtil.getUserVipInfo(context, new ILetoVipInfoListener() {
            @Override
            public void onSuccess(LoginVipInfoBean vipInfo) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (vipInfo != null) {
                            // Storing the JSON here is what lets LeBoxVipActivity read the VIP
                            // state back through LoginManager.getUserVip instead of requesting it
                            // again.
                            LoginManager.setUserVip(context, new Gson().toJson(vipInfo));
                            // A current member sees the renew label; anyone else sees the
                            // open-membership label.
                            if (vipInfo.isVip()) {
                                _vipActionName.setText("续费  >");
                            } else {
                                _vipActionName.setText("去开通  >");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
        MGCApiUtil.getVipCardList(context, new ILetoVipCardListener() {
            @Override
            public void onSuccess(VipCardResultBean cardResult) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a non-null result with at least one card is accepted, so get(0)
                        // below cannot fail and the stored result always has a first card.
                        if (cardResult != null && cardResult.getGoods_list() != null && cardResult.getGoods_list().size() > 0){
                            vipCardResultBean = cardResult;
                            vipCardBeanList = vipCardResultBean.getGoods_list();
                            VipCardBean cardBean = vipCardBeanList.get(0);
                            _vipPrice.setText(cardBean.dis_cost);
                            // The text starts with the currency unit so it reads on from the price
                            // shown in _vipPrice.
                            _vipName.setText("元"+cardBean.getName()+"免广告");
                        }
                    }
                });
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    /**
     * Binding does nothing, so the panel's content comes only from the two requests started in the
     * constructor.
     */
    @Override
    public void onBind(MeModuleBean datas, int position) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Inflates with attachToRoot false so the RecyclerView, not the inflater, attaches the item
     * view.
     */
    public static MyMemberModuleHolder create(Context mContext, ViewGroup parent) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.leto_mgc_me_vip,
                parent, false);
        return new MyMemberModuleHolder(mContext,convertView);
    }
}
