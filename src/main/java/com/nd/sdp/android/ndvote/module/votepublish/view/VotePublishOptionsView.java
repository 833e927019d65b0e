/*
 * Builds the option editor of a vote-creation screen: a radio group picks text or picture options,
 * and one shared container shows the rows of whichever of two adapters matches that choice. Each
 * type keeps its own VoteItem list, so switching type swaps the rendered rows without losing what
 * was entered in the other list. Adding, deleting and type changes all re-render through the
 * active adapter, and the host learns the current list and type through OnVoteOptionsListener.
 * Picking a picture is a round trip: tapping a row's image stores that row's item and asks the
 * host to pick, and onPictureSelectResult later writes the result into the stored item.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建投票的选项View
 */
public class VotePublishOptionsView extends LinearLayout {

    private Context mContext;
    private LinearLayout mContainer;
    private RadioGroup mTypeRadioGroup;
    private RadioButton mTextRadioBtn;
    private RadioButton mPicRadioBtn;
    private TextView mAddOptionView;
    private OnVoteOptionsListener mListener;

    private VotePublishOptionsViewAdapter mTextOptionsAdapter;
    private VotePublishOptionsViewAdapter mPicOptionsAdapter;
    /**
     * Each list starts with two blank items from initList; setView may replace one of them with
     * the items of an existing vote.
     */
    private List<VoteItem> mTextOptionsList = new ArrayList<VoteItem>();
    private List<VoteItem> mPicOptionsList = new ArrayList<VoteItem>();
    /**
     * Item whose image button was tapped last; onPictureSelectResult fills it, and it stays null
     * until the first tap.
     */
    private VoteItem mCurPictureSelectItem;

    /**
     * Each adapter gets its own callback instance from this factory. The callbacks act on
     * whichever type is checked when the event happens, not on the adapter that raised it.
     */
    private VotePublishOptionsViewAdapter.OnPublishOptionsAdapterListener  OnOptionsAdapterListener(){
        return new VotePublishOptionsViewAdapter.OnPublishOptionsAdapterListener() {
            @Override
            public void onDeleteItem(List<VoteItem> list, VoteItem item, int position) {
                // Removal is by object from the list the adapter handed over. The re-render then
                // rebinds the remaining items by index and adds one row fewer to the container.
                list.remove(item);
                if(isPicType()){
                    mPicOptionsAdapter.notifyDataSetChanged();
                }else{
                    mTextOptionsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAddItemImg(List<VoteItem> list, VoteItem item, int position) {
                if(mListener != null){
                    mListener.OnAddOptionItemImg();
                }
                // Only the latest tapped item is remembered, so tapping another row's image before
                // a result arrives sends the result to that row.
                mCurPictureSelectItem = item;
            }
        };
    }

    public VotePublishOptionsView(Context context) {
        this(context, null);
    }

    public VotePublishOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotePublishOptionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context){
        mContext = context;
        // The layout is inflated first so the findViewById calls in the three init steps below can
        // resolve their views.
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_publish_options_view, this);
        initType();
        initList();
        initAddOptionView();
    }

