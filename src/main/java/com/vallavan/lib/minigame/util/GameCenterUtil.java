/*
 * Launches a game center entry after logging the click, checking storage permission and, when
 * enabled, waiting for real-name verification. Both launchLetoGame overloads build a
 * GameReportInfo and report the click with a timestamp client key. They then hand the same key to
 * startLetoGame, so the click record and the launch share it. startLetoGame picks a route: the
 * sandbox CPL path when open_type is 2, a detail screen for game types 1, 2 and 4, or otherwise an
 * APK, sandbox or in-runtime launch chosen by classify.
 */
package com.vallavan.lib.minigame.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.dialog.CustomDialog;
import com.galrenex.leto.game.base.LetoComponent;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.dot.ThirdDotManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.ThirdpartyResult;
import com.galrenex.leto.game.base.statistic.GameCenterEvent;
import com.galrenex.leto.game.base.statistic.GameCenterEventReport;
import com.galrenex.leto.game.base.statistic.GameReportInfo;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.ToastUtil;

@Keep
public class GameCenterUtil {
    private final static String TAG = GameCenterUtil.class.getSimpleName();

    /**
     * Reports the click with the caller's module name and type, then launches through
     * startLetoGame, either at once or from the real-name callback. A null gameBean returns before
     * anything is reported.
     */
    public static void launchLetoGame(final Activity ctx, final GameCenterData_Game gameBean, final GameExtendInfo gameExtendInfo,
                                      String moduleName, int moduleType) {
        if (gameBean == null) {
            return;
        }
        // The millisecond timestamp serves as the client key and goes into both the click report
        // and startLetoGame, so the two can be matched; two calls in the same millisecond get the
        // same key.
        final String clientKey = String.valueOf(System.currentTimeMillis());

        GameReportInfo info = new GameReportInfo(ctx);
        if (gameExtendInfo != null) {
            info.setCompact(gameExtendInfo.getCompact());
            info.setCompact_id(gameExtendInfo.getCompact_id());
            info.setPosition(gameExtendInfo.getPosition());
        }
        info.setModule_type(moduleType);
        info.setModule_name(moduleName);
        info.setGame_id(gameBean.getGameId());
        info.setCkey(clientKey);
        info.setAction(GameCenterEvent.LETO_GAME_CENTER_GAME_CLICK.getValue());
        // The click is reported before the permission check, so a click is logged even when the
        // launch is refused below.
        GameCenterEventReport.reportStatisticLog(ctx, info, null);

        // Without write-storage permission the user sees a toast and nothing launches, although
        // the click report above has already been sent.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.s(ctx, "请打开文件存储权限后，再重试～");
            return;
        }

