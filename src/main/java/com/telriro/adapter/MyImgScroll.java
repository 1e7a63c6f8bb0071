/*
 * A ViewPager that shows a caller's list of views and moves one page forward on a Handler timer,
 * wrapping from the last page to the first. start wires everything together: it inflates one dot
 * layout per slide into the given strip, sets the adapter and a page listener that repaints the
 * dots, and then schedules the timer. The dots and the timer work only after start has been
 * called. The Runnable posts itself again on every run, so the loop lasts until the view is
 * detached from its window.
 */
package com.telriro.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Slide pager: shows the given views, keeps one dot per slide in a strip (the shown slide's dot
 * focused) and moves to the next slide every scrollMillis.
 */
public class MyImgScroll extends ViewPager {
    private List<View> listViews;
    private LinearLayout ovalLayout;
    /**
     * dotViewId is the id of the ImageView inside each inflated dot layout; focusedId and normalId
     * are the drawables for the shown slide and for the others.
     */
    private int dotViewId, focusedId, normalId;
    private int scrollMillis;
    private final Handler handler = new Handler();
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the index back to 0 after the last slide. With 4 slides, item 3
            // goes to (3 + 1) % 4 = 0.
            setCurrentItem((getCurrentItem() + 1) % listViews.size());
            // Posting itself again from inside run keeps the advance going at a fixed interval.
            handler.postDelayed(this, scrollMillis);
        }
    };

    public MyImgScroll(Context context) {
        super(context);
    }

    public MyImgScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Activity activity, List<View> imgList, int scrollTime, LinearLayout ovalLayout,
                      int ovalLayoutId, int ovalLayoutItemId, int focusedId, int normalId) {
        this.listViews = imgList;
        this.ovalLayout = ovalLayout;
        this.dotViewId = ovalLayoutItemId;
        this.focusedId = focusedId;
        this.normalId = normalId;
        this.scrollMillis = scrollTime;
        // Clearing the strip first keeps exactly one dot per slide when start is called more than
        // once.
        ovalLayout.removeAllViews();
        for (int i = 0; i < imgList.size(); i++) {
            // Passing true attaches each inflated layout to the strip, so the strip's child i is
            // the dot for slide i.
            LayoutInflater.from(activity).inflate(ovalLayoutId, ovalLayout, true);
        }
        setAdapter(new SlideAdapter());
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        // The page listener does not fire for the starting page, so the first dot is set as
        // focused here.
        showDot(0);
        // Removing any pending post before scheduling keeps a repeated start from running two
        // timers at once.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, scrollMillis);
    }

    public int getCurIndex() {
        return getCurrentItem();
    }

    private void showDot(int position) {
        for (int i = 0; i < ovalLayout.getChildCount(); i++) {
            // Each child of the strip is an inflated dot layout, and its ImageView is found inside
            // it by dotViewId.
            ImageView dot = (ImageView) ovalLayout.getChildAt(i).findViewById(dotViewId);
            // Only the dot at the given position gets focusedId; every other dot gets normalId.
            dot.setImageResource(i == position ? focusedId : normalId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the handler would keep posting after the view leaves its window and would
        // keep it referenced.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is the caller's own view object. destroyItem removes it again, so it can
            // be added back when the pager returns to it.
            View slide = listViews.get(position);
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
