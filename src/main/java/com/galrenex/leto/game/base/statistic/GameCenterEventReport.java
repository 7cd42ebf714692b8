/*
 * Reports one game center statistic with an HTTP GET and passes the result to an optional
 * StatisticCallBack. As in the APK reporter, a null context, null info or disabled action drops
 * the event silently. This request instead carries compact, compact_id, position and module
 * fields, and it includes game_id, show_gameids and module_name only when they are non-empty.
 * Nothing is logged or printed on any path.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

@Keep
public class GameCenterEventReport {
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
        if (StatisticUtil.disableGameCenterActionReport(reportInfo.getAction())) {
            return;
        }
        try {
            // The base query always carries channel_id, action, compact, compact_id and position.
            // Int fields are appended as decimal text, so a field that was never set is sent as 0.
            String url = SdkApi.reportGameCenterLog() + "?channel_id=" + reportInfo.getChannel_id() + "&action=" + reportInfo.getAction() + "&compact=" + reportInfo.getCompact() + "&compact_id=" + reportInfo.getCompact_id() + "&position=" + reportInfo.getPosition();
            // TextUtils.isEmpty is true for both null and "", so a null game_id leaves the
            // parameter out instead of sending the text "null".
            if (!TextUtils.isEmpty(reportInfo.getGame_id())) {
                url += "&game_id=" + reportInfo.getGame_id();
            }
            if (!TextUtils.isEmpty(reportInfo.getShow_gameids())) {
                url += "&show_gameids=" + reportInfo.getShow_gameids();
            }
            if (!TextUtils.isEmpty(reportInfo.getModule_name())) {
                url += "&module_name=" + reportInfo.getModule_name();
            }
            // Appended last on every request, so an unset module_type is sent as 0.
            url += "&module_type=" + reportInfo.getModule_type();
            OkHttpUtil.get(url, StatisticUtil.getOKHttpHeader(reportInfo), new OkHttpCallbackDecode() {
                @Override
                public void onDataSuccess(@Nullable Object data) {
                    // Exceptions from the caller's onSuccess are swallowed so they do not leave
                    // this callback.
                    try {
                        if (null != callBack) {
                            callBack.onSuccess("report_ok");
                        }
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onFailure(@Nullable final String code, final String msg) {
                    try {
                        // Runs the base failure handling before notifying the caller; any
                        // Exception thrown in either step is discarded.
                        super.onFailure(code, msg);
                        if (null != callBack) {
                            callBack.onFail(code, msg);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (NoSuchMethodError e) {
            // Synchronous failures while building or dispatching are reported with code "-1" and
            // the throwable's message, without printing a stack trace.
            if (null != callBack) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Exception e) {
            if (null != callBack) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Throwable e) {
            if (null != callBack) {
                callBack.onFail("-1", e.getMessage());
            }
        }
    }
}
