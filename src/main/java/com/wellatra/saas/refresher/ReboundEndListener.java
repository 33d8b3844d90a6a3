/*
 * An animation listener that reaches the layout through its ReboundRunnable and that runnable's
 * FinishLoadTask. ReboundRunnable either attaches it to an animator or calls its end handling
 * straight away.
 */
package com.wellatra.saas.refresher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.wellatra.saas.refresher.constant.RefreshState;

public class ReboundEndListener extends AnimatorListenerAdapter {

    public final ReboundRunnable rebound;

    public ReboundEndListener(ReboundRunnable reboundtask) {
        this.rebound = reboundtask;
    }

    //回弹结束：解锁footer，并在加载完成状态时恢复为None
    @Override
    public void onAnimationEnd(Animator animation) {
        rebound.task.refreshLayout.mFooterLocked = false;
        if (rebound.task.noMoreData) {
            rebound.task.refreshLayout.setNoMoreData(true);
        }
        if (rebound.task.refreshLayout.mState == RefreshState.LoadFinish) {
            rebound.task.refreshLayout.notifyStateChanged(RefreshState.None);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling calls the adapter's empty onAnimationEnd rather than this class's override.
        // So on cancel, mFooterLocked, the no-more-data flag and the state are all left as they
        // are.
        super.onAnimationEnd(animation);
    }
}
