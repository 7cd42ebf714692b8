/*
 * Shows a real-name verification dialog that collects a name and an ID number, checks them
 * locally, posts them to the real-name check endpoint and reports the outcome to an
 * onIdCardVerifiedListener. The static show method builds the dialog, and its constructors call
 * init to inflate the layout, prefill saved ID info and wire the buttons. The OK button runs
 * isIdCardValid and the adulthood rule, shows the loading dialog, then submitIdCard posts the
 * request through RxVolley. Results come back through an IdCardVerifyCallback that hides the
 * loading dialog and, on success, closes this one. MGCSharedModel.anti_addiction_type decides
 * whether the close button, back key or an outside touch can close the dialog.
 */
package com.galrenex.letobox.happy.fcm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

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

@Keep
public class LeboxAntiAddictionNewDialog extends Dialog {
    private EditText _idcardEditText;
    private EditText _nameEditText;
    private TextView _okButton;
    ImageView _closeButton;
    String _gameId;
    /**
     * Receives onClick when a submission starts, onIdCardVerified on success and onCancel from the
     * close button, back key or cancel listener; every use checks it for null, so setting it is
     * optional.
     */
    onIdCardVerifiedListener onIdCardVerifiedListener;
    /**
     * Created lazily by showLoading and reused for later submissions; dismissLoading only acts if
     * it exists and is showing.
     */
    LoadingDialog loadingDialog;

    /**
     * Shows the dialog first, then stores today's value from FcmSpUtil.getDay under the show-date
     * key, so the date is recorded even if nothing is submitted. When the type is 4 and a game ID
     * is given, the same value also goes under a key that embeds the ID, e.g. game 123 gives
     * "prfs_fcm_game_123".
     */
    public static LeboxAntiAddictionNewDialog show(Context context, String gameid) {
        LeboxAntiAddictionNewDialog dialog = new LeboxAntiAddictionNewDialog(context, gameid);
        dialog.show();
        String now = FcmSpUtil.getDay();
        FcmSpUtil.saveString("prfs_fcm_dialog_show_date", now);
        if (MGCSharedModel.anti_addiction_type == 4) {
            //标记ID
            if (!TextUtils.isEmpty(gameid)) {
                FcmSpUtil.saveString("prfs_fcm_game_" + gameid, now);
            }

        }
        return dialog;
    }

