package com.wellatra.saas.refresher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.wellatra.saas.refresher.constant.RefreshState;

import unnamed.OnMultiPurposeListener;
import unnamed.RefreshFooter;

/**
 * Layout with a load-more footer: mSpinner is the content's offset (negative while the footer
 * shows). FinishLoadTask ends a load: state LoadFinish, the footer told, then a rebound to 0.
 */
public class SmartRefreshLayout extends FrameLayout {

    /** The scrolling content inside the layout. */
    public interface RefreshContent {
        boolean canLoadMore();

        /** Scrolls the content by the footer's offset as the footer hides; null when it can't. */
        ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);
    }

    /** Moves the spinner, at once or animated. */
    public interface RefreshKernel {
        ValueAnimator animSpinner(int endSpinner);

        void moveSpinner(int spinner, boolean animating);
    }

    public RefreshState mState = RefreshState.None;
    public RefreshFooter mRefreshFooter;
    public RefreshContent mRefreshContent;
    public OnMultiPurposeListener mOnMultiPurposeListener;
    public boolean mEnableFooterFollowWhenLoadFinished;
    public boolean mEnableScrollContentWhenLoaded = true;
    public boolean mFooterNoMoreData;
    public boolean mFooterLocked;
    public boolean mIsBeingDragged;
    public boolean mNestedInProgress;
    public int mSpinner;
    public int mFooterHeight;
    public int mTouchSpinner;
    public int mTotalUnconsumed;
    public float mTouchY;
    public float mLastTouchX;
    public float mLastTouchY;
    public final int mTouchSlop;
    public ValueAnimator reboundAnimator;

    public RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
            animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), true));
            animator.setDuration(250);
            reboundAnimator = animator;
            animator.start();
            return animator;
        }

        @Override
        public void moveSpinner(int spinner, boolean animating) {
            mSpinner = spinner;
        }
    };

    public SmartRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void notifyStateChanged(RefreshState state) {
        mState = state;
    }

    public void setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
    }

    public void resetStatus() {
        if (mState != RefreshState.None && mSpinner == 0) {
            notifyStateChanged(RefreshState.None);
        }
    }

    /**
     * Hands a made-up touch to the layout's own touch handling (FinishLoadTask ends a drag this way).
     */
    public boolean dispatchEvent(MotionEvent event, boolean intercept) {
        return super.dispatchTouchEvent(event);
    }
}
