/*
 * Tag-tree node that Jackson maps from id, title, sort_number, parent_id and children, plus two
 * view-only selection fields that the adapters update. convertChildren flattens a subtree in
 * depth-first pre-order. convertParent wraps each direct child, together with its flattened
 * subtree, in a new node that is otherwise empty.
 */
package com.nd.hy.android.search.tag.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchTag implements Serializable {
	@JsonProperty("id")
	private String tagId;
	@JsonProperty("title")
	private String title;
	@JsonProperty("sort_number")
	private int sortNumber;
	@JsonProperty("parent_id")
	private String parentId;
	@JsonProperty("children")
	private List<SearchTag> children;


	/**
	 * Index within children of the selected child, where -1 means nothing is selected; the
	 * adapters reset it to -1 when they clear a branch.
	 */
	private int selectPos = -1;
	private int backSelectPos;

	public SearchTag() {
	}

	/**
	 * 将子标签解析成列表
	 *
	 * @param searchTag
	 * @return
	 */
	public List<SearchTag> convertChildren(SearchTag searchTag) {
		// Works on the argument, not on this. For a tree A with children B(C) and D, called with A
		// it returns [B, C, D], and null or a leaf gives an empty list.
		List<SearchTag> childTags = new ArrayList<SearchTag>();
		if (searchTag != null && searchTag.getChildren() != null && !searchTag.getChildren().isEmpty()) {
			for (SearchTag child : searchTag.children) {
				childTags.add(child);
				List<SearchTag> tmpTags = child.convertChildren(child);
				childTags.addAll(tmpTags);
			}
		}
		return childTags;
	}

	/**
	 * 将父标签解析成拥有子节点的列表
	 * @param searchTag
	 * @return
	 */
	public List<SearchTag> convertParent(SearchTag searchTag){
		List<SearchTag> parentTags = new ArrayList<SearchTag>();
		if (searchTag != null && searchTag.getChildren() != null && !searchTag.getChildren().isEmpty()) {
			for (SearchTag child : searchTag.children) {
				List<SearchTag> childTags = new ArrayList<SearchTag>();
				// The wrapper has no id or title and only groups one direct child, placed first,
				// with all of its descendants, so A above yields two wrappers holding [B, C] and
				// [D].
				SearchTag parentTag = new SearchTag();
				childTags.add(child);
				List<SearchTag> tmpTags = child.convertChildren(child);
				childTags.addAll(tmpTags);
				parentTag.setChildren(childTags);
				parentTags.add(parentTag);
			}
		}
		return parentTags;
	}

	public int getBackSelectPos() {
		return backSelectPos;
	}

	public List<SearchTag> getChildren() {
		return children;
	}

	public String getParentId() {
		return parentId;
	}

	public int getSelectPos() {
		return selectPos;
	}

	public int getSortNumber() {
		return sortNumber;
	}

	public String getTagId() {
		return tagId;
	}

	public String getTitle() {
		return title;
	}

	public void setBackSelectPos(int backSelectPos) {
		this.backSelectPos = backSelectPos;
	}

	public void setChildren(List<SearchTag> children) {
		this.children = children;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
	}

	public void setSortNumber(int sortNumber) {
		this.sortNumber = sortNumber;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
