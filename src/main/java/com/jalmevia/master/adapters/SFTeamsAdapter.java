/*
 * Groups teams into lettered sections in the constructor and flattens them into one row table,
 * mRows, which every adapter method reads by raw list position. Each row pair holds a section
 * index and a position in that section, and -1 marks the header row, so getItem, getView and the
 * PinnedHeaderListView hooks all tell headers from teams by the second entry. Header rows are bold
 * TextViews and team rows are LinearLayouts, both built in code and reused through convertView.
 * The two view types keep the list from handing a row of one kind to the other.
 */
package com.jalmevia.master.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFTeam;
import com.jalmevia.master.util.SFUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Teams in sections by the first letter of their names, A to Z: each section is a header row and
 * a row for each of its teams (logo and name), in the order given.
 */
public class SFTeamsAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {
    /**
     * View type ids must lie in 0..getViewTypeCount()-1, which here is 0 and 1.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TEAM = 1;

    private final Activity mActivity;
    private final List<String> mSectionTitles = new ArrayList<>();
    private final List<List<SFTeam>> mSections = new ArrayList<>();
    // For each row: its section, and its position in that section (-1 for the header)
    private final List<int[]> mRows = new ArrayList<>();

    public SFTeamsAdapter(Activity activity, List<SFTeam> teams) {
        mActivity = activity;

        // A TreeMap iterates its keys in string order, so sections come out sorted, and "#" sorts
        // before every uppercase letter.
        Map<String, List<SFTeam>> sections = new TreeMap<>();
        for (SFTeam team : teams) {
            // A null name is treated as empty, so that team lands in the "#" section.
            String name = team.getName() != null ? team.getName().trim() : "";
            // The title is the first character uppercased. For example, " boston" trims to
            // "boston" and goes under "B", and a blank name goes under "#".
            String title = name.length() > 0 ? name.substring(0, 1).toUpperCase() : "#";
            if (!sections.containsKey(title)) {
                sections.put(title, new ArrayList<SFTeam>());
            }
            // Teams keep their input order within a section.
            sections.get(title).add(team);
        }

        for (Map.Entry<String, List<SFTeam>> section : sections.entrySet()) {
            // The index is read before the add, so it is the index this section is about to get.
            int sectionIndex = mSections.size();
            mSectionTitles.add(section.getKey());
            mSections.add(section.getValue());
            // Each section gets a header row, then one row per team. For example, sections A with
            // two teams and B with one give rows [0,-1],[0,0],[0,1],[1,-1],[1,0], so getCount
            // returns 5.
            mRows.add(new int[] {sectionIndex, -1});
            for (int position = 0; position < section.getValue().size(); position++) {
                mRows.add(new int[] {sectionIndex, position});
            }
        }
    }

    public SFTeam getTeam(int section, int position) {
        return mSections.get(section).get(position);
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        int[] row = mRows.get(position);
        return row[1] < 0 ? mSectionTitles.get(row[0]) : getTeam(row[0], row[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_TEAM;
    }

    @Override
    public boolean isSectionHeader(int position) {
        // The bounds check lets PinnedHeaderListView ask about firstPosition + 1 past the last row
        // and get false instead of an exception.
        return position >= 0 && position < mRows.size() && mRows.get(position)[1] < 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // There is no bounds check here, so position must be a valid row index.
        return mRows.get(position)[0];
    }

    @Override
    public int getPositionInSectionForPosition(int position) {
        // Returns -1 for a header row.
        return mRows.get(position)[1];
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // The unchecked cast relies on view types: getView passes only recycled header rows here,
        // and the pinned list passes back the view it got from this method.
        TextView headerView = (TextView) convertView;
        if (headerView == null) {
            headerView = new TextView(mActivity);
            int padding = SFUtils.dp2px(mActivity, 8);
            // With 8dp as the base, padding is 16dp on the left, 4dp on top and bottom, and 8dp on
            // the right.
            headerView.setPadding(padding * 2, padding / 2, padding, padding / 2);
            headerView.setTypeface(Typeface.DEFAULT_BOLD);
            headerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.section_header_background));
        }
        headerView.setText(mSectionTitles.get(section));
        return headerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] row = mRows.get(position);
        if (row[1] < 0) {
            // List headers go through the same method as the pinned header, so the two look
            // identical.
            return getSectionHeaderView(row[0], convertView, parent);
        }

        LinearLayout teamRow = (LinearLayout) convertView;
        if (teamRow == null) {
            teamRow = new LinearLayout(mActivity);
            teamRow.setGravity(Gravity.CENTER_VERTICAL);
            int padding = SFUtils.dp2px(mActivity, 8);
            teamRow.setPadding(padding * 2, padding, padding, padding);
            int logoSize = SFUtils.dp2px(mActivity, 40);
            // The logo is child 0 and the name is child 1, and the binding below reads them by
            // these indexes.
            teamRow.addView(new ImageView(mActivity), new LinearLayout.LayoutParams(logoSize, logoSize));
            TextView nameView = new TextView(mActivity);
            nameView.setPadding(padding * 2, 0, 0, 0);
            nameView.setTextSize(18);
            teamRow.addView(nameView);
        }

        SFTeam team = getTeam(row[0], row[1]);
        ImageView logoView = (ImageView) teamRow.getChildAt(0);
        if (team.getLogo() != null && team.getLogo().length() > 0) {
            Glide.with(mActivity).load(team.getLogo()).into(logoView);
        } else {
            // Clearing the image stops a recycled row from still showing the previous team's logo.
            logoView.setImageDrawable(null);
        }
        ((TextView) teamRow.getChildAt(1)).setText(team.getName());
        return teamRow;
    }
}
