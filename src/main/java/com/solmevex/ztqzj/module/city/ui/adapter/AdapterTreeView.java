/*
 * Feeds an ExpandableListView a two-level city list held as TreeNode entries: groups come from
 * each node's parent and rows from its childs, both shown by name. updateTreeNode swaps the whole
 * list and redraws. Group rows come from the static groupView and child rows from getChildView,
 * and each reuses a recycled row only if it has the matching layout.
 */
package com.solmevex.ztqzj.module.city.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solmevex.ztqzj.model.bean.CityBeanV2;

import java.util.ArrayList;
import java.util.List;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * Two-level city tree: each group is a TreeNode's parent, its children are the node's childs.
 * Rows show the names, groups with an arrow that turns over when the group is open.
 */
public class AdapterTreeView extends BaseExpandableListAdapter {

    /**
     * Each node needs a non-null parent, which getGroup reads; an empty childs list gives a group
     * with no rows under it.
     */
    public static class TreeNode {
        public CityBeanV2 parent;
        public List<CityBeanV2> childs = new ArrayList<>();
    }

    protected final Context context;
    private List<TreeNode> treeNodes = new ArrayList<>();

    public AdapterTreeView(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void updateTreeNode(List<TreeNode> treeNodes) {
        this.treeNodes = treeNodes;
        notifyDataSetChanged();
    }

    /**
     * Clears in place, so the list last passed to updateTreeNode is emptied for its caller too.
     */
    public void removeAll() {
        treeNodes.clear();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return treeNodes.get(groupPosition).childs.get(childPosition).getNAME();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return treeNodes.get(groupPosition).childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return treeNodes.get(groupPosition).parent.getNAME();
    }

    @Override
    public int getGroupCount() {
        return treeNodes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false; child ids repeat
        // across groups, so child 0 of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupView(context, String.valueOf(getGroup(groupPosition)), isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // A recycled view is reused only when its own id is tv_name, so a group row is never
        // reused here. The cast below needs the child layout's root to be that TextView.
        View view = convertView != null && convertView.getId() == R.id.tv_name ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_select_citychild, parent, false);
        ((TextView) view).setText(String.valueOf(getChild(groupPosition, childPosition)));
        return view;
    }

    /**
     * The group row, also used by AdapterSuperTreeView for its province rows.
     */
    static View groupView(Context context, String name, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null && convertView.findViewById(R.id.expandimage) != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_select_parent_group, parent, false);
        ((TextView) view.findViewById(R.id.select_preent_item_group_text)).setText(name);
        // Set on every call because a reused row keeps its previous angle: an open group gets
        // 180°, a closed one 0°.
        view.findViewById(R.id.expandimage).setRotation(isExpanded ? 180f : 0f);
        return view;
    }
}
