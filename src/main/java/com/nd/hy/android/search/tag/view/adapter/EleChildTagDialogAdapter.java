/*
 * RecyclerView adapter that shows the children of one SearchTag as a single-choice list, keeping
 * selection state in the selectPos fields of the tags rather than in the adapter. The parent's
 * selectPos marks which row is chosen. A row's own selectPos marks a choice made deeper in its
 * subtree, through a ChildTagDialogFragment opened from the arrow. Row clicks and dialog changes
 * both clear the previously chosen branch, redraw all rows and then notify the outside listener.
 * setSearchTag must be called before the list is laid out, since the item count reads that tag's
 * children.
 */
package com.nd.hy.android.search.tag.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.dialogfragment.ChildTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.utils.EleTagDialogUtil;

import java.util.List;

public class EleChildTagDialogAdapter extends RecyclerView.Adapter<EleChildTagDialogAdapter.TagViewHolder> {
	private FragmentActivity mFragmentActivity;
	private LayoutInflater mLayoutInflater;
	private SearchTag searchTag;
	private OnSelectChangeListener onSelectChangeListener;

	public EleChildTagDialogAdapter(FragmentActivity fragmentActivity) {
		this.mFragmentActivity = fragmentActivity;
		this.mLayoutInflater = LayoutInflater.from(fragmentActivity);
	}

	/**
	 * Recursively resets selectPos to -1 through the whole subtree, so no deeper choice survives
	 * when its branch is deselected.
	 */
	private void cleanTag(List<SearchTag> childTags) {
		if (childTags != null) {
			for (SearchTag childTag : childTags) {
				childTag.setSelectPos(-1);
				cleanTag(childTag.getChildren());
			}
		}
	}

	private void showChildTagDialog(final SearchTag child, final int position) {
		EleTagDialogUtil.safeShowDialogFragment(mFragmentActivity
				.getSupportFragmentManager(), new EleTagDialogUtil.IDialogBuilder<ChildTagDialogFragment>() {
			@Override
			public ChildTagDialogFragment build() {
				ChildTagDialogFragment fragment = new ChildTagDialogFragment();
				fragment.setOnSelectChangeListener(new ChildTagDialogFragment.OnSelectChangeListener() {

					@Override
					public void OnSelectChangeListener() {
						// Runs after the dialog changes the child's selection. If the child now
						// holds a deeper choice, this row becomes the parent's selection and a
						// different, previously chosen row is cleared along with its subtree. If
						// the dialog cleared the choice, the parent selection is left as it was.
						int parentSelectPos = searchTag.getSelectPos();
						if (child.getSelectPos() != -1) {
							if(parentSelectPos != -1 && parentSelectPos != position){
								searchTag.getChildren().get(parentSelectPos).setSelectPos(-1);
								cleanTag(searchTag.getChildren().get(parentSelectPos).getChildren());
							}
							searchTag.setSelectPos(position);
						}

						notifyDataSetChanged();

						if (onSelectChangeListener != null) {
							onSelectChangeListener.OnSelectChangeListener();
						}
					}
				});
				fragment.setSearchTag(child);
				return fragment;
			}
		}, this.toString());
	}

	@Override
	public int getItemCount() {
		return searchTag.getChildren().size();
	}

	@Override
	public void onBindViewHolder(TagViewHolder holder, int position) {
		holder.populateView(searchTag, position);
	}

	@Override
	public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TagViewHolder(mLayoutInflater.inflate(R.layout.ele_tag_item_secondary_child,
				parent, false));
	}

	public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
		this.onSelectChangeListener = onSelectChangeListener;
	}

	public void setSearchTag(SearchTag searchTag) {
		this.searchTag = searchTag;
	}

	public class TagViewHolder extends RecyclerView.ViewHolder {
		private TextView titleText;
		private ImageView childArrow;

		public TagViewHolder(View v) {
			super(v);
			titleText = (TextView) v.findViewById(R.id.ele_tag_title);
			childArrow = (ImageView) v.findViewById(R.id.ele_tag_child_arrow);
		}

		public void populateView(final SearchTag searchTag, final int position) {
			final List<SearchTag> searchTagList = searchTag.getChildren();
			final SearchTag child = searchTagList.get(position);
			final List<SearchTag> secondaryChilds = child.getChildren();
			final int tagPos = searchTag.getSelectPos();//该菜单的选中项目的下标
			final int childPos = child.getSelectPos();
			String titleStr = child.getTitle();

			if (titleText != null) {
				titleText.setText(titleStr);
			}

			// The row text is highlighted only when this row is chosen and holds no deeper choice;
			// when it does hold one, the arrow carries the highlight instead.
			if (tagPos == position && childPos == -1) {
				titleText.setSelected(true);
			} else {
				titleText.setSelected(false);
			}

			if (secondaryChilds == null || secondaryChilds.isEmpty()) {
				childArrow.setVisibility(View.GONE);
			} else {

				childArrow.setVisibility(View.VISIBLE);

				if (childPos != -1) {
					childArrow.setSelected(true);
				} else {
					childArrow.setSelected(false);
				}

				childArrow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showChildTagDialog(child, position);
					}
				});
			}

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the chosen row steps back one level: the first click drops the
					// deeper choice, and a second click deselects the row itself. Clicking another
					// row clears the old row and its subtree before selecting this one. For
					// example, with row 2 chosen and a deeper choice inside it, clicking row 2
					// clears that choice and leaves the parent's selectPos at 2.
					if(tagPos == position){
						if(childPos != -1){
							cleanTag(secondaryChilds);
							child.setSelectPos(-1);
						}else{
							searchTag.setSelectPos(-1);
						}
					}else{
						if(tagPos != -1){
							searchTagList.get(tagPos).setSelectPos(-1);
							cleanTag(searchTagList.get(tagPos).getChildren());
						}
						searchTag.setSelectPos(position);
					}
					notifyDataSetChanged();

					if (onSelectChangeListener != null) {
						onSelectChangeListener.OnSelectChangeListener();
					}
				}
			});
		}
	}

	public interface OnSelectChangeListener {

		/**
		 * 选项改变触发事件
		 */
		void OnSelectChangeListener();
	}

}
