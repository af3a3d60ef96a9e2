/*
 * Stand-in for SmartRefreshLayout 1.x (not served by a registry): setOnRefreshListener and
 * setOnLoadMoreListener set the listeners, finishRefresh() ends a refresh. A downward pull of
 * a quarter of its height while the content is at its top starts a refresh; an upward one while
 * it is at its bottom asks for more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {

    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public boolean refreshing;
    public float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * Unlike the real layout, which animates its header closed, this only clears the flag.
     */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        boolean atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        boolean atBottom = getChildCount() == 0 || !getChildAt(0).canScrollVertically(1);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && (atTop && event.getY() > downY || atBottom && event.getY() < downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && event.getY() - downY > getHeight() / 4f && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downY - event.getY() > getHeight() / 4f && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }
}
