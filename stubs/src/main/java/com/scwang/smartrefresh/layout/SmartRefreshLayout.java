// Stand-in for SmartRefreshLayout's API as this app calls it; not the original library. The pull
// to refresh is the support library's SwipeRefreshLayout; load-more watches the wrapped child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Wraps one scrolling child (a ListView or a ScrollView). A pull down at the top, or
 * autoRefresh(), calls the OnRefreshListener until finishRefresh(). While load-more is enabled,
 * scrolling the child down to its end, or dragging up once it is there, calls the
 * OnLoadMoreListener once, and not again until finishLoadMore().
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;
    /** Whether the OnRefreshListener has been called for the refresh going on. */
    private boolean refreshAnnounced;

    private final View spinner;
    private final int touchSlop;
    private float downY;
    /** Scroll position of the child at the last check, to tell a scroll down from a relayout. */
    private long lastPosition;

    /**
     * Runs before every frame, so it sees each scroll of the child (and of a list inside it)
     * without taking the scroll listeners the app may set on it.
     */
    private final ViewTreeObserver.OnPreDrawListener scrollWatcher =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    View target = getTarget();
                    if (target != null) {
                        long position = scrollPosition(target);
                        boolean movedDown = position > lastPosition;
                        lastPosition = position;
                        if (movedDown) {
                            checkLoadMore(target);
                        }
                    }
                    return true;
                }
            };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SwipeRefreshLayout's constructor has just added its spinner, as the only child so far;
        // it moves it to the front later, so it is told apart by identity, not by index.
        spinner = getChildAt(0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // SwipeRefreshLayout calls this once its spinner has settled; a pull released by touch
        // is announced already when the finger lifts (see dispatchTouchEvent).
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshAnnounced) {
                    announceRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Shows the refresh spinner and calls the OnRefreshListener at once.
     */
    public void autoRefresh() {
        setRefreshing(true);
        announceRefresh();
    }

    public void finishRefresh() {
        refreshAnnounced = false;
        setRefreshing(false);
    }

    private void announceRefresh() {
        refreshAnnounced = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    /**
     * A pull down released far enough starts a refresh, which is announced at once. A drag
     * upwards while the child is already at its end asks for more, as content too short to
     * scroll never moves.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY - ev.getY() > touchSlop) {
                    View target = getTarget();
                    if (target != null) {
                        checkLoadMore(target);
                    }
                }
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing()) {
            announceRefresh();
        }
        return handled;
    }

    private void checkLoadMore(View target) {
        if (!enableLoadMore || loadingMore || isRefreshing() || loadMoreListener == null) {
            return;
        }
        if (canScrollDown(target)) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    /**
     * The wrapped child: the one child that is not SwipeRefreshLayout's spinner.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScrollDown(View target) {
        return target instanceof AbsListView ? ((AbsListView) target).canScrollList(1) : target.canScrollVertically(1);
    }

    private static long scrollPosition(View target) {
        if (target instanceof AbsListView) {
            AbsListView list = (AbsListView) target;
            View first = list.getChildAt(0);
            int offset = first == null ? 0 : list.getPaddingTop() - first.getTop();
            return ((long) list.getFirstVisiblePosition() << 32) + offset;
        }
        return target.getScrollY();
    }
}
