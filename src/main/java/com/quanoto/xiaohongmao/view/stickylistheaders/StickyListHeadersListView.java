/*
 * setAdapter wraps the caller's adapter in WrapperAdapter, which builds each row as a vertical
 * WrapperView with the group header above the item view. After ListView draws its children,
 * dispatchDraw fetches the header for the first visible position, measures and lays it out by
 * hand, and paints it at the top. It shifts the header up when the next group's first row comes
 * close. The sticky header view lives in a field and is passed back as convertView, and setAdapter
 * drops it.
 */
package com.quanoto.xiaohongmao.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 分组带头的列表：每组第一行上面显示组头，当前组的头固定画在列表顶部，下一组的头上来时把它推上去。
 * 行的位置就是 adapter 的位置（组头不占行），所以点击回调的 position 可直接用来取数据。
 */
public class StickyListHeadersListView extends ListView {
    /**
     * The caller's adapter; dispatchDraw reads header ids and header views from it directly, not
     * through the wrapper.
     */
    private StickyListHeadersAdapter stickyAdapter;
    /**
     * Never attached to the view hierarchy; it is only measured, laid out and drawn by hand.
     */
    private View stickyHeader;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        stickyAdapter = adapter;
        // Dropped so that a header view built by the old adapter is not passed back as convertView
        // to the new one.
        stickyHeader = null;
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the header is painted over them.
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        // Without an adapter or visible rows there is nothing to draw; the count check keeps first
        // a valid data position.
        if (stickyAdapter == null || getChildCount() == 0 || first >= stickyAdapter.getCount()) {
            return;
        }
        stickyHeader = stickyAdapter.getHeaderView(first, stickyHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Width is fixed to the list's inner width, and height is left unlimited so the header
        // takes its natural height.
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = stickyHeader.getMeasuredHeight();
        // A view outside the hierarchy gets no layout pass of its own, so it has to be laid out
        // before draw.
        stickyHeader.layout(0, 0, width, headerHeight);
        // 下一组第一行的顶边进入头的范围时，头跟着往上走
        int headerTop = getPaddingTop();
        long headerId = stickyAdapter.getHeaderId(first);
        // Child i is taken to show position first + i. The loop stops at the first child whose
        // header id differs, which is the next group's first row.
        for (int i = 1; i < getChildCount() && first + i < stickyAdapter.getCount(); i++) {
            if (stickyAdapter.getHeaderId(first + i) != headerId) {
                // Example with paddingTop 0 and headerHeight 40: a next-group row whose top is at
                // 25 gives 25 - 40 = -15, so the header is drawn 15px higher and looks pushed up.
                // Once that row's top is 40 or more, the padding wins.
                headerTop = Math.min(headerTop, getChildAt(i).getTop() - headerHeight);
                break;
            }
        }
        canvas.save();
        // Translating the canvas lets the header draw from its own 0,0 origin.
        canvas.translate(getPaddingLeft(), headerTop);
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * 把组头和行放进同一个竖排容器，组的第一行才带头。
     */
    private static class WrapperAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        WrapperAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            // Passes the delegate's change and invalidation notices on to whoever observes the
            // wrapper, such as the ListView; without this relay, changes to the caller's adapter
            // would not refresh the list.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view this adapter returns is a WrapperView, so a recycled convertView can be
            // cast.
            WrapperView wrapper = convertView == null ? new WrapperView(parent.getContext()) : (WrapperView) convertView;
            // Emptied because a recycled wrapper may still hold a header that this position does
            // not need.
            wrapper.removeAllViews();
            // A row gets a header when it is the first row or its header id differs from the
            // previous row's. For example, ids 65, 65, 66 put headers on positions 0 and 2.
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                // The wrapper's earlier header and item views go back to the delegate as
                // convertView so they can be reused.
                wrapper.header = delegate.getHeaderView(position, wrapper.header, wrapper);
                wrapper.addView(wrapper.header);
            }
            wrapper.item = delegate.getView(position, wrapper.item, wrapper);
            wrapper.addView(wrapper.item);
            return wrapper;
        }
    }

    private static class WrapperView extends LinearLayout {
        /**
         * Kept after removeAllViews so the delegate can rebind them on the next getView.
         */
        View header;
        View item;

        WrapperView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }
    }
}
