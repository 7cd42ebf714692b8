/*
 * Shows the VIP cards in a two-column grid together with the user's avatar, name and membership
 * status, and lets the user pick one card. Card data comes from the "VIP_CARD" intent extra
 * written by start(). VIP status is read from LoginManager storage. Selection lives in
 * selectedCard and in each card's status flag: a card tap sets selectedCard, refreshCardStatus
 * rewrites the flags, and the adapter redraws so each holder picks its background from its flag.
 * The OK button shows a toast naming the chosen card, or asks for a choice when none is set.
 */
package com.galrenex.letobox.happy.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.bean.LoginVipInfoBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.bean.VipCardBean;
import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;
import com.galrenex.leto.game.base.utils.ColorUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.StatusBarUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.leto.game.base.main.BaseActivity;
import com.galrenex.letobox.happy.R;

import java.util.List;

public class LeBoxVipActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;

    VipCardAdapter cardAdapter;
    private RecyclerView cardList;
    ImageView avatarView;
    TextView userStatusView, usernameView, userProxyView;
    Button okButton;

    /**
     * The same list object is handed to the adapter, so status flags written here are what the
     * holders read on the next bind.
     */
    List<VipCardBean> goodsList;
    //在当前列表中选中的VIP卡
    VipCardBean selectedCard;

    LoginVipInfoBean vipInfo;

    VipCardResultBean cardResult;

    // 当前的登录状态信息
    private LoginResultBean loginInfo = null;

    /**
     * A null context returns silently. The string must be the card result JSON that onCreate
     * parses from the same "VIP_CARD" key.
     */
    public static void start(Context context, String vipInfoData) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LeBoxVipActivity.class);
        intent.putExtra("VIP_CARD", vipInfoData);
        context.startActivity(intent);
    }

    /**
     * Sets status to true only for cards whose id matches selectedCard's id, and clears every flag
     * when nothing is selected. For example, ids 1, 2, 3 with card 2 chosen give false, true,
     * false. It is only called from a card tap, which needs a non-empty goodsList.
     */
    public void refreshCardStatus(){
        for (VipCardBean card:goodsList){
            if (selectedCard != null){
                card.setStatus(selectedCard.id == card.id);
            } else {
                card.setStatus(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(this, ColorUtil.parseColor("#1E1E1E"));
        }
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);


        loginInfo = LoginManager.getUserLoginInfo(this);

        initState();
        setContentView(R.layout.activity_vip);

        String vipCard = getIntent().getStringExtra("VIP_CARD");
        if (!TextUtils.isEmpty(vipCard)) {
            // The TypeToken supplies the target type for Gson. Without the extra, cardResult and
            // goodsList stay null, and the adapter then reports zero items.
            cardResult = new Gson().fromJson(vipCard, new TypeToken<VipCardResultBean>() {
            }.getType());
            goodsList = cardResult.getGoods_list();
            if (goodsList != null && goodsList.size() > 0) {
                // The first card starts out chosen, so the OK button takes it until the user taps
                // another card.
                VipCardBean defaultCard = goodsList.get(0);
                defaultCard.setStatus(true);
                selectedCard = defaultCard;
            }
        }

        // Reads the JSON that MyMemberModuleHolder saved. If nothing was saved, vipInfo stays null
        // and the page shows the non-member text and the open button.
        String vipInfoData = LoginManager.getUserVip(this);
        if (!TextUtils.isEmpty(vipInfoData)) {
            vipInfo = new Gson().fromJson(vipInfoData, LoginVipInfoBean.class);
        }

        // The back button and title view use ids from another package's R class.
        backButton = findViewById(com.pelnefen.sandbox.cpl.R.id.iv_back);
        titleView = findViewById(com.pelnefen.sandbox.cpl.R.id.tv_title);
        cardList = findViewById(R.id.vip_card_list);
        avatarView = findViewById(R.id.avatar);
        userStatusView = findViewById(R.id.userstatus);
        usernameView = findViewById(R.id.username);
        okButton = findViewById(R.id.leto_ok);
        userProxyView = findViewById(R.id.user_proxy);

        if (!TextUtils.isEmpty(loginInfo.getPortrait()))
            GlideUtil.loadRoundedCorner(this, loginInfo.getPortrait(), avatarView, 16, R.mipmap.lebox_no_avatar);
        usernameView.setText(loginInfo.getNickname());
        if (vipInfo != null && vipInfo.isVip()) {
            // Members see the days left from getVip_expire_day and a renew label; everyone else
            // sees the not-a-member text.
            userStatusView.setText(String.format("会员免广告剩余：%d 天", vipInfo.getVip_expire_day()));
            okButton.setText("立即续费");
        } else {
            userStatusView.setText("您当前未开通开心盒子会员");
            okButton.setText("立即开通");
        }


        backButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                finish();
                return true;
            }
        });

        // selectedCard is only null when the card list was empty or absent, because onCreate
        // preselects the first card otherwise.
        okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (selectedCard == null){
                    ToastUtil.s(LeBoxVipActivity.this,"请选择VIP卡类型！");
                } else {
                    ToastUtil.s(LeBoxVipActivity.this,"goto purchase"+selectedCard.getName());
                }
                return true;
            }
        });

        userProxyView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Opens the card result's buy agreement in WebViewActivity, titled with the
                // membership service agreement heading.
                WebViewActivity.start(LeBoxVipActivity.this,"会员服务协议",
                        cardResult.getBuy_agreement(),0,1);
                return true;
            }
        });

        titleView.setText("VIP会员免广告");

        // The spacing is 13dp converted to pixels for the current screen density before it reaches
        // the grid decoration.
        LinearLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setReverseLayout(false);
        cardList.setLayoutManager(manager);
        cardList.addItemDecoration(new GridSpacingItemDecoration(2,
                RecyclerView.VERTICAL, DensityUtil.dip2px(this,13), false));

        // The callback runs from a holder's click. It updates the selection, rewrites every card's
        // flag, and then redraws the whole list so the old and new selections both change
        // background.
        cardAdapter = new VipCardAdapter(this, goodsList, new VipCardSelectListener() {
            @Override
            public void onVipCardSelected(VipCardBean card) {
                selectedCard = card;
                refreshCardStatus();
                cardAdapter.notifyDataSetChanged();
            }
        });
        cardList.setAdapter(cardAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initState() {
    }

}
