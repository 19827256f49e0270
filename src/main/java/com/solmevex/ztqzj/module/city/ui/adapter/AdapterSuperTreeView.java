/*
 * Adapter for an ExpandableListView that nests one more ExpandableListView in each child row to
 * show a three-level tree. Outer groups come from SuperTreeNode.parent. Each child row is a
 * CityListView bound to one AdapterTreeView.TreeNode through its own single-node AdapterTreeView,
 * and town clicks inside it are translated back to outer positions. UpdateTreeNode replaces the
 * data and redraws.
 */
package com.solmevex.ztqzj.module.city.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.solmevex.ztqzj.model.bean.CityBeanV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three-level city tree: provinces are the groups; each province's child row is a nested list
 * holding one city as its group and the city's towns as its children. Tapping a town calls
 * Threeclick with the province, city and town positions.
 */
public class AdapterSuperTreeView extends BaseExpandableListAdapter {

    /**
     * groupPosition and childPosition are outer positions (province, city); grandChild is the town
     * position, and childid is the nested list's id for the tapped town.
     */
    public interface Threeclick {
        void onClick(int groupPosition, int childPosition, long childid, int grandChild);
    }

    public interface Twoclick {
        void item(int groupPosition, int childPosition);
    }

    /**
     * One province and its cities; childs starts empty and is public, so it can be filled in
     * place.
     */
    public static class SuperTreeNode {
        public CityBeanV2 parent;
        public List<AdapterTreeView.TreeNode> childs = new ArrayList<>();
    }

    private final Context context;
    private final Threeclick threeclick;
    private List<SuperTreeNode> superTreeNodes = new ArrayList<>();

    public AdapterSuperTreeView(Context context, Threeclick threeclick) {
        this.context = context;
        this.threeclick = threeclick;
    }

    public void UpdateTreeNode(List<SuperTreeNode> treeNodes) {
        // A null list becomes an empty one, so the counts never see null; a non-null list is kept
        // by reference.
        superTreeNodes = treeNodes == null ? new ArrayList<>() : treeNodes;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return superTreeNodes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return superTreeNodes.get(groupPosition).childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child items are names, not beans; getGroupView shows the group's name through
        // String.valueOf.
        return superTreeNodes.get(groupPosition).parent.getNAME();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return superTreeNodes.get(groupPosition).childs.get(childPosition).parent.getNAME();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which are not stable across updates.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return AdapterTreeView.groupView(context, String.valueOf(getGroup(groupPosition)), isExpanded,
                convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        AdapterTreeView.TreeNode node = superTreeNodes.get(groupPosition).childs.get(childPosition);
        // A row already showing this city is returned as it is, so it stays open or closed.
        if (convertView instanceof CityListView && ((CityListView) convertView).node == node) {
            return convertView;
        }
        // Otherwise a fresh nested list is built, so each city row carries its own adapter and
        // click listener.
        CityListView list = new CityListView(context, node);
        list.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hides the nested list's expand arrow.
        list.setGroupIndicator(null);
        AdapterTreeView adapter = new AdapterTreeView(context);
        adapter.updateTreeNode(new ArrayList<>(Collections.singletonList(node)));
        list.setAdapter(adapter);
        // The nested list has only one group, so cityPosition is always 0, and the outer positions
        // captured here name the city instead. Returning true marks the click as handled.
        list.setOnChildClickListener((p, v, cityPosition, townPosition, id) -> {
            threeclick.onClick(groupPosition, childPosition, id, townPosition);
            return true;
        });
        return list;
    }

    /**
     * The nested list for one city. It measures to the full height of its rows, as the outer list
     * gives each child row the height it asks for.
     */
    private static class CityListView extends ExpandableListView {
        final AdapterTreeView.TreeNode node;

        CityListView(Context context, AdapterTreeView.TreeNode node) {
            super(context);
            this.node = node;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30-bit size field of a
            // MeasureSpec. With AT_MOST the nested list measures all its rows instead of scrolling
            // inside a bounded height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
