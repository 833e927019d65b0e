/*
 * Backs an expandable list of tag groups, where each group's child tags are laid out three to a
 * row, and tracks which tag the user has chosen in each group. The selection lives in the tag tree
 * itself. Each SearchTag holds a selectPos index into its own children, with -1 meaning none, and
 * the chain of these indexes leads down to the deepest chosen tag. Tapping a cell, or choosing in
 * the child dialog opened from a cell's arrow, updates those indexes. refreshSelectTagIds then
 * walks each group's chain, rebuilds the flat id list and hands it to the listener.
 * setSearchTagList turns previously set ids back into selectPos chains, so ids set after it are
 * not mapped onto the tree.
 */
package com.nd.hy.android.search.tag.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.dialogfragment.ChildTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.utils.EleTagDialogUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class EleTagDialogAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;

    /**
     * Top-level group tags; each entry is one group header, and its children fill the rows beneath
     * it.
     */
    private List<SearchTag> searchTagList;

    /**
     * Flat list holding the deepest chosen tag id of each group. refreshSelectTagIds and
     * setSelectTagIds both replace the reference, so a list obtained earlier from getSelectTagIds
     * does not see later changes.
     */
    private List<String> selectTagIds;

    /**
     * Cells per row; getChildrenCount and ChildrenViewHolder both depend on this value.
     */
    private static final int COL_MAX = 3;

    private OnSelectChangeListener onSelectChangeListener;

    /**
     * Supplies the support FragmentManager used when the child dialog is shown.
     */
    private FragmentActivity mFragmentActivity;

    public EleTagDialogAdapter(FragmentActivity fragmentActivity) {
        mFragmentActivity = fragmentActivity;
        mLayoutInflater = LayoutInflater.from(fragmentActivity);
        searchTagList = new ArrayList<SearchTag>();
        selectTagIds = new ArrayList<String>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 清空当前Tag下所有子Tag的选中状态
     */
    private void cleanTag(List<SearchTag> searchTags) {
        // Clears every level below the given list, recursing until a null children list. The tag
        // whose children are passed keeps its own selectPos.
        if (searchTags != null) {
            for (SearchTag searchTag : searchTags) {
                searchTag.setSelectPos(-1);
                cleanTag(searchTag.getChildren());
            }
        }
    }

    /**
     * 获取最终选中的TagId
     */
    private String getEndTagId(SearchTag searchTag) {
        // Follows selectPos downward until it reaches a tag with no choice. For example, if A has
        // selectPos 1 pointing to B, and B has -1, the result is B's id. selectPos is assumed to
        // be within the children's range.
        int selectPos = searchTag.getSelectPos();
        if (selectPos != -1) {
            return getEndTagId(searchTag.getChildren().get(selectPos));
        } else {
            return searchTag.getTagId();
        }
    }

    /**
     * 判断该Tag是否选中
     */
    private boolean hasSelect(SearchTag searchTag) {
        // Linear scan comparing each stored id with equals.
        if (selectTagIds != null) {
            for (String id : selectTagIds) {
                if (id.equals(searchTag.getTagId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化选中pos
     */
    private boolean initSelectPos(SearchTag searchTag, String id) {
        // Depth-first search for id below searchTag that sets selectPos on every ancestor along
        // the path. A direct match stops the loop, but a deeper match does not, so a later sibling
        // subtree holding the same id overwrites selectPos with the later index. For example, with
        // children [X, Y] and id found under Y, the call returns true and selectPos becomes 1.
        boolean isHas = false;
        List<SearchTag> children = searchTag.getChildren();
        if (children != null) {
            int childrenSize = children.size();
            for (int i = 0; i < childrenSize; i++) {
                SearchTag tag = children.get(i);
                if (tag.getTagId().equals(id)) {
                    searchTag.setSelectPos(i);
                    isHas = true;
                    break;
                }
                if (initSelectPos(tag, id)) {
                    searchTag.setSelectPos(i);
                    isHas = true;
                }
            }
        }
        return isHas;
    }

    /**
     * 选中的改变的时候，需要刷新selectTagIds
     */
    private void refreshSelectTagIds() {
        // Builds a fresh list each time instead of clearing the old one.
        selectTagIds = new ArrayList<String>();
        for (SearchTag searchTag : searchTagList) {
            int selectPos = searchTag.getSelectPos();
            List<SearchTag> children = searchTag.getChildren();
            int count = children != null ? children.size() : 0;
            // Skips groups with no choice and any index past the end of the children.
            if (selectPos != -1 && children != null && selectPos < count) {
                SearchTag curTag = children.get(selectPos);
                // The chosen child may have a chosen descendant of its own, so getEndTagId
                // descends to the deepest one.
                String tagId = getEndTagId(curTag);
                selectTagIds.add(tagId);
            }
        }

        if (onSelectChangeListener != null) {
            onSelectChangeListener.onSelectChangeListener(selectTagIds);
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Clears the choice on each group and on every level below it.
        for (SearchTag searchTag : searchTagList) {
            searchTag.setSelectPos(-1);
            cleanTag(searchTag.getChildren());
        }
        // Clears the current list object in place, unlike refreshSelectTagIds. If this is the list
        // given to setSelectTagIds, the caller's list is emptied too.
        selectTagIds.clear();
        notifyDataSetChanged();
    }

    private void showChildTagDialog(final SearchTag parentTag, final SearchTag searchTag, final int index) {
        // Builds a ChildTagDialogFragment over searchTag's subtree through the builder passed to
        // EleTagDialogUtil. The adapter's toString is passed as the final argument.
        EleTagDialogUtil.safeShowDialogFragment(mFragmentActivity.getSupportFragmentManager(), new EleTagDialogUtil.IDialogBuilder<ChildTagDialogFragment>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public ChildTagDialogFragment build() {
                ChildTagDialogFragment childTagDialogFragment = new ChildTagDialogFragment();
                childTagDialogFragment.setOnSelectChangeListener(new ChildTagDialogFragment.OnSelectChangeListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void OnSelectChangeListener() {
                        // After the dialog reports a change, the code reads
                        // searchTag.getSelectPos(). If a choice remains under searchTag, searchTag
                        // becomes the group's choice. Any other previously chosen sibling and its
                        // subtree are cleared first, so each group keeps a single path. For
                        // example, if the group had index 0 chosen and the dialog picks under
                        // index 2, child 0 and its descendants reset and the parent's selectPos
                        // becomes 2. With no choice left, the parent is untouched, but the ids are
                        // still refreshed.
                        int selectPos = parentTag.getSelectPos();
                        if (searchTag.getSelectPos() != -1) {
                            if (selectPos != -1 && selectPos != index) {
                                parentTag.getChildren().get(selectPos).setSelectPos(-1);
                                cleanTag(parentTag.getChildren().get(selectPos).getChildren());
                            }
                            parentTag.setSelectPos(index);
                        }
                        refreshSelectTagIds();
                        notifyDataSetChanged();
                    }
                });
                childTagDialogFragment.setSearchTag(searchTag);
                return childTagDialogFragment;
            }
        }, this.toString());
    }

    @Override
    public SearchTag getChild(int groupPosition, int childPosition) {
        // childPosition here indexes the full children list, whereas the list view's child rows
        // are rows of three. getChildView does not go through this method.
        SearchTag searchTag = searchTagList.get(groupPosition);
        if (searchTag != null) {
            List<SearchTag> SearchTags = searchTag.getChildren();
            if (SearchTags != null) {
                return SearchTags.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Constant ids, in line with hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildrenViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ele_tag_item_child, viewGroup, false);
            holder = new ChildrenViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildrenViewHolder) convertView.getTag();
        }
        // childPosition is a row index; the holder fills up to three cells from the group's
        // children.
        holder.populateView(getGroup(groupPosition), childPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        SearchTag searchTag = searchTagList.get(groupPosition);
        if (searchTag != null) {
            List<SearchTag> SearchTags = searchTag.getChildren();
            if (SearchTags != null) {
                int count = SearchTags.size();
                // Ceiling division into rows. For example, 7 children give 7/3 = 2 plus 1 for the
                // remainder, which is 3 rows, while 6 children give 2 rows.
                return count / COL_MAX + (count % COL_MAX == 0 ? 0 : 1);
            }
        }
        return 0;
    }

    @Override
    public SearchTag getGroup(int groupPosition) {
        return searchTagList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return searchTagList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ele_tag_item_parent, viewGroup, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.populateView(searchTagList.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves row clicks unhandled by the list; selection comes only from the
        // per-cell click listeners.
        return false;
    }

    public void setSearchTagList(List<SearchTag> searchTagList) {
        // Stores the reference without copying and does not call notifyDataSetChanged. Existing
        // selectPos values in the new tags are not cleared first. Each pre-set id is searched for
        // in every group.
        this.searchTagList = searchTagList;
        if (selectTagIds != null) {
            for (String selectTagId : selectTagIds) {
                int size = searchTagList.size();
                for (int i = 0; i < size; i++) {
                    initSelectPos(searchTagList.get(i), selectTagId);
                }
            }
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public void setSelectTagIds(List<String> selectTagIds) {
        // Only stores the list; the tree and the views stay unchanged until setSearchTagList or a
        // refresh.
        this.selectTagIds = selectTagIds;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getSelectTagIds() {
        return selectTagIds;
    }

    public interface OnSelectChangeListener {
        void onSelectChangeListener(List<String> selectedTag);
    }

    private class GroupViewHolder {
        private TextView title;

        public GroupViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.ele_tag_title);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Shows only the group title; group headers carry no selection state.
         */
        public void populateView(SearchTag searchTag) {
            title.setText(searchTag.getTitle());
        }
    }

    /**
     * Holds three fixed cell slots, one per column of a row.
     */
    private class ChildrenViewHolder {
        private RelativeLayout childLayout1;
        private TextView childText1;
        private ImageView childArrow1;

        private RelativeLayout childLayout2;
        private TextView childText2;
        private ImageView childArrow2;

        private RelativeLayout childLayout3;
        private TextView childText3;
        private ImageView childArrow3;

        public ChildrenViewHolder(View convertView) {
            childLayout1 = (RelativeLayout) convertView.findViewById(R.id.ele_tag_child_layout1);
            childText1 = (TextView) convertView.findViewById(R.id.ele_tag_child_text1);
            childArrow1 = (ImageView) convertView.findViewById(R.id.ele_tag_child_arrow1);

            childLayout2 = (RelativeLayout) convertView.findViewById(R.id.ele_tag_child_layout2);
            childText2 = (TextView) convertView.findViewById(R.id.ele_tag_child_text2);
            childArrow2 = (ImageView) convertView.findViewById(R.id.ele_tag_child_arrow2);

            childLayout3 = (RelativeLayout) convertView.findViewById(R.id.ele_tag_child_layout3);
            childText3 = (TextView) convertView.findViewById(R.id.ele_tag_child_text3);
            childArrow3 = (ImageView) convertView.findViewById(R.id.ele_tag_child_arrow3);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void populateView(SearchTag parentTag, int rowIndex) {

            List<SearchTag> childrenSearchTags = parentTag.getChildren();

            if (childrenSearchTags != null) {

                int count = childrenSearchTags.size();

                // Row r covers child indexes 3r to 3r+2. For example, with 7 children, row 2 shows
                // index 6, while indexes 7 and 8 reach count, so cells 2 and 3 are hidden.
                int index = rowIndex * COL_MAX;

                // The first cell of a row always exists, because getChildrenCount only counts rows
                // holding at least one child.
                SearchTag childSearchTag1 = childrenSearchTags.get(index);
                populateView(parentTag, childSearchTag1, childLayout1, childText1, childArrow1, index);

                SearchTag childSearchTag2 = null;
                index++;
                if (index < count) {
                    childSearchTag2 = childrenSearchTags.get(index);
                    populateView(parentTag, childSearchTag2, childLayout2, childText2, childArrow2, index);
                } else {
                    // A null tag makes the cell overload hide the slot.
                    populateView(null, childSearchTag2, childLayout2, childText2, childArrow2, index);
                }

                SearchTag childSearchTag3 = null;
                index++;
                if (index < count) {
                    childSearchTag3 = childrenSearchTags.get(index);
                    populateView(parentTag, childSearchTag3, childLayout3, childText3, childArrow3, index);
                } else {
                    populateView(null, childSearchTag3, childLayout3, childText3, childArrow3, index);
                }
            }
        }

        public void populateView(final SearchTag parentTag, final SearchTag searchTag, RelativeLayout child, TextView childText, ImageView childArrow, final int index) {
            if (searchTag != null) {
                child.setVisibility(View.VISIBLE);
                childText.setText(searchTag.getTitle());

                // The cell is highlighted only when it is the group's choice and has no deeper
                // choice of its own. When a descendant is chosen, the selected arrow marks it
                // instead.
                if (parentTag.getSelectPos() == index && searchTag.getSelectPos() == -1) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }

                List<SearchTag> childrenSearchTags = searchTag.getChildren();
                if (childrenSearchTags != null && !childrenSearchTags.isEmpty()) {
                    childArrow.setVisibility(View.VISIBLE);

                    if (searchTag.getSelectPos() != -1) {
                        childArrow.setSelected(true);
                    } else {
                        childArrow.setSelected(false);
                    }

                    // Listeners are set again on every bind because row views are recycled and the
                    // slot may now hold a different tag.
                    childArrow.setOnClickListener(new View.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            showChildTagDialog(parentTag, searchTag, index);
                        }
                    });
                } else {
                    childArrow.setVisibility(View.GONE);
                    // Removes the listener a recycled view may still carry from a tag that had
                    // children.
                    childArrow.setOnClickListener(null);
                }

                child.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        int selectPos = parentTag.getSelectPos();

                        // Tapping the current choice first drops any deeper choice while keeping
                        // the cell chosen, and a second tap clears the group's choice. For
                        // example, if searchTag has selectPos 1, the first tap resets it to -1 and
                        // the cell turns highlighted, and the next tap sets the parent to -1.
                        if (selectPos == index) {
                            if (searchTag.getSelectPos() != -1) {
                                cleanTag(searchTag.getChildren());
                                searchTag.setSelectPos(-1);
                            } else {
                                parentTag.setSelectPos(-1);
                            }
                        } else {
                            // Switching to another cell clears the old sibling and its whole
                            // subtree, so stale deeper ids do not survive.
                            if (selectPos != -1) {
                                parentTag.getChildren().get(selectPos).setSelectPos(-1);
                                cleanTag(parentTag.getChildren().get(selectPos).getChildren());
                            }
                            parentTag.setSelectPos(index);
                        }
                        // Rebuilds the ids and notifies the listener before the redraw, so the
                        // views and the reported list agree.
                        refreshSelectTagIds();
                        notifyDataSetChanged();
                    }
                });
            } else {
                // An empty slot at the end of the last row.
                child.setVisibility(View.GONE);
            }
        }
    }
}
