/*
 * Three-column BaseAdapter that shows the children of every SearchTag in dataList as one flat run
 * of positions, group after group, with each group's chosen child kept in that group's selectPos.
 * getSearchTagInfo maps a flat position back to its group and index. populateView uses that pair
 * to draw the title, the highlight and the divider. A click records the choice and reports the tag
 * id to the listener. While showAll is false the count is capped and isHideMore tells the caller
 * to offer the rest; neither setter redraws the list by itself.
 */
package com.nd.hy.android.search.tag.view.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.utils.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.List;

public class EleSearchCategoryAdapter extends BaseAdapter {
	/**
	 * Pairs a group with the index of one of its children, which is the result of mapping a flat
	 * position.
	 */
	class SearchTagInfo {
		public SearchTagInfo(SearchTag searchTagItem, int index) {
			this.searchTagItem = searchTagItem;
			this.index = index;
		}

		private int index;
		private SearchTag searchTagItem;

		public int getIndex() {
			return index;
		}

		public SearchTag getSearchTagItem() {
			return searchTagItem;
		}

	}

	private Context mContext;
	// 未全部展开时，只显示18条记录（即6行）
	private static final int MAXROW = 6;

	private LayoutInflater mLayoutInflater;

	// 标签树数据列表
	private List<SearchTag> dataList;

	private OnSelectChangeListener onSelectChangeListener;

	private boolean showAll = false;

	public EleSearchCategoryAdapter(Context context) {
		this.mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		dataList = new ArrayList<SearchTag>();
	}

	private SearchTagInfo getSearchTagInfo(int position) {
		int count = 0;
		for (SearchTag st : dataList) {
			count += st.getChildren().size();
			if (position < count) {
				// The loop keeps a running total of children and stops at the first group whose
				// total passes the position. For groups of 4 and 5 children and position 6, the
				// totals are 4 and then 9, giving the second group at index 5 + 6 - 9 = 2.
				// Positions past the last child give null.
				int last = st.getChildren().size() + position - count;

				return new SearchTagInfo(st, last);
			}

		}
		return null;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (SearchTag st : dataList) {
			count += st.getChildren().size();
		}

		// While collapsed, at most MAXROW * 3 = 18 items (six rows of three) are shown: 18 items
		// are all shown, of 19 only 18, and "More" shows the rest.
		if (showAll || count <= MAXROW * 3) {
			return count;
		} else {
			return MAXROW * 3;
		}
	}

	public List<SearchTag> getDataList() {
		return dataList;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.hyest_list_item_search_category, null);
			holder = new ViewHolder(convertView);
		} else {
			// The ViewHolder constructor stores the holder as the view's tag, which is how a
			// recycled view finds it again.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.populateView(position);
		return convertView;
	}

	public boolean isHideMore() {
		boolean isHide = false;
		int count = 0;
		for (SearchTag st : dataList) {
			count += st.getChildren().size();
		}

		// True only while collapsed and from 19 items on, when getCount hides some.
		if (!showAll && count > MAXROW * 3) {
			isHide = true;
		} else {
			isHide = false;
		}

		return isHide;
	}

	public boolean isShowAll() {
		return showAll;
	}

	public void setDataList(List<SearchTag> dataList) {
		this.dataList = dataList;
	}

	public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
		this.onSelectChangeListener = onSelectChangeListener;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public interface OnSelectChangeListener {
		void OnSelectChangeListener(String tagId);
	}

	public class ViewHolder {

		private TextView tvCategoryName;
		private View mVBottomLine;

		public ViewHolder(View v) {
			v.setTag(this);
			tvCategoryName = (TextView) v.findViewById(R.id.tv_paper_seach_category_name);
			// Right-to-left text direction is applied only from API 17, the level where
			// setTextDirection exists.
			if (LayoutDirectionUtil.isLayoutDirectionRtl(mContext)
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				tvCategoryName.setTextDirection(View.TEXT_DIRECTION_RTL);
			}
			mVBottomLine = v.findViewById(R.id.v_hyeec_bottom_divider);
		}

		public void populateView(final int position) {

			final int count = getCount();
			SearchTagInfo searchTagInfo = getSearchTagInfo(position);
			if (searchTagInfo == null) {
				return;
			}

			final SearchTag searchTagItem = searchTagInfo.getSearchTagItem();
			final int index = searchTagInfo.getIndex();

			List<SearchTag> children = searchTagItem.getChildren();

			if (children == null) {
				return;
			}

			int childrenSize = children.size();
			if (index < childrenSize) {
				SearchTag searchTag = searchTagItem.getChildren().get(index);
				if (searchTag != null) {
					String title = searchTag.getTitle();
					if (title != null) {
						tvCategoryName.setVisibility(View.VISIBLE);
						tvCategoryName.setText(title);

						// Each group remembers its own choice, so one child per group can be
						// highlighted at the same time, and selecting in one group leaves the
						// others as they are.
						if (searchTagItem.getSelectPos() == index) {
							tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.hyest_blue_fifthly_select));
						} else {
							tvCategoryName.setTextColor(mContext.getResources().getColor(
									R.color.ele_font_black_blue_change_selector));
						}

						tvCategoryName.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Clicking the child that is already chosen does nothing, so the
								// listener fires only on a change and a choice cannot be undone
								// here.
								if (searchTagItem.getSelectPos() != index) {
									searchTagItem.setSelectPos(index);
									notifyDataSetChanged();

									if (onSelectChangeListener != null && searchTagItem.getChildren() != null
											&& index < searchTagItem.getChildren().size()) {
										onSelectChangeListener.OnSelectChangeListener(searchTagItem.getChildren().get(index).getTagId());
									}
								}
							}
						});
					} else {
						tvCategoryName.setVisibility(View.INVISIBLE);
					}
				}

				// A divider shows under the last three children of each group, which is its last
				// row of three, except in the last three visible positions. For example, with a
				// count of 18 and a group of 7 at positions 0 to 6, indexes 4, 5 and 6 get a line.
				if (position < count - 3) {
					if (index >= childrenSize - 3) {
						mVBottomLine.setVisibility(View.VISIBLE);
					} else {
						mVBottomLine.setVisibility(View.INVISIBLE);
					}
				} else {
					mVBottomLine.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
