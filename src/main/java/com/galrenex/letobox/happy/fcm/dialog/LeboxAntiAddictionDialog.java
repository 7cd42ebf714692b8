/*
 * Shows a real-name form that takes a name and an ID number, checks them on the device, and posts
 * them to a real-name check endpoint. show adds the fragment and sets the static isShown flag.
 * onCreateView and onStart set up the window, and onViewCreated fills the fields from a cached
 * card and wires the close and OK buttons. OK runs the local checks, shows a loading dialog and
 * calls submitIdCard, which hands off to submitIdCardInternal. On success, submitIdCardInternal
 * writes the returned birthday and adult status into the stored login info and caches the entered
 * card, then tells the form, which reports to onIdCardVerifiedListener and dismisses.
 */
package com.galrenex.letobox.happy.fcm.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.fcm.BirthdayToAgeUtil;
import com.pelnefen.game.fcm.FcmManager;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.game.fcm.listener.onIdCardVerifiedListener;
import com.pelnefen.game.fcm.model.RealNameBean;
import com.galrenex.leto.game.base.LetoCore;
import com.galrenex.leto.game.base.bean.LetoUserIdCard;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.pelnefen.sandbox.tools.ResourceUtils;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.galrenex.leto.game.base.widget.LoadingDialog;
import com.galrenex.letobox.happy.R;
import com.galrenex.letobox.happy.fcm.callback.IdCardVerifyCallback;
import com.galrenex.letobox.happy.fcm.beans.IdCard;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

@Keep
public class LeboxAntiAddictionDialog extends DialogFragment {
    private EditText _nameEditText;
    private EditText _idcardEditText;
    private TextView _okButton;
    ImageView _closeButton;
    /**
     * Set through setOnIdCardVerified and may stay null, so every use checks it first.
     */
    onIdCardVerifiedListener onIdCardVerifiedListener;
    static boolean isShown = false;
    /**
     * Created lazily by showLoading and reused for later submits; dismissLoading only hides it.
     */
    LoadingDialog loadingDialog;

    /**
     * Returns null while isShown is set, so callers must handle null. isShown is static and shared
     * by every instance; a failure and the dialog going away (close, success, back or an outside
     * touch) clear it. commitAllowingStateLoss
     * lets this run after the activity saved its state, but then the add may be lost if the
     * activity is restored.
     */
    public static LeboxAntiAddictionDialog show(FragmentManager fragmentManager) {
        if(isShown){
            LetoTrace.d("FcmManager","dialog showing...");
            return null;
        }
        LeboxAntiAddictionDialog view = new LeboxAntiAddictionDialog();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(view, "");
        fragmentTransaction.commitAllowingStateLoss();
        isShown = true;
        return view;
    }

