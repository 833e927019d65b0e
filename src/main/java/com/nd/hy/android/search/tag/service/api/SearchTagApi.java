/*
 * Read-only queries over one tag tree given at construction. Lookups by id go through a
 * breadth-first search from the root. The getters return the stored child lists themselves rather
 * than copies, so changes made through them show up in the tree. Every query returns null or false
 * when the tree or the id is missing.
 */
package com.nd.hy.android.search.tag.service.api;

import com.nd.hy.android.search.tag.model.SearchTag;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class SearchTagApi {

	private SearchTag searchTagTree;

	
	/**
	 * 广度优先遍历搜索标签树
	 * 
	 * @param tagId
	 * @return SearchTag
	 */
	private SearchTag findSearchTagByTagId(String tagId) {
		if (tagId == null || tagId.isEmpty()) {
			return null;
		}
		SearchTag target = null; // 目标

		SearchTag node = null; // 当前节点
		boolean found = false;
		Queue<SearchTag> queue = new LinkedList<SearchTag>();
		node = searchTagTree;
		// Starts at the root and polls the next queued node when the current one is null. The loop
		// ends on the first match or when the queue runs empty, so with duplicate ids the
		// shallowest, leftmost node wins.
		do {

			if (node != null) {
				if (tagId.equals(node.getTagId())) {
					target = node;
					found = true;
					break;
				}
				if (node.getChildren() != null && node.getChildren().size() > 0) {
					int size = node.getChildren().size();
					for(int i = 0; i < size; i++) {
					    queue.add(node.getChildren().get(i));
					}
				}
				node = queue.poll();
			} else {
				node = queue.poll();
			}
		} while (node != null || !queue.isEmpty());

		if (!found) {
			target = null;
		}
		return target;
	}

	public void reloadTagData(String tagId){
		
	}

	/**
	 * 根据标签的id获取该标签的子标签列表
	 * 
	 * @param id
	 * @return List<SearchTag>
	 */
	public List<SearchTag> getChildrenByTagId(String id) {
		SearchTag child = findSearchTagByTagId(id);
		List<SearchTag> result = null;
		if (child != null) {
			result = child.getChildren();
		}
		return result;
	}

	/**
	 * 获取最上级标签的子标签列表
	 * 
	 * @return List<SearchTag>
	 */
	public List<SearchTag> getFirstTreeTagChildren() {
		List<SearchTag> result = null;
		if (searchTagTree != null) {
			result = searchTagTree.getChildren();
		}
		return result;
	}

	public SearchTag getSearchTagTree() {
		return searchTagTree;
	}

	/**
	 * 判断该标签是否为标签树的子叶结点
	 * 
	 * @param searchTagId
	 * @return
	 */
	public boolean isLastSearchTagNode(String searchTagId) {
		SearchTag searchTag = findSearchTagByTagId(searchTagId);
		boolean result = false;
		if (searchTag != null) {
			// An id that is not found also gives false here, so false does not prove that the tag
			// has children.
			if (searchTag.getChildren() == null || searchTag.getChildren().size() == 0) {
				result = true;
			}
		}
		return result;
	}

	public boolean isLastSearchTagNode(SearchTag searchTag) {
		boolean result = false;
		if (searchTag != null) {
			if (searchTag.getChildren() == null || searchTag.getChildren().size() == 0) {
				result = true;
			}
		}
		return result;
	}

	public SearchTagApi() {

	}

	public SearchTagApi(SearchTag searchTagTree) {
		this.searchTagTree = searchTagTree;
	}
	
}