        // 实名认证
        if (MGCSharedModel.isRealname && LetoComponent.supportFcm() && LetoEvents.getResetIDCardListener() != null) {
            // Used only when real-name mode is on, the runtime supports it and a listener is
            // registered; the launch then happens later, inside this callback, instead of during
            // this call.
            ResetIDCardRequest request = new ResetIDCardRequest() {
                @Override
                public void notifyResetIDCardResult(ThirdpartyResult resetIDCardResult) {
                    LetoTrace.d(TAG, "anti-addiction callback ....");
                    // Any nonzero error code shows a failure dialog and stops here, so
                    // startLetoGame runs only on errCode 0.
                    if (resetIDCardResult.getErrCode() != 0) {
                        LetoTrace.d(TAG, "anti-addiction fail to show error dialog");
                        new CustomDialog().showCloseServerNoticeDialog(ctx, "实名认证失败", "实名认证失败, 无法进行游戏", "退出",
                                new CustomDialog.ConfirmDialogListener() {

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                        return;
                    }
                    // 实名认证成功
                    startLetoGame(ctx, gameBean, gameExtendInfo, clientKey);
                }
            };
            // Tags the request with the game id before handing it, with ctx, to the registered
            // listener; the launch goes on only if that listener later calls
            // notifyResetIDCardResult.
            request.setGameId(gameBean.getGameId());
            LetoEvents.getResetIDCardListener().notify(ctx, request);
        } else {
            // Without real-name gating the launch is immediate and uses the same client key as the
            // report.
            startLetoGame(ctx, gameBean, gameExtendInfo, clientKey);
        }
    }

    /**
     * Routes one game to its launcher and needs a non-null gameBean, which both launchLetoGame
     * overloads check first. Checks run in order: open_type 2 first, then game_type, then
     * classify. cKey is passed on to the APK and in-runtime launches.
     */
    public static void startLetoGame(Activity ctx, final GameCenterData_Game gameBean, final GameExtendInfo gameExtendInfo, String cKey) {
        // cpl跳转
        if (gameBean.getOpen_type() == 2) {
            // If the runtime cannot run sandbox CPL games, the user sees a toast and nothing
            // opens.
            if (!LetoComponent.supportSandBoxCplGame()) {
                LetoTrace.d(TAG, "launcher cancel: is not support cpl");
                ToastUtil.s(ctx, "暂不支持运行该游戏");
                return;
            }
            // 判断有没有任务
            if (!TextUtils.isEmpty(gameBean.getYw_task_id())) {
                // A non-empty yw_task_id opens this game directly, while an empty or null one
                // opens the general CPL game list instead.
                LetoComponent.openSandBoxCplGame(ctx, MGCUtil.toGameModel(gameBean));
            } else {
                LetoComponent.openSandBoxCplGameList(ctx);
            }
            return;
        }
        // Task, challenge and ladder games only open their detail screens, and they send no
        // third-party click dot; only the default branch sends it.
        switch (gameBean.getGame_type()) {
            case 1: // 任务游戏
                GameTaskDetailActivity.start(ctx, gameBean);
                break;
            case 2: // 挑战游戏
                ChallengeTaskDetailActivity.start(ctx, gameBean);
                break;
            case 4: // 天梯游戏
                LadderGameDetailActivity.start(ctx, gameBean, null);
                break;
            default:
                // Converted once and reused by every launch below, including the isCpl check.
                GameModel model = MGCUtil.toGameModel(gameBean);
                // A classify of 50 takes the APK path, gated by supportApkGame; any other classify
                // launches inside the runtime through Leto.jumpGameWithGameInfo.
                if (gameBean.getClassify() == 50) {
                    if (!LetoComponent.supportApkGame()) {
                        LetoTrace.d(TAG, "launcher cancel: is not support  game type 50");
                        ToastUtil.s(ctx, "暂不支持运行该游戏");
                        return;
                    }

                    // Within classify 50, a CPL game follows the same sandbox rules as the
                    // open_type 2 branch, and a non-CPL game is started as an APK with the client
                    // key.
                    if (model.isCpl()) {
                        if (!LetoComponent.supportSandBoxCplGame()) {
                            LetoTrace.d(TAG, "launcher cancel: is not support cpl");
                            ToastUtil.s(ctx, "暂不支持运行该游戏");
                            return;
                        }
                        // 判断有没有任务
                        if (!TextUtils.isEmpty(gameBean.getYw_task_id())) {
                            LetoComponent.openSandBoxCplGame(ctx, model);
                        } else {
                            LetoComponent.openSandBoxCplGameList(ctx);
                        }
                    } else {
                        LetoComponent.startApkApp(ctx, model, cKey);
                    }
                } else {
                    // Passes the numeric getId as a string, not getGameId, together with the
                    // GAMECENTER scene, the extend info and the client key.
                    Leto.jumpGameWithGameInfo(ctx, "", String.valueOf(gameBean.getId()), model, LetoScene.GAMECENTER,
                            gameExtendInfo, cKey, null);
                }
                // Sent only when extend info exists and the launch above did not return early, so
                // unsupported games that got a toast send no click dot.
                if (gameExtendInfo != null) {
                    ThirdDotManager.sendGameCenterClick(ctx, gameExtendInfo.getCompact_id(), gameExtendInfo.getCompact(),
                            gameBean.getGameId());
                }
                break;
        }
    }

    /**
     * Follows the same flow as the five-argument overload, but never sets a module name or module
     * type on the report.
     */
    public static void launchLetoGame(final Activity ctx, final GameCenterData_Game gameBean, final GameExtendInfo gameExtendInfo) {
        if (gameBean == null) {
            return;
        }
        final String clientKey = String.valueOf(System.currentTimeMillis());

        GameReportInfo info = new GameReportInfo(ctx);
        if (gameExtendInfo != null) {
            info.setCompact(gameExtendInfo.getCompact());
            info.setCompact_id(gameExtendInfo.getCompact_id());
            info.setPosition(gameExtendInfo.getPosition());
        }
        info.setGame_id(gameBean.getGameId());
        info.setCkey(clientKey);
        info.setAction(GameCenterEvent.LETO_GAME_CENTER_GAME_CLICK.getValue());
        GameCenterEventReport.reportStatisticLog(ctx, info, null);

        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.s(ctx, "请打开文件存储权限后，再重试～");
            return;
        }

        // 实名认证
        if (MGCSharedModel.isRealname && LetoComponent.supportFcm() && LetoEvents.getResetIDCardListener() != null) {
            // The same real-name gate as above: the launch waits for the callback and is dropped
            // on a nonzero error code.
            ResetIDCardRequest request = new ResetIDCardRequest() {
                @Override
                public void notifyResetIDCardResult(ThirdpartyResult resetIDCardResult) {
                    LetoTrace.d(TAG, "anti-addiction callback ....");
                    if (resetIDCardResult.getErrCode() != 0) {
                        LetoTrace.d(TAG, "anti-addiction fail to show error dialog");
                        new CustomDialog().showCloseServerNoticeDialog(ctx, "实名认证失败", "实名认证失败, 无法进行游戏", "退出",
                                new CustomDialog.ConfirmDialogListener() {

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                        return;
                    }
                    // 实名认证成功
                    startLetoGame(ctx, gameBean, gameExtendInfo, clientKey);
                }
            };
            request.setGameId(gameBean.getGameId());
            LetoEvents.getResetIDCardListener().notify(ctx, request);
        } else {
            startLetoGame(ctx, gameBean, gameExtendInfo, clientKey);
        }
    }
}
