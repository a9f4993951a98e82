/*
 * Decides more strictly than the stock RecyclerView when to take a touch gesture away from its
 * children. It remembers where the tracked pointer went down. On each move it lets the parent
 * class intercept only once the finger has travelled beyond the touch slop along an axis the
 * layout manager can scroll, and further along that axis than along the other. The slop is read
 * from ViewConfiguration at construction and kept in step with setScrollingTouchSlop. Any
 * exception during these checks is printed, and RecyclerView makes the decision unchanged.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Describe 优化手势识别
 */
public class BetterGesturesRecyclerView extends RecyclerView {
    /**
     * Minimum travel in pixels before a move can start a scroll. It holds the scaled default until
     * setScrollingTouchSlop picks another value.
     */
    public int touchSlop;
    /**
     * Id of the pointer whose down position is held in initialX and initialY. It is replaced
     * whenever another finger touches down.
     */
    public int activePointerId;
    public int initialX;
    public int initialY;

    public BetterGesturesRecyclerView(Context context) {
        super(context);
        initTouchSlop();
    }

    public BetterGesturesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public BetterGesturesRecyclerView(Context context, @Nullable AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            // getLayoutManager() is null before a layout manager is set. The resulting exception
            // is caught below and super decides.
            final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
            final boolean canScrollVertically = getLayoutManager().canScrollVertically();
            final int action = e.getActionMasked();
            final int actionIndex = e.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = e.getPointerId(0);
                    // Adding 0.5 before the int cast rounds non-negative coordinates to the
                    // nearest pixel; for example, 10.6 becomes 11.
                    initialX = (int) (e.getX() + 0.5f);
                    initialY = (int) (e.getY() + 0.5f);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new finger becomes the tracked pointer, and its position becomes the new
                    // origin for dx and dy.
                    activePointerId = e.getPointerId(actionIndex);
                    initialX = (int) (e.getX(actionIndex) + 0.5f);
                    initialY = (int) (e.getY(actionIndex) + 0.5f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int pointerIndex = e.findPointerIndex(activePointerId);
                    // The tracked pointer is not in this event, for example after it was lifted,
                    // so nothing is intercepted until a new down sets a pointer again.
                    if (pointerIndex < 0) {
                        return false;
                    }
                    int x = (int) (e.getX(pointerIndex) + 0.5f);
                    int y = (int) (e.getY(pointerIndex) + 0.5f);
                    // Once a drag is already running, the slop test is skipped and RecyclerView
                    // keeps handling the gesture.
                    if (getScrollState() == SCROLL_STATE_DRAGGING) {
                        return super.onInterceptTouchEvent(e);
                    }
                    final int dx = x - initialX;
                    final int dy = y - initialY;
                    boolean startScroll = false;
                    // Example with horizontal scrolling and touchSlop 8: dx 12 with dy 5 passes;
                    // dx 12 with dy 15 fails because the move is mostly vertical; dx 6 fails
                    // whatever dy is.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        startScroll = true;
                    }
                    // Even when the local test passes, super must also agree to intercept. When
                    // the test fails, super is not called for this move.
                    return startScroll && super.onInterceptTouchEvent(e);
            }
            // Up, cancel and any other actions go straight to RecyclerView.
            return super.onInterceptTouchEvent(e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        try {
            ViewConfiguration vc = ViewConfiguration.get(getContext());
            switch (slopConstant) {
                case TOUCH_SLOP_DEFAULT:
                    touchSlop = vc.getScaledTouchSlop();
                    break;

                case TOUCH_SLOP_PAGING:
                    touchSlop = vc.getScaledPagingTouchSlop();
                    break;
            }
            super.setScrollingTouchSlop(slopConstant);
        } catch (Exception e) {
            e.printStackTrace();
            // Makes sure RecyclerView still receives the setting when reading ViewConfiguration
            // failed.
            super.setScrollingTouchSlop(slopConstant);
        }
    }
}
