// Stand-in for an outside pull-to-refresh widget library. A vertical layout that wraps a
// list with a header label above and a footer label below: pulling down at the top of the
// list shows the header, pulling up at its bottom shows the footer, and letting go asks
// the listener to refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    // Texts shown by the header and footer.
    public class LoadingLayoutProxy {
        // Default text: "loading..." in Chinese.
        private CharSequence refreshingLabel = "\u52a0\u8f7d\u4e2d\u2026";
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence lastUpdatedLabel;

        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
            showLabels();
        }

        // Kept only: there is no separate pulling or released look here.
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        // Kept only, as above.
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        // Shown on a second line under the refreshing label.
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
            showLabels();
        }

        private void showLabels() {
            CharSequence text = lastUpdatedLabel == null ? refreshingLabel
                    : refreshingLabel + "\n" + lastUpdatedLabel;
            header.setText(text);
            footer.setText(text);
        }
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean shownHeader;
    private boolean shownFooter;
    private float downY;
    // True once the current gesture has become a pull.
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeLabel(context);
        footer = makeLabel(context);
        proxy.showLabels();
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // Makes the wrapped view; attrs are the ones of the layout tag.
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public boolean isShownHeader() {
        return shownHeader;
    }

    public boolean isShownFooter() {
        return shownFooter;
    }

    // Hides the header and footer once the refresh is done.
    public void onRefreshComplete() {
        shownHeader = false;
        shownFooter = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    // Takes the gesture from the list only when it turns into a pull; other drags stay
    // with the list as normal scrolls.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPullIfNeeded(ev.getY());
            default:
                return false;
        }
    }

    // Gets the rest of a gesture once intercepted, or all of one that no child took.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startPullIfNeeded(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    // Shows the header or footer when the finger has moved past the slop at that end of
    // the list; answers whether the gesture is a pull.
    private boolean startPullIfNeeded(float y) {
        if (pulling) {
            return true;
        }
        if (shownHeader || shownFooter) {
            return false; // a refresh is still running
        }
        float dy = y - downY;
        if (dy > touchSlop && isAtTop()) {
            shownHeader = true;
            header.setVisibility(VISIBLE);
            pulling = true;
        } else if (dy < -touchSlop && isAtBottom()) {
            shownFooter = true;
            footer.setVisibility(VISIBLE);
            pulling = true;
        }
        return pulling;
    }

    // Both wrapped views here are lists; one with no rows shown is at its top and bottom.
    private boolean isAtTop() {
        AbsListView list = (AbsListView) refreshableView;
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    private boolean isAtBottom() {
        AbsListView list = (AbsListView) refreshableView;
        int count = list.getChildCount();
        if (count == 0) {
            return true;
        }
        return list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom()
                        <= list.getHeight() - list.getPaddingBottom();
    }

    private static TextView makeLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setVisibility(GONE);
        return label;
    }
}