    private void initType(){
        mTypeRadioGroup = (RadioGroup) findViewById(R.id.ndvote_publish_options_type_radioGroup);
        mTextRadioBtn = (RadioButton) findViewById(R.id.ndvote_publish_options_type_textRadioBtn);
        mPicRadioBtn = (RadioButton) findViewById(R.id.ndvote_publish_options_type_picRadioBtn);

        mTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.ndvote_publish_options_type_textRadioBtn){
                    updateViewByType(false);
                    if(mListener != null){
                        // Type codes sent to the host: 0 for text options, 1 for picture options.
                        mListener.OnVoteOptionType(0);
                        mListener.OnVoteOptionList(mTextOptionsList);
                    }
                }else if (checkedId == R.id.ndvote_publish_options_type_picRadioBtn){
                    updateViewByType(true);
                    if(mListener != null){
                        mListener.OnVoteOptionType(1);
                        mListener.OnVoteOptionList(mPicOptionsList);
                    }
                }
            }
        });
    }

    private void initList(){
        mContainer = (LinearLayout) findViewById(R.id.ndvote_publish_options_container);
        // Both adapters draw into the same container, and each notifyDataSetChanged clears it
        // first, so only the rows of the adapter called last are visible.
        mTextOptionsAdapter = new VotePublishOptionsViewAdapter(mContext, mContainer, OnOptionsAdapterListener(), false);
        mPicOptionsAdapter = new VotePublishOptionsViewAdapter(mContext, mContainer, OnOptionsAdapterListener(), true);
        // Called with null, so each list gets the two blank items a new vote starts with.
        buildVoteList(null, true);
        buildVoteList(null, false);
        // Only the text rows are rendered at start; the picture rows appear once the picture
        // button is checked.
        mTextOptionsAdapter.setList(mTextOptionsList);
    }

    private void initAddOptionView(){
        mAddOptionView = (TextView) findViewById(R.id.ndvote_publish_options_addOption);
        mAddOptionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VoteItem> tempList;
                if(!isPicType()){
                    // The new item goes to the list of the checked type. setList builds a row view
                    // for the extra index before re-rendering.
                    mTextOptionsList.add(buildVoteItem());
                    mTextOptionsAdapter.setList(mTextOptionsList);
                    tempList = mTextOptionsList;
                }else {
                    mPicOptionsList.add(buildVoteItem());
                    mPicOptionsAdapter.setList(mPicOptionsList);
                    tempList = mPicOptionsList;
                }
                if(mListener != null){
                    mListener.OnVoteOptionList(tempList);
                }
            }
        });
    }

    /**
     * Non-empty input replaces the list reference itself, so later adds and deletes edit the
     * caller's list in place. Null or empty input keeps the current list. If the result is still
     * empty, two blank items are added, so a vote with no items still opens with rows 1 and 2.
     */
    private void buildVoteList(List<VoteItem> list, boolean isPicType){
        if(isPicType){
            if(list != null && list.size() > 0){
                mPicOptionsList = list;
            }
            if(mPicOptionsList.size() <= 0){
                for(int i = 0; i < 2 ; i++){
                    mPicOptionsList.add(buildVoteItem());
                }
            }
        }else{
            if(list != null && list.size() > 0){
                mTextOptionsList = list;
            }
            if(mTextOptionsList.size() <= 0){
                for(int i = 0; i < 2 ; i++){
                    mTextOptionsList.add(buildVoteItem());
                }
            }
        }
    }

    private VoteItem buildVoteItem(){
        return new VoteItem();
    }

    /**
     * The picture button's checked state is what decides the current type everywhere in this
     * class.
     */
    private boolean isPicType(){
        return mPicRadioBtn.isChecked();
    }

    private void updateViewByType(boolean isPicType){
        if(isPicType){
            mPicOptionsAdapter.setList(mPicOptionsList);
        }else{
            mTextOptionsAdapter.setList(mTextOptionsList);
        }
    }

    /**
     * Returns this for chaining. With a non-null vote, the radio buttons, the matching list and
     * the rendered rows are set from it. With a null vote, only the listener is set. In both cases
     * the host is then told the list of the checked type.
     */
    public VotePublishOptionsView setView(VoteInfo voteInfo, OnVoteOptionsListener listener){
        mListener = listener;
        if(voteInfo != null){
            mTextRadioBtn.setChecked(!voteInfo.isPicType());
            mPicRadioBtn.setChecked(voteInfo.isPicType());
            if(voteInfo.isPicType()){
                buildVoteList(voteInfo.getItems(), true);
            }else {
                buildVoteList(voteInfo.getItems(), false);
            }
            updateViewByType(voteInfo.isPicType());
        }
        if(mListener != null){
            if(isPicType()){
                mListener.OnVoteOptionList(mPicOptionsList);
            }else {
                mListener.OnVoteOptionList(mTextOptionsList);
            }
        }
        return this;
    }

    /**
     * Ignored when the id is empty or no image has been tapped yet. Otherwise the stored item
     * takes the id, and the picture rows are redrawn so its image loads.
     */
    public void onPictureSelectResult(String dentryId){
        if(TextUtils.isEmpty(dentryId) || mCurPictureSelectItem == null){
            return;
        }
        mCurPictureSelectItem.setDentryId(dentryId);
        mPicOptionsAdapter.notifyDataSetChanged();
    }

    public interface OnVoteOptionsListener{
        void OnAddOptionItemImg();
        void OnVoteOptionList(List<VoteItem> mList);
        void OnVoteOptionType(int type);
    }
}
