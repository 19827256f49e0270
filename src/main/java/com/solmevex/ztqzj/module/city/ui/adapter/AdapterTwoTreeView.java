/*
 * Presents a list of two-level tree nodes as an expandable list. Each node in the list is a group,
 * labelled by its parent's name. The entries in that node's childs list are its children, and each
 * child is labelled by its own parent's name.
 */
package com.solmevex.ztqzj.module.city.ui.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdapterTwoTreeView extends AdapterTreeView {
	private List<AdapterSuperTreeView.SuperTreeNode> treeNodes = new ArrayList<AdapterSuperTreeView.SuperTreeNode>();

	public AdapterTwoTreeView(Context context) {
		super(context);
	}

	public List<AdapterSuperTreeView.SuperTreeNode> getTwoTreeNode() {
		return treeNodes;
	}

	/**
	 * Stores the caller's list itself, not a copy. Later changes to that list show up here, and
	 * removeAll clears it.
	 */
	public void updateTwoTreeNode(List<AdapterSuperTreeView.SuperTreeNode> treeNodes) {
		this.treeNodes = treeNodes;
	}

	@Override
	public void removeAll() {
		treeNodes.clear();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each child is itself a tree node, so its label comes from that child's parent name
		// rather than from the group's.
		return treeNodes.get(groupPosition).childs.get(childPosition).parent.getNAME();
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

}
