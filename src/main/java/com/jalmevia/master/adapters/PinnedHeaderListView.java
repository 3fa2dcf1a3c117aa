package com.jalmevia.master.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView of sections: rows are a section's header followed by its items. The header of the
 * section at the top stays pinned there while scrolling, pushed up by the next one, and a tap is
 * told as (section, position in section) or as a tap on a section's header.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * What the list needs of its adapter besides the rows.
     */
    public interface PinnedSectionedHeaderAdapter extends ListAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        int getPositionInSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            PinnedSectionedHeaderAdapter adapter = (PinnedSectionedHeaderAdapter) parent.getAdapter();
            int section = adapter.getSectionForPosition(rawPosition);
            if (adapter.isSectionHeader(rawPosition)) {
                onSectionClick(parent, view, section, id);
            } else {
                onItemClick(parent, view, section, adapter.getPositionInSectionForPosition(rawPosition), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }

    private View mPinnedHeader;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!(getAdapter() instanceof PinnedSectionedHeaderAdapter) || getAdapter().isEmpty() || getChildCount() == 0) {
            return;
        }
        PinnedSectionedHeaderAdapter adapter = (PinnedSectionedHeaderAdapter) getAdapter();
        int firstPosition = getFirstVisiblePosition();
        int section = adapter.getSectionForPosition(firstPosition);
        mPinnedHeader = adapter.getSectionHeaderView(section, mPinnedHeader, this);
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedHeader.layout(0, 0, getWidth(), mPinnedHeader.getMeasuredHeight());

        // The next section's header pushes the pinned one up as it reaches it.
        float offset = 0;
        if (getChildCount() > 1 && adapter.isSectionHeader(firstPosition + 1)) {
            int nextHeaderTop = getChildAt(1).getTop();
            if (nextHeaderTop < mPinnedHeader.getMeasuredHeight()) {
                offset = nextHeaderTop - mPinnedHeader.getMeasuredHeight();
            }
        }

        canvas.save();
        canvas.translate(0, offset);
        drawChild(canvas, mPinnedHeader, getDrawingTime());
        canvas.restore();
    }
}
