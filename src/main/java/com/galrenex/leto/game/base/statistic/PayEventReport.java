/*
 * Sends a game top-up record to the pay-log endpoint as a GET request, with channel_id, game_id,
 * amount and action from a GameReportInfo in the query. The outcome goes to an optional
 * StatisticCallBack. No request is made and no callback runs when the context or report is null,
 * or when StatisticUtil disables the action. Otherwise success, server failure and errors thrown
 * while starting the request are each passed to the callback when one is given.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

/**
 * 报备游戏充值信息
 */
@Keep
public class PayEventReport {
    @Keep
    public static void reportStatisticLog(final Context context, GameReportInfo reportLog
            , final StatisticCallBack callBack) {
        // A null context or report returns silently without touching the callback.
        if (context == null) {
            return;
        }
        if (reportLog == null) {
            return;
        }
        // Actions filtered out by StatisticUtil are dropped before any URL is built.
        if (StatisticUtil.disablePayActionReport(reportLog.getAction())) {
            return;
        }
        try {
            // The report values are concatenated as they are into the query string, and the
            // headers are derived from the same report by StatisticUtil.
            OkHttpUtil.get(SdkApi.reportPayLog()
                            + "?channel_id=" + reportLog.getChannel_id()
                            + "&game_id=" + reportLog.getGame_id()
                            + "&amount=" + reportLog.getAmount()
                            + "&action=" + reportLog.getAction()
                    , StatisticUtil.getOKHttpHeader(reportLog), new OkHttpCallbackDecode() {
                        @Override
                        public void onDataSuccess(Object data) {
                            // The response data is not inspected; any decoded success is reported
                            // as the fixed message report_ok, and exceptions thrown by the
                            // callback are swallowed.
                            try {
                                if (callBack != null) {
                                    callBack.onSuccess("report_ok");
                                }
                            } catch (Throwable ignored) {
                            }
                        }

                        @Override
                        public void onFailure(final String statusCode, final String error_msg) {
                            try {
                                super.onFailure(statusCode, error_msg);
                                if (callBack != null) {
                                    callBack.onFail(statusCode, error_msg);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
            );

        } catch (NoSuchMethodError e) {
            // Anything thrown while building or starting the request, including linkage errors, is
            // reported with code -1 and the throwable's message, which may be null.
            if (callBack != null) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Throwable e) {
            if (callBack != null) {
                callBack.onFail("-1", e.getMessage());
            }
        }
    }

    @Keep
    public interface StatisticCallBack {
        void onSuccess(String msg);

        void onFail(String code, String msg);
    }
}
