/*
 * Runs when a load-more finishes in the refresh layout. It acts only if the layout is still
 * Loading and has both a footer and content. In that case it switches the state to LoadFinish and
 * lets the footer and any listener react. It then schedules a ReboundRunnable to move the spinner
 * back after the delay the footer returns. In any other state it only applies the no-more-data
 * flag. The task reads and writes the layout's fields directly, and ReboundRunnable and
 * ReboundEndListener reach the layout through this task.
 */
package com.wellatra.saas.refresher;

import android.view.MotionEvent;

import com.wellatra.saas.refresher.constant.RefreshState;

import unnamed.MultiPurposeFooter;
import unnamed.OnMultiPurposeListener;
import unnamed.RefreshFooter;

public class FinishLoadTask implements Runnable {

    public final boolean success;

    public final boolean noMoreData;

    public final SmartRefreshLayout refreshLayout;

    public FinishLoadTask(SmartRefreshLayout refreshLayout, boolean success, boolean noMoreData) {
        this.refreshLayout = refreshLayout;
        this.success = success;
        this.noMoreData = noMoreData;
    }

    @Override
    public void run() {
        if (refreshLayout.mState == RefreshState.Loading && refreshLayout.mRefreshFooter != null && refreshLayout.mRefreshContent != null) {
            refreshLayout.notifyStateChanged(RefreshState.LoadFinish);
            RefreshFooter footer = refreshLayout.mRefreshFooter;
            // The footer returns a delay in milliseconds; Integer.MAX_VALUE skips the rebound
            // entirely.
            int delayed = footer.onFinish(refreshLayout, success);
            OnMultiPurposeListener multiPurposeListener = refreshLayout.mOnMultiPurposeListener;
            if (multiPurposeListener != null && refreshLayout.mRefreshFooter instanceof MultiPurposeFooter) {
                multiPurposeListener.onFooterFinish((MultiPurposeFooter) refreshLayout.mRefreshFooter, success);
            }
            if (delayed < Integer.MAX_VALUE) {
                boolean animatorFlag = false;
                // The footer is kept in view only when there is no more data, follow mode is on,
                // the spinner is pulled up (negative), and the content can still load more.
                if (noMoreData && refreshLayout.mEnableFooterFollowWhenLoadFinished && refreshLayout.mSpinner < 0 && refreshLayout.mRefreshContent.canLoadMore()) {
                    animatorFlag = true;
                }
                int spinner = 0;
                if (animatorFlag) {
                    // Math.max keeps the less negative value. For example, a spinner of -300 with
                    // footer height 120 gives -120, so finalSpinner is -180. A spinner of -80
                    // gives -80, so finalSpinner is 0.
                    spinner = Math.max(refreshLayout.mSpinner, -refreshLayout.mFooterHeight);
                }
                int finalSpinner = refreshLayout.mSpinner - spinner;
                //拖动中结束时，补发DOWN/MOVE事件以重置触摸起点
                if (refreshLayout.mIsBeingDragged || refreshLayout.mNestedInProgress) {
                    if (refreshLayout.mIsBeingDragged) {
                        // The touch origin is moved to the last touch point, and mTouchSpinner
                        // records the part of the spinner that is kept, mSpinner minus
                        // finalSpinner.
                        refreshLayout.mTouchY = refreshLayout.mLastTouchY;
                        refreshLayout.mIsBeingDragged = false;
                        refreshLayout.mTouchSpinner = refreshLayout.mSpinner - finalSpinner;
                    }
                    long time = System.currentTimeMillis();
                    refreshLayout.dispatchEvent(
                            MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, refreshLayout.mLastTouchX, refreshLayout.mLastTouchY +
                                    finalSpinner
                                    + refreshLayout.mTouchSlop * 2, 0), false);
                    refreshLayout.dispatchEvent(
                            MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, refreshLayout.mLastTouchX, refreshLayout.mLastTouchY +
                                    finalSpinner, 0), false);
                    if (refreshLayout.mNestedInProgress) {
                        // During a nested scroll, the stored unconsumed distance is cleared so
                        // that it does not carry over after the reset.
                        refreshLayout.mTotalUnconsumed = 0;
                    }
                }

                ReboundRunnable rebound = new ReboundRunnable(this, finalSpinner);
                // The footer's delay applies only while the spinner is negative; otherwise the
                // rebound is posted at once.
                refreshLayout.postDelayed(rebound, refreshLayout.mSpinner < 0 ? delayed : 0);
            }
        } else if (noMoreData) {
            // The layout is not in a finishable loading state, so only the no-more-data flag is
            // applied.
            refreshLayout.setNoMoreData(true);
        }
    }
}