    /**
     * If under-age users are not allowed, the age is checked again and the call fails with code
     * "-1" before any request is made. On that path the callback gets onIdCardBindFailed but not
     * onFinish.
     */
    private void submitIdCardInternal(final Context context, final String name, final String idno, final IdCardVerifyCallback callback){
        String memId = LoginManager.getMobile(context);
        // The stored mobile is the member id; when it is empty, a generated one is used instead.
        if(TextUtils.isEmpty(memId)){
            memId = LoginManager.generateMgcMobile(context);
        }
        if(!FcmManager.isEnableUnAdultUser()) {
            boolean isAdult = BirthdayToAgeUtil.isAdult(idno);
            if(!isAdult){
                if(callback!=null){
                    callback.onIdCardBindFailed("-1","为呵护未成年人健康，开心盒子依据法规不提供未成年人游戏服务");
                }
                return;
            }
        }
        RealNameBean bean = new RealNameBean(name,idno,memId);
        // The request body is the JSON of name, ID number and member id, and the same params give
        // the auth key to the decoder.
        HttpParamsBuild params = new HttpParamsBuild(new Gson().toJson(bean));
        HttpCallbackDecode<IdCard> decode = new HttpCallbackDecode<IdCard>(context,params.getAuthkey()) {
            @Override
            public void onDataSuccess(final IdCard data) {
                // The local saves sit inside this try, so if they throw, callback.onSuccess is
                // still reached.
                try {
                    LoginResultBean loginInfo = LoginManager.getUserLoginInfo(context);
                    if (loginInfo != null && data != null) {
                        loginInfo.setBirthday(data.getBirthday());
                        loginInfo.setRealname_status(data.getRealname_status());
                        loginInfo.setIs_adult(data.getIs_adult());

                        LoginManager.saveLoginInfo(context, loginInfo);
                    }

                    // 用户身份证信息本地缓存
                    LetoUserIdCard idCard = new LetoUserIdCard();
                    // With no stored login info, the cached card is saved with a null member id.
                    idCard.setMemId(loginInfo != null ? loginInfo.getMem_id() : null);
                    idCard.setName(name);
                    idCard.setIdCard(idno);

                    FcmSpUtil.saveUserIdCardInfo(new Gson().toJson(idCard));
                }catch (Throwable e){
                    e.printStackTrace();
                }

                if(callback!=null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if(callback!=null){
                    callback.onIdCardBindFailed(errorNo,strMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null){
                    callback.onFinish();
                }
            }
        };
        decode.setShowTs(true);
        // The result comes back through decode, as onDataSuccess or onFailure, followed by
        // onFinish.
        RxVolley.post(SdkApi.checkRealName(),params.getHttpParams(),decode);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * First a regex for the 15- or 18-character layout, then the check character for 18-character
     * numbers.
     */
    public boolean isIDNumber(String IDNumber) {
        if (TextUtils.isEmpty(IDNumber)) return false;
        // 定义判别用户身份证号的正则表达式（要么是15位，要么是18位，最后一位可以为字母）
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" + "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        //假设18位身份证号码:41000119910101123X  410001 19910101 123X
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市区县的代码）
        //(18|19|20)                19（现阶段可能取值范围18xx-20xx年）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
        //$结尾

        //假设15位身份证号码:410001910101123  410001 910101 123
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市区县的代码）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾

        boolean matches = Pattern.compile(regularExpression).matcher(IDNumber).matches();
        //判断第18位校验值
        if (matches) {

            // 15-digit numbers have no check character, so for them the regex result alone is
            // returned.
            if (IDNumber.length() == 18) {
                try {
                    char[] charArray = IDNumber.toCharArray();
                    //前十七位加权因子
                    List<Integer> idCardWi = Arrays.asList(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2);
                    //这是除以11后，可能产生的11位余数对应的验证码
                    List<String> idCardY = Arrays.asList("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2");
                    // Sums each of the first 17 digits times its weight. For 41000119910101123X
                    // the sum is 145, and 145 % 11 = 2 picks "X", which matches.
                    int sum = 0;
                    for (int i = 0; i < idCardWi.size(); i++) {
                        // The regex guarantees the first 17 characters are digits, so this parse
                        // should not fail; any exception returns false.
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi.get(i);
                        sum += count;
                    }
                    char idCardLast = charArray[17];
                    int idCardMod = sum % 11;
                    // Upper-casing both sides means a lower-case 'x' is accepted too.
                    if (idCardY.get(idCardMod).toUpperCase().equalsIgnoreCase(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        Log.i("IdCardPresenter", "身份证最后一位:" + String.valueOf(idCardLast).toUpperCase() +
                                "错误,正确的应该是:" + idCardY.get(idCardMod).toUpperCase());
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

        }
        // Reached when the regex fails (false) or for a matching 15-digit number (true).
        return matches;
    }

    public boolean isIdCardValid(String idno){
        return isIDNumber(idno);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set in onCreate so it takes effect when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.leto_custom_dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key. When the dialog is not cancelable,
                    // back does nothing; otherwise default handling cancels it.
                    return !isCancelable();
                }
                return false;
            }
        });
        // While the lock-screen flag is set, the window is marked to show over the lock screen.
        if (LetoCore.isLockSceenShow) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        return inflater.inflate(R.layout.lebox_dialog_realname_auth, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag on every dismissal, so show can add a new dialog afterwards.
        isShown = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // The width leaves a 30dp margin on each side. With a 1080px screen and 30dp at 90px, the
        // width is 1080 − 180 = 900px.
        lp.width = DeviceInfo.getWidth(getContext()) - DensityUtil.dip2px(getActivity(), 30.0F) * 2;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        _nameEditText = view.findViewById(R.id.leto_name);
        _idcardEditText = view.findViewById(R.id.leto_idcard);
        _okButton = view.findViewById(R.id.leto_ok);
        _closeButton = view.findViewById(R.id.leto_close);
        // 从SP中获取用户实名信息
        String userIdCardInfo = FcmSpUtil.getUserIdCardInfo();
        if (!TextUtils.isEmpty(userIdCardInfo)) {
            try {
                // If the stored JSON cannot be parsed, the error is caught and the fields stay
                // empty.
                LetoUserIdCard idCard = new Gson().fromJson(userIdCardInfo, new TypeToken<LetoUserIdCard>() {
                }.getType());
                _nameEditText.setText(idCard.getName());
                _idcardEditText.setText(idCard.getIdCard());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Closing marks the first try as used, reports onFail to the listener and dismisses
        // without a request.
        _closeButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // 设置首次尝试登录标志
                FcmSpUtil.setFirstTry(false);
                if(onIdCardVerifiedListener!=null) {
                    onIdCardVerifiedListener.onFail();
                }
                isShown = false;
                dismiss();
                return true;
            }
        });
        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public  boolean onClicked() {
                String name = _nameEditText.getText().toString();
                String idno = _idcardEditText.getText().toString();
                // The checks run in order: empty name, ID format, then age. Each stops with a
                // toast, and returning true tells the click guard the click was handled.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.s(getActivity(), "请输入正确的名字");
                    return true;
                }
                if (!isIdCardValid(idno)) {
                    ToastUtil.s(getActivity(), "身份证号格式错误");
                    return true;
                }

                boolean isAdult = BirthdayToAgeUtil.isAdult(idno);
                // This is the same age rule as in submitIdCardInternal, so an under-age number is
                // stopped here before the loading dialog appears.
                if(!FcmManager.isEnableUnAdultUser() && !isAdult){
                    ToastUtil.s(getActivity(), "为呵护未成年人健康，开心盒子依据法规不提供未成年人游戏服务");
                    return true;
                }

                // The loading dialog can't be cancelled, and its text is looked up by resource
                // name.
                showLoading(false, getActivity().getResources().getString(ResourceUtils.getResourceId(getActivity(), "R.string.leto_loading_login")));

                // The listener hears the click before the request is sent.
                if(onIdCardVerifiedListener!=null){
                    onIdCardVerifiedListener.onClick();
                }

                submitIdCard(getActivity(), name, idno, new IdCardVerifyCallback() {
                    @Override
                    public void onSuccess(IdCard data) {
                        ToastUtil.s(getActivity(), "认证成功");
                        if(onIdCardVerifiedListener!=null){
                            onIdCardVerifiedListener.onIdCardVerified();
                        }
                        isShown = false;
                        // Only success dismisses the form. On failure the loading dialog goes away
                        // and a toast shows, but the form stays open for another try.
                        dismiss();
                    }

                    @Override
                    public void onFinish() {
                        // Runs once the request completes and hides the loading dialog.
                        isShown = false;
                        dismissLoading();
                    }

                    @Override
                    public void onIdCardBindFailed(String errorNo, String message) {
                        isShown = false;
                        dismissLoading();
                        ToastUtil.s(getActivity(), "实名认证失败: " + message);
                    }
                    });
                return true;
            }
        });
        // With type 2 the close button is hidden and the dialog is made non-cancelable. The back
        // key is then consumed as well, so only a successful submit removes the dialog.
        if(MGCSharedModel.anti_addiction_type==2){
            _closeButton.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    /**
     * Must be set before the user acts, since clicks and results read this field when they fire.
     */
    public void setOnIdCardVerified(com.pelnefen.game.fcm.listener.onIdCardVerifiedListener onIdCardVerified) {
        this.onIdCardVerifiedListener = onIdCardVerified;
    }

    public void showLoading(Boolean cancelable, String msg) {
        // Does nothing once the activity is gone or destroyed, so no dialog is shown on a dead
        // window.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show(msg);
        }
    }

    /**
     * Forwards to submitIdCardInternal unchanged, including its age check and local saves on
     * success.
     */
    public void submitIdCard(final Context context, final String name, final String idno, IdCardVerifyCallback idCardView) {
        submitIdCardInternal(context,name,idno,idCardView);
    }
}
