/*
 * Shows a bill filter's choices as a single-choice list in a popup below an anchor view. The
 * public constructor copies each item's code and name into two parallel arrays, so position i has
 * name mNames[i] and code mCodes[i]. The list shows the names, and a click passes the position
 * with both values to the listener. initView must run before setCurrentSelectedItem or showPopWin,
 * because it creates the list and sets it as content. setListener may come at any time, since the
 * click handler reads mListener only when clicked.
 */
package com.nd.sdp.star.wallet.module.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.sdp.star.wallet.module.entity.BillNoDetailTypeItemBean;

/**
 * A drop-down list of a bill filter's choices; picking one tells the listener its position, name
 * and code.
 */
public class BillNoItemSelectPopWin extends PopupWindow {
    private final Context mContext;
    private final String[] mCodes;
    private final String[] mNames;
    private ListView mList;
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String name, String code);
    }

    public BillNoItemSelectPopWin(Context context, BillNoDetailTypeItemBean[] items) {
        // Sizes both arrays to the item count before the loop fills them. A null items array
        // throws here; an empty one gives an empty list.
        this(context, new String[items.length], new String[items.length]);
        for (int i = 0; i < items.length; i++) {
            mCodes[i] = items[i].getCode();
            mNames[i] = items[i].getName();
        }
    }

    /**
     * Keeps the arrays as given, without copying. codes and names must be the same length, since a
     * click indexes both by position.
     */
    protected BillNoItemSelectPopWin(Context context, String[] codes, String[] names) {
        super(context);
        mContext = context;
        mCodes = codes;
        mNames = names;
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void initView() {
        mList = new ListView(mContext);
        // Single choice mode is what lets setCurrentSelectedItem check and uncheck rows.
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, mNames));
        mList.setBackgroundColor(0xFFFFFFFF);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // Example: a click on the third row sends 2 with mNames[2] and mCodes[2]. The
                    // popup stays open after the call unless the listener dismisses it.
                    mListener.onItemSelected(position, mNames[position], mCodes[position]);
                }
            }
        });
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With setFocusable and setOutsideTouchable, a background drawable lets a touch outside or
        // the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Marks the choice at the position; -1 marks none.
     */
    public void setCurrentSelectedItem(int position) {
        // A position of 0 or more checks that row, which in single choice mode unchecks the
        // previous one. A negative position clears the current check, and does nothing when no row
        // is checked.
        if (position >= 0) {
            mList.setItemChecked(position, true);
        } else if (mList.getCheckedItemPosition() != ListView.INVALID_POSITION) {
            mList.setItemChecked(mList.getCheckedItemPosition(), false);
        }
    }

    public void showPopWin(View anchor) {
        // Shows below the anchor at the full width and wrapped height set in initView.
        showAsDropDown(anchor);
    }

    public void dismissPopWin() {
        dismiss();
    }
}
