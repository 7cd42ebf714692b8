/*
 * Queues games by package name and tracks one of them as downloading, with its percentage. Every
 * change to the queue, the progress or the lifecycle ends in refresh, which shows the label only
 * while a game is downloading and the activity is resumed. When the downloading game reaches 100
 * or is cancelled, it leaves the queue and the game then at the head takes over at 0%.
 */
package com.galrenex.leto.game.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrenex.leto.game.base.bean.GameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The download float: a small label over the bottom of the activity's content showing the game
 * being downloaded and its progress. It shows while the activity is resumed and a game is
 * downloading, hides on pause, and leaves the activity on destroy. The padding given to the
 * constructor keeps it clear of bars at the screen's edges.
 */
public class DownloadFloatView extends BaseDownloadFloat {
    private final Context mContext;
    /**
     * Games in the order they were queued. No two share a package name, because addGameMode checks
     * indexOf first.
     */
    private final List<GameModel> mGameList = new ArrayList<>();
    /**
     * The game the label describes. It is null when the queue is empty and after destroy.
     */
    private GameModel mDownloading;
    private int mProgress;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private TextView mView;
    /**
     * Set by onResume and cleared by onPause and destroy. While it is false, refresh only hides
     * the label.
     */
    private boolean mResumed;
    private boolean mDestroyed;

    public DownloadFloatView(Context context, int left, int top, int right, int bottom) {
        mContext = context;
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        // Takes effect at once if the label exists; otherwise ensureView applies these margins
        // when it creates the label.
        applyPadding();
    }

    @Override
    public boolean isShowing() {
        return mView != null && mView.getParent() != null && mView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onShow() {
        if (mDestroyed || mDownloading == null || !ensureView()) {
            return;
        }
        // Falls back to the package name when the game has no name. For example, package "a.b" at
        // 42 shows "a.b 42%".
        String name = TextUtils.isEmpty(mDownloading.getName()) ? mDownloading.getPackagename() : mDownloading.getName();
        mView.setText(name + " " + mProgress + "%");
        mView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        mResumed = true;
        refresh();
    }

    @Override
    public void onPause() {
        mResumed = false;
        onHide();
    }

    @Override
    public void setProgress(GameModel gameModel, int progress) {
        if (gameModel == null) {
            return;
        }
        addGameMode(gameModel);
        // Progress for a queued game that is not the downloading one is dropped, though the game
        // is still queued.
        if (samePackage(gameModel, mDownloading)) {
            mProgress = progress;
        }
        // At 100 the game leaves the queue. If it was the downloading game, the label moves to the
        // next queued game at 0% or hides.
        if (progress >= 100) {
            removeGameMode(gameModel);
        } else {
            refresh();
        }
    }

    @Override
    public void onCancel() {
        if (mDownloading != null) {
            removeGameMode(mDownloading);
        }
    }

    @Override
    public void setGameMode(GameModel gameModel) {
        // Queues the game if it is new, then makes it the downloading game with progress 0, even
        // when another game was downloading.
        addGameMode(gameModel);
        mDownloading = gameModel;
        mProgress = 0;
        refresh();
    }

    @Override
    public List<GameModel> getGameList() {
        return new ArrayList<>(mGameList);
    }

    @Override
    public GameModel getDownloadingGameMode() {
        return mDownloading;
    }

    @Override
    public void addGameMode(GameModel gameModel) {
        if (gameModel == null || indexOf(gameModel) >= 0) {
            return;
        }
        mGameList.add(gameModel);
        if (mDownloading == null) {
            mDownloading = gameModel;
            mProgress = 0;
        }
        refresh();
    }

    @Override
    public void removeGameMode(GameModel gameModel) {
        int index = indexOf(gameModel);
        if (index < 0) {
            return;
        }
        mGameList.remove(index);
        if (samePackage(gameModel, mDownloading)) {
            // The head of the queue takes over. For example, removing downloading A from [A, B, C]
            // leaves [B, C], with B shown at 0%.
            mDownloading = mGameList.isEmpty() ? null : mGameList.get(0);
            mProgress = 0;
        }
        refresh();
    }

    @Override
    public void onTouch() {
        // the label has no touch action
    }

    @Override
    public void destroy() {
        // Clears the queue and detaches the label. From here on onShow returns early, even if
        // games are added and the activity resumes again.
        mDestroyed = true;
        mResumed = false;
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mGameList.clear();
        mDownloading = null;
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        applyPadding();
    }

    private void refresh() {
        if (mDownloading == null || !mResumed) {
            onHide();
        } else {
            onShow();
        }
    }

    /**
     * Creates the label in the activity's content on first use; false when the context is no
     * activity.
     */
    private boolean ensureView() {
        if (mView != null) {
            return true;
        }
        // The label needs an activity to reach its content frame. With any other context no label
        // is made and onShow shows nothing.
        if (!(mContext instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        mView = new TextView(mContext);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(0xCC1E88E5);
        // 8 dp in pixels on the sides and half that on top and bottom, truncated rather than
        // rounded. For example, density 2.75 gives 22 and 11.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        mView.setPadding(pad, pad / 2, pad, pad / 2);
        content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        applyPadding();
        return true;
    }

    private void applyPadding() {
        if (mView != null && mView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            lp.setMargins(mLeft, mTop, mRight, mBottom);
            mView.setLayoutParams(lp);
        }
    }

    private int indexOf(GameModel gameModel) {
        for (int i = 0; i < mGameList.size(); i++) {
            if (samePackage(mGameList.get(i), gameModel)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True for the same object, or for two non-null games with equal, non-null package names. Two
     * games without a package name match only when they are the same object.
     */
    private static boolean samePackage(GameModel a, GameModel b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.getPackagename() != null
                && a.getPackagename().equals(b.getPackagename());
    }
}
