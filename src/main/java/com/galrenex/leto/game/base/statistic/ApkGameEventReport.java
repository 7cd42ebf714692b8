/*
 * Sends one APK game statistic as an HTTP GET built from a GameReportInfo and reports the outcome
 * to an optional StatisticCallBack. reportStatisticLog returns silently, with no callback, when
 * the context or info is null or when StatisticUtil disables the action. Otherwise it joins
 * channel, game, action, classify, time_sec, times and ckey into the query string and adds headers
 * from StatisticUtil.getOKHttpHeader. It then hands the request to OkHttpUtil.get, whose callback
 * passes on success as "report_ok" or forwards the failure code and message.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

@Keep
public class ApkGameEventReport {

    private static final String TAG = "ApkGameEventReport";

    @Keep
    public interface StatisticCallBack {

        void onSuccess(String msg);

        void onFail(String errCode, String errMsg);
    }

    @Keep
    public static void reportStatisticLog(final Context context, GameReportInfo reportInfo, final StatisticCallBack callBack) {
        if (null == context)
            return;
        if (null == reportInfo)
            return;
        // Checked before any network work, so a disabled action never reaches OkHttpUtil and the
        // callback is never called.
        if (StatisticUtil.disableApkGameActionReport(reportInfo.getAction())) {
            LetoTrace.d("DotManager", "forbidden apk action report ");
            return;
        }
        try {

            // Values are concatenated as given, so a null String field such as ckey becomes the
            // text "null" in the query.
            OkHttpUtil.get(SdkApi.reportApkGameLog() + "?channel_id=" + reportInfo.getChannel_id() + "&game_id=" + reportInfo.getGame_id() + "&action=" + reportInfo.getAction() + "&classify=" + reportInfo.getClassify() + "&time_sec=" + reportInfo.getTime_sec() + "&times=" + reportInfo.getTimes() + "&ckey=" + reportInfo.getCkey(), StatisticUtil.getOKHttpHeader(reportInfo), new OkHttpCallbackDecode() {
                @Override
                public void onDataSuccess(@Nullable Object data) {
                    // Anything the caller's onSuccess throws is caught and discarded here, so it
                    // does not escape into the HTTP callback path.
                    try {
                        LetoTrace.d("DotManager", "report ok:");
                        if (null != callBack) {
                            callBack.onSuccess("report_ok");
                        }
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onFailure(@Nullable final String code, final String msg) {
                    try {
                        // Runs the base OkHttpCallbackDecode failure handling first, then logs and
                        // notifies the caller.
                        super.onFailure(code, msg);
                        LetoTrace.d("DotManager", "report fail: " + msg);
                        if (null != callBack) {
                            callBack.onFail(code, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (NoSuchMethodError e) {
            // Errors thrown while the request is being built or dispatched are printed and
            // reported with code "-1". This covers NoSuchMethodError, Exception and any other
            // Throwable. The message passed on may be null.
            e.printStackTrace();
            if (null != callBack) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callBack) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != callBack) {
                callBack.onFail("-1", e.getMessage());
            }
        }
    }
}
