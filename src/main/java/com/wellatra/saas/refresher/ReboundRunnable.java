/*
 * Moves the spinner back after a load finishes. It picks a path by the spinner's sign, by whether
 * content scrolling on load is enabled, and by the footer-follow setting. On every path it ends
 * with ReboundEndListener's end handling, either when the animator ends or immediately.
 */
package com.wellatra.saas.refresher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.wellatra.saas.refresher.constant.RefreshState;

public class ReboundRunnable implements Runnable {

    public final FinishLoadTask task;

    public final int offset;

    public ReboundRunnable(FinishLoadTask task, int offset) {
        this.task = task;
        this.offset = offset;
    }


    @Override
    public void run() {
        ValueAnimator animator = null;
        ValueAnimator.AnimatorUpdateListener updateListener = null;
        // When content scrolling is enabled and the offset is negative, the content returns an
        // update listener for the current spinner, which is fired once with a 0-to-0 animator.
        if (task.refreshLayout.mEnableScrollContentWhenLoaded && offset < 0) {
            updateListener = task.refreshLayout.mRefreshContent.scrollContentWhenFinished(task.refreshLayout.mSpinner);
            if (updateListener != null) {
                updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
            }
        }
        AnimatorListenerAdapter listener = new ReboundEndListener(this);
        // A positive spinner, meaning the content is pulled down, always animates to 0.
        if (task.refreshLayout.mSpinner > 0) {
            animator = task.refreshLayout.mKernel.animSpinner(0);
        } else if (updateListener == null && task.refreshLayout.mSpinner != 0) {
            //没有更多数据且footer跟随时，回弹到footer高度处
            if (!task.noMoreData || !task.refreshLayout.mEnableFooterFollowWhenLoadFinished) {
                animator = task.refreshLayout.mKernel.animSpinner(0);
            } else if (task.refreshLayout.mSpinner < -task.refreshLayout.mFooterHeight) {
                // For example, a spinner of -300 with a footer of 120 animates to -120. A spinner
                // of -80 is already within the footer, so no animation runs and the state becomes
                // None.
                animator = task.refreshLayout.mKernel.animSpinner(-task.refreshLayout.mFooterHeight);
            } else {
                task.refreshLayout.notifyStateChanged(RefreshState.None);
            }
        } else {
            // This branch covers a spinner of 0 or a negative spinner with a content update
            // listener. Any running rebound is cancelled, then the spinner snaps to 0 and the
            // status resets without animation.
            if (task.refreshLayout.reboundAnimator != null) {
                task.refreshLayout.reboundAnimator.cancel();
                task.refreshLayout.reboundAnimator = null;
            }
            task.refreshLayout.mKernel.moveSpinner(0, false);
            task.refreshLayout.resetStatus();
        }
        if (animator != null) {
            animator.addListener(listener);
        } else {
            // No animator was started, so the end handling runs at once with a null animation.
            listener.onAnimationEnd(null);
        }
    }
}
