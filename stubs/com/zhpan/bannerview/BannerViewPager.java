// Stand-in for BannerViewPager 2.x (com.zhpan.bannerview): a ViewPager of pages bound from a list by the holder
// creator's holders, with looping, auto-play, rounded corners and a row of indicator dots.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    /**
     * Auto-play in this stub always waits this fixed 3000 ms between pages, whereas the library's
     * setInterval lets the caller change it.
     */
    private static final int INTERVAL = 3000;
    /** A looping banner runs over this many copies of the list, starting in the middle. */
    private static final int LOOP_COPIES = 1000;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable next = this::showNext;
    private List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean slide = true;
    private int marginLeft, marginRight, marginBottom, gap, radius, normalColor, checkedColor;
    private int position;
    private float offset;

    /**
     * Only the XML-inflation constructor exists in this stub, whereas the library's view can also
     * be built in code from a Context alone.
     */
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
                position = realPosition(page);
                offset = pageOffset;
                invalidate();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, pageOffset, pageOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int page) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition(page));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        if (Build.VERSION.SDK_INT >= 21) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
        }
        return this;
    }

    /** Only the plain slide, style 0, is offered. */
    public BannerViewPager<T, VH> setPageTransformerStyle(int style) {
        return this;
    }

    /** How long, in ms, the pager takes to settle on a page. */
    public BannerViewPager<T, VH> setScrollDuration(int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException ignored) {
            // the pager keeps its own speed
        }
        return this;
    }

    /** The dots are centred between the left and right margins, bottom margin above the bottom edge. */
    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.gap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    /** 0: the checked dot jumps from page to page; any other mode: it slides with the pages. */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int mode) {
        slide = mode != 0;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    /** Shows the list from its first page and starts auto-play when set. */
    public void create(List<T> list) {
        data = list;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(looping() ? LOOP_COPIES / 2 * data.size() : 0, false);
        position = 0;
        offset = 0;
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && data.size() > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopLoop() {
        handler.removeCallbacks(next);
    }

    private void showNext() {
        int count = viewPager.getAdapter().getCount();
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
        startLoop();
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int realPosition(int page) {
        return data.isEmpty() ? 0 : page % data.size();
    }

    /** Auto-play waits while the banner is touched. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int size = data.size();
        if (size < 2) {
            return;
        }
        float step = 2 * radius + gap;
        float x = marginLeft + (getWidth() - marginLeft - marginRight - size * step + gap) / 2f + radius;
        float y = getHeight() - marginBottom - radius;
        paint.setColor(normalColor);
        for (int i = 0; i < size; i++) {
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
        paint.setColor(checkedColor);
        float checked = slide && position < size - 1 ? position + offset : position;
        canvas.drawCircle(x + checked * step, y, radius, paint);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? LOOP_COPIES * data.size() : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            VH holder = holderCreator.createViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), container, false);
            int real = realPosition(page);
            holder.onBind(view, data.get(real), real, data.size());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }
}