    /**
     * Sends the name, ID and a mobile number as one JSON body; if the login has no mobile, a
     * generated one is used instead. The adulthood rule is checked again here, so callers other
     * than the OK button cannot skip it; a refusal reports code "-1" through onIdCardBindFailed,
     * sends nothing and does not call onFinish.
     */
    private void submitIdCardInternal(final Context mContext, final String name, final String idCard, final IdCardVerifyCallback callback) {
        String mobile = LoginManager.getMobile(mContext);
        if (TextUtils.isEmpty(mobile)) {
            mobile = LoginManager.generateMgcMobile(mContext);
        }
        if (!FcmManager.isEnableUnAdultUser() && !BirthdayToAgeUtil.isAdult(idCard)){
            if (callback != null) {
                callback.onIdCardBindFailed("-1","为呵护未成年人健康，开心盒子依据法规不提供未成年人游戏服务");
            }
            return;
        }
        RealNameBean entity = new RealNameBean(name, idCard, mobile);
        Gson gson = new Gson();
        HttpParamsBuild paramsBuild = new HttpParamsBuild(gson.toJson(entity));
        // The auth key comes from the same params builder as the body, so the request and the
        // decoding of its response share one HttpParamsBuild.
        HttpCallbackDecode<IdCard> httpCallbackDecode = new HttpCallbackDecode<IdCard>(mContext, paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(IdCard data) {
                // The local updates sit in a try block so that an error while saving still lets
                // callback.onSuccess run and close the dialog.
                try {
                    LoginResultBean loginResultBean = LoginManager.getUserLoginInfo(mContext);
                    // Birthday, real-name status and adult flag from the response are copied into
                    // the stored login info; with no login info or no data this step is skipped,
                    // but the ID is still saved below.
                    if (loginResultBean != null && data != null) {
                        loginResultBean.setBirthday(data.getBirthday());
                        loginResultBean.setRealname_status(data.getRealname_status());
                        loginResultBean.setIs_adult(data.getIs_adult());
                        LoginManager.saveLoginInfo(mContext, loginResultBean);
                    }
                    LetoUserIdCard userIdCard = new LetoUserIdCard();
                    userIdCard.setMemId(loginResultBean != null ? loginResultBean.getMem_id() : null);
                    userIdCard.setName(name);
                    userIdCard.setIdCard(idCard);
                    // Saved as LetoUserIdCard JSON, the same type init parses to prefill the two
                    // fields next time; the member ID is null when there is no login info.
                    FcmSpUtil.saveUserIdCardInfo(new Gson().toJson(userIdCard));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (callback != null) {
                    callback.onIdCardBindFailed(errorNo, strMsg);
                }
            }

            @Override
            public void onFinish() {
                // Forwarded to the callback, whose onFinish in the OK handler hides the loading
                // dialog.
                super.onFinish();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        httpCallbackDecode.setShowTs(true);
        RxVolley.post(SdkApi.checkRealName(), paramsBuild.getHttpParams(), httpCallbackDecode);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run after the Dialog super constructor, because it uses getWindow and setContentView;
     * both constructors call it.
     */
    public void init(Context context) {
        // Marks the window to show over the lock screen, so the dialog can appear while the lock
        // screen is up. It is set before the content is attached.
        if (LetoCore.isLockSceenShow) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Screen width minus a 30 dp margin on each side; e.g. on a 1080 px screen where 30 dp is
        // 90 px, the width is 1080 - 180 = 900 px.
        layoutParams.width = DeviceInfo.getWidth(getContext()) - DensityUtil.dip2px(context, 30) * 2;
        layoutParams.gravity = Gravity.CENTER;

        View view = LayoutInflater.from(context).inflate(R.layout.lebox_dialog_realname_auth, null);

        setContentView(view);

        _nameEditText = view.findViewById(R.id.leto_name);
        _idcardEditText = view.findViewById(R.id.leto_idcard);
        _okButton = view.findViewById(R.id.leto_ok);
        _closeButton = view.findViewById(R.id.leto_close);
        // If ID info was saved after an earlier successful check, its name and ID are put back
        // into the fields so the user can resubmit without retyping.
        String userIdCardStr = FcmSpUtil.getUserIdCardInfo();
        if (!TextUtils.isEmpty(userIdCardStr)) {
            LetoUserIdCard idc = new Gson().fromJson(userIdCardStr, new TypeToken<LetoUserIdCard>() {
            }.getType());
            _nameEditText.setText(idc.getName());
            _idcardEditText.setText(idc.getIdCard());
        }
        _closeButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Closing marks the first try as over, tells the listener onCancel and clears the
                // shared isShown flag before dismissing.
                FcmSpUtil.setFirstTry(false);
                if (onIdCardVerifiedListener != null) {
                    onIdCardVerifiedListener.onCancel();
                }
                isShown = false;
                dismiss();
                return true;
            }
        });
        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                String name = _nameEditText.getText().toString();
                String idCard = _idcardEditText.getText().toString();
                // Checks run in this order: non-empty name, then ID format and checksum, then
                // adulthood unless minor users are enabled. Only then is the loading shown and the
                // request sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.s(getContext(), "请输入正确的名字");
                    return true;
                }
                if (isIdCardValid(idCard)) {
                    if (!FcmManager.isEnableUnAdultUser() && !BirthdayToAgeUtil.isAdult(idCard)) {
                        ToastUtil.s(getContext(), "为呵护未成年人健康，开心盒子依据法规不提供未成年人游戏服务");
                        return true;
                    }
                    // The loading text is looked up by resource name at run time, and the loading
                    // dialog cannot be cancelled while the request runs.
                    showLoading(false, getContext().getResources().getString(ResourceUtils.getResourceId(getContext(), "R.string.leto_loading_login")));
                    if (onIdCardVerifiedListener != null) {
                        onIdCardVerifiedListener.onClick();
                    }
                    // The callback below runs on this dialog's state, so the dialog stays the
                    // owner of both the loading dialog and the listener until the request ends.
                    submitIdCard(getContext(), name, idCard, new IdCardVerifyCallback() {
                        @Override
                        public void onSuccess(IdCard idCard) {
                            ToastUtil.s(getContext(), "认证成功");
                            if (onIdCardVerifiedListener != null) {
                                onIdCardVerifiedListener.onIdCardVerified();
                            }
                            // On success only this dialog is dismissed here; the loading dialog is
                            // left to onFinish.
                            isShown = false;
                            dismiss();
                        }

                        @Override
                        public void onFinish() {
                            isShown = false;
                            dismissLoading();
                        }

                        @Override
                        public void onIdCardBindFailed(String code, String message) {
                            // Failure keeps this dialog open so the user can correct the input,
                            // and shows the server message after a fixed prefix.
                            isShown = false;
                            dismissLoading();
                            ToastUtil.s(getContext(), "实名认证失败: " + message);
                        }
                    });

                } else {
                    ToastUtil.s(getContext(), "身份证号格式错误");
                }
                return true;
            }
        });
        // By default neither back nor an outside touch cancels. Types 3 and 4 turn both back on
        // below. Type 2 also hides the close button, so the user cannot leave from inside the
        // dialog except by verifying.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (MGCSharedModel.anti_addiction_type == 2) {
            _closeButton.setVisibility(View.INVISIBLE);
        }

        if (MGCSharedModel.anti_addiction_type == 3
                || MGCSharedModel.anti_addiction_type == 4) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            // With these types, a cancel from an outside touch reaches the listener's onCancel
            // here.
            setOnCancelListener(new OnCancelListener() {
                public void onCancel(DialogInterface dialogInterface) {
                    LetoTrace.d("antiaddiction", "onCancel");
                    if (onIdCardVerifiedListener != null) {
                        onIdCardVerifiedListener.onCancel();
                    }
                }
            });
        }


    }

    /**
     * Returns false for null or empty input, then matches one of two patterns: 18 characters (a
     * six-digit region, a birth date with year 18xx, 19xx or 20xx, three digits, then a digit, X
     * or x), or 15 digits with a two-digit year. Only 18-character input gets the checksum; a
     * 15-digit match returns true at once.
     */
    public boolean isIDNumber(String IDNumber) {
        if (IDNumber == null || "".equals(IDNumber)) {
            return false;
        }
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        //18位身份证号码: 6位地区编码+八位生日+3位出生时分配的顺序号+1位校验码
        //15位身份证号码: 6位地区编码+6位出生日期+3位出生时分配的顺序号

        //如果通过该验证，说明身份证格式正确，但准确性还需计算
        if (IDNumber.matches(regularExpression)) {
            if (IDNumber.length() == 18) {//由于15位身份证号的校验码规则不同于18位的身份证号，所以不考虑15位身份证号
                try {
                    char[] charArray = IDNumber.toCharArray();//得到身份证数组
                    List<Integer> ratioList = Arrays.asList(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2);
                    List<String> checkDigit = Arrays.asList("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2");
                    //进行加权求和
                    int sum = 0;
                    for (int i = 0; i < ratioList.size(); i++) {
                        // Each of the first 17 characters is parsed as a digit and multiplied by
                        // its weight; the pattern already ensures these are digits, and any parse
                        // error falls to the catch and gives false.
                        sum += Integer.parseInt(String.valueOf(charArray[i])) * ratioList.get(i);
                    }
                    //取校验码的基数
                    char checkCode = charArray[17];//身份证 校验码 基数
                    // The remainder 0 to 10 indexes the eleven check characters; e.g. a weighted
                    // sum of 200 gives 200 % 11 = 2, so the last character must be X or x.
                    int sumCode = sum % 11;//加权和除以11的余数
                    String checkDigitString = checkDigit.get(sumCode);
                    // Compares case-insensitively, so a final x is treated the same as X.
                    if (checkDigitString.toUpperCase().equalsIgnoreCase(String.valueOf(checkCode).toUpperCase())) {
                        return true;
                    } else {
                        Log.i("IdCardPresenter", "身份证最后一位:" +
                                String.valueOf(checkCode).toUpperCase() +
                                "错误,正确的应该是:" + checkDigitString.toUpperCase());
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The OK handler calls this wrapper rather than isIDNumber directly.
     */
    public boolean isIdCardValid(String idCard) {
        return isIDNumber(idCard);
    }

    /**
     * Both constructors apply the custom dialog style, looked up by name, and run init at once, so
     * the views exist as soon as construction returns; this one leaves the game ID null.
     */
    public LeboxAntiAddictionNewDialog(@NonNull Context context) {
        super(context, ResourceUtils.getResourceId(context, "R.style.leto_custom_dialog"));
        init(context);
    }

    public LeboxAntiAddictionNewDialog(@NonNull Context context, String gameid) {
        super(context, ResourceUtils.getResourceId(context, "R.style.leto_custom_dialog"));
        _gameId = gameid;
        init(context);
    }

    /**
     * Back is ignored unless the type is 3 or 4. Then it tells the listener once and closes the
     * dialog without going through the cancel listener, which would tell it again.
     */
    @Override
    public void onBackPressed() {
        if (MGCSharedModel.anti_addiction_type == 3
                || MGCSharedModel.anti_addiction_type == 4) {
            if (onIdCardVerifiedListener != null) {
                onIdCardVerifiedListener.onCancel();
            }
            dismiss();
        }
    }

    /**
     * Can be set after construction, because every handler reads the field only when it fires.
     */
    public void setOnIdCardVerified(onIdCardVerifiedListener l) {
        onIdCardVerifiedListener = l;
    }

    /**
     * Static, so one value is shared by all instances; close, success, failure and finish each set
     * it to false.
     */
    static boolean isShown = false;

    /**
     * Creates the loading dialog on first use and reuses it, updating its cancelable setting and
     * message each time; nothing is shown if getContext returns null.
     */
    public void showLoading(final Boolean cancelable, final String message) {
        if (getContext() != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show(message);
        }
    }

    public void submitIdCard(final Context mContext, final String name, final String idCard, final IdCardVerifyCallback callback) {
        submitIdCardInternal(mContext, name, idCard, callback);
    }
}
