/*
 * RecyclerView decoration that gives each group of rows sharing an adapter header id a header that
 * sticks to the top while its group scrolls. getItemOffsets reserves room above the first row of
 * each group. onDrawOver paints one header per run of visible rows with the same id, pinning the
 * topmost one and letting the next group's header push it up. Header holders are created, bound
 * and measured once per id and cached in headerViews. drawnHeaders records which cached holders
 * the last draw pass showed, so findHeaderAt hit-tests only those.
 */
package com.bridabex.goops.utilities;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import stickyheader.StickyHeaderAdapter;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Header id the adapter returns for a row without a header. Such rows get no offset and are
     * skipped when drawing.
     */
    private static final long NO_HEADER_ID = -1L;

    private final StickyHeaderAdapter headerAdapter;
    /**
     * Maps each header id to its measured holder, kept in insertion order, which supplies the
     * index findHeaderAt returns. Entries are never removed or rebound, so each holder keeps the
     * content bound for the first position seen with its id.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerViews;
    /**
     * Holders drawn in the latest onDrawOver pass; the set is cleared at the start of each pass.
     */
    private final Set<RecyclerView.ViewHolder> drawnHeaders = new HashSet<>();

    public StickyHeaderDecoration(StickyHeaderAdapter stickyHeadersAdapter) {
        this(stickyHeadersAdapter, false);
    }

    /**
     * disableCaching is stored as stickyDisabled, which makes getHeaderOffset return 0. The public
     * constructor always passes false.
     */
    private StickyHeaderDecoration(StickyHeaderAdapter stickyHeadersAdapter, boolean disableCaching) {
        this.headerAdapter = stickyHeadersAdapter;
        this.headerViews = new LinkedHashMap<>();
        this.stickyDisabled = disableCaching;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION is returned for views that have no current adapter position, such as ones
        // being removed; those views get no offset.
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;

        // Only the first row of a group is pushed down. For ids A, A, B, rows 0 and 2 get a top
        // offset equal to the header's height plus margins, while row 1 gets 0.
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && isHeaderStart(position)) {
            View header = createHeaderView(parent, position).itemView;
            headerHeight = getHeaderOffset(header);
        }

        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Cleared before drawing so findHeaderAt sees only this pass's headers.
        drawnHeaders.clear();
        // Starts at the no-header id. Rows with that id are skipped before the comparison, so the
        // first header row always draws.
        long previousHeaderId = -1;

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION || !hasHeader(adapterPos)) continue;

            long headerId = headerAdapter.getHeaderId(adapterPos);
            // Consecutive visible rows of one group share a single header, drawn at the first of
            // them. For example, rows A, A, B, B draw two headers.
            if (headerId == previousHeaderId) continue;

            View header = createHeaderView(parent, adapterPos).itemView;

            canvas.save();
            final int left = child.getLeft();
            final int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
            canvas.translate(left, top);
            // The canvas translation places the drawing. The same offsets are stored as the view's
            // translation so findHeaderAt can hit-test where the header was drawn.
            header.setTranslationX(left);
            header.setTranslationY(top);
            header.draw(canvas);
            canvas.restore();
            previousHeaderId = headerId;
            // createHeaderView returns the cached holder here, so the set holds the same instances
            // that findHeaderAt iterates.
            drawnHeaders.add(createHeaderView(parent, adapterPos));
        }
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = getHeaderOffset(header);
        // By default the header sits just above its row; a row at y=200 with a 40px header gives a
        // top of 160.
        int top = ((int) child.getY()) - headerHeight;
        // Only the header of the topmost visible child sticks. Headers of other rows stay attached
        // to their rows.
        if (layoutPos == 0) {
            final int count = parent.getChildCount();
            final long currentId = headerAdapter.getHeaderId(adapterPos);
            // find next view with header and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPosHere == RecyclerView.NO_POSITION) continue;
                long nextId = headerAdapter.getHeaderId(adapterPosHere);
                // The first later row from a different group decides whether the sticky header is
                // pushed. With a 40px header, a 40px next header and the next row at y=60, the
                // offset is 60-80=-20, so the header is drawn 20px above the top edge.
                if (nextId != currentId) {
                    final View next = parent.getChildAt(i);
                    final int offset = ((int) next.getY()) - (headerHeight + getMeasuredHeightWithMargins(createHeaderView(parent, adapterPosHere).itemView));
                    if (offset < 0) {
                        return offset;
                    } else {
                        // Once the next group is far enough down, the scan stops and the header is
                        // clamped to the top below.
                        break;
                    }
                }
            }
            // Pins the top row's header to the top edge. A row at y=-30 with a 40px header would
            // give -70, which becomes 0.
            top = Math.max(0, top);
        }
        return top;
    }

    private boolean hasHeader(int adapterPos) {
        return headerAdapter.getHeaderId(adapterPos) != NO_HEADER_ID;
    }

    private boolean isHeaderStart(int adapterPos) {
        // A row starts a group when it is at position 0 or when the row before it has a different
        // id.
        return adapterPos == 0 || headerAdapter.getHeaderId(adapterPos - 1) != headerAdapter.getHeaderId(adapterPos);
    }

    private RecyclerView.ViewHolder createHeaderView(RecyclerView parent, int adapterPosHere) {
        long key = headerAdapter.getHeaderId(adapterPosHere);
        // A cache hit skips create, bind and measure, so a later position with the same id reuses
        // the holder bound at the first one.
        if (headerViews.containsKey(key)) {
            return headerViews.get(key);
        }
        
        final RecyclerView.ViewHolder holder = headerAdapter.onCreateHeaderViewHolder(parent);
        View header = holder.itemView;
        headerAdapter.onBindHeaderViewHolder(holder, adapterPosHere);
        // Width is fixed at the parent's measured width and height is left unspecified. Each is
        // then narrowed by the parent's padding and the header's layout params, the same way a
        // ViewGroup measures a child.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
        final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        // Lays the header out at the origin; onDrawOver positions it later through canvas
        // translation.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        headerViews.put(key, holder);
        return holder;
    }

    private int getMeasuredHeightWithMargins(View header) {
        // The cast requires the header's layout params to be MarginLayoutParams, otherwise it
        // throws ClassCastException. The height is the laid-out one, set by createHeaderView's
        // layout call.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        return header.getHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int getHeaderOffset(View header) {
        return stickyDisabled ? 0 : getMeasuredHeightWithMargins(header);
    }

    /**
     * Find the header view under the provided point.
     *
     * @param x
     * @param y
     * @return a Pair with index of the header views list and headerView, or if not found, index of -1, and null
     */
    public Pair<Integer, View> findHeaderAt(float x, float y) {
        Iterator<RecyclerView.ViewHolder> iter = this.headerViews.values().iterator();
        while (iter.hasNext()) {
            final RecyclerView.ViewHolder holder = iter.next();
            // Skips cached headers not drawn in the last pass, so groups that are off-screen
            // cannot match.
            if (!drawnHeaders.contains(holder)) continue;
            View header = holder.itemView;
            float translationX = header.getTranslationX();
            float translationY = header.getTranslationY();
            // Bounds are the layout rectangle shifted by the translation stored in onDrawOver,
            // with every edge inclusive.
            if (x >= header.getLeft() + translationX && x <= header.getRight() + translationX &&
                    y >= header.getTop() + translationY && y <= header.getBottom() + translationY) {
                // The index is the holder's position in the cache's insertion order, found by
                // copying the values into a list.
                return new Pair<>(new ArrayList<>(this.headerViews.values()).indexOf(holder), header);
            }
        }
        return new Pair<>(-1, null);
    }

    /**
     * When true, every header offset is 0, so rows get no reserved space and headers are drawn at
     * their row's own top.
     */
    private final boolean stickyDisabled;
}
