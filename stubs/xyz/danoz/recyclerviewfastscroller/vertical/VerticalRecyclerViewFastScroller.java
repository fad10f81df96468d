// Stand-in for RecyclerViewFastScroller (xyz.danoz:recyclerviewfastscroller), built on AndroidX
// RecyclerView: a vertical bar whose handle follows the list's scroll position and, when dragged,
// scrolls the list to the matching place.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerViewFastScroller extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleHeight = 48 * getResources().getDisplayMetrics().density;
    private RecyclerView recyclerView;
    private float progress;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            progress = range <= 0 ? 0 : rv.computeVerticalScrollOffset() / (float) range;
            invalidate();
        }
    };

    public VerticalRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        // The attributes go only to View. None of the library's own bar and handle attributes are
        // read, so the colours and the 48 dp handle height are fixed.
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cx = w / 2, top = progress * (h - handleHeight);
        paint.setColor(0x22000000);
        canvas.drawRect(cx - 1, 0, cx + 1, h, paint);
        paint.setColor(0xAA3A89FD);
        canvas.drawRoundRect(cx - w / 4, top, cx + w / 4, top + handleHeight, w / 4, w / 4, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            progress = Math.max(0, Math.min(1, (event.getY() - handleHeight / 2) / (getHeight() - handleHeight)));
            int last = recyclerView.getAdapter().getItemCount() - 1;
            recyclerView.scrollToPosition(Math.round(progress * last));
            invalidate();
        }
        return true;
    }
}
