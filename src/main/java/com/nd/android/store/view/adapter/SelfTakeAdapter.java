/*
 * Lists SelfTakesInfo entries in a recycler view and tracks one selected entry, identified by its
 * id and, once a row is tapped, also by its position. Tapping a row makes it the selected entry
 * and rebinds every row; binding checks a row's box only when its id matches the selected id, and
 * the box's listener shows the detail block for checked rows only. Inside that block the address,
 * phone and contact parts are each hidden when empty. Each row also has a locate button that opens
 * SelfTakeLocateActivity and a phone button that asks before placing a call.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.core.EventReporter;
import com.nd.android.store.view.activity.SelfTakeLocateActivity;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class SelfTakeAdapter extends StoreBaseAdapter<SelfTakesInfo, SelfTakeAdapter.SelfTakeViewHolder>
{
    /**
     * Id of the selected entry; set by the constructor and replaced on each row tap. Binding
     * compares every row's id with it, so null leaves all rows unchecked.
     */
    private String selectedId;
    /**
     * Position of the last tapped row, -1 until a tap; getSelectedItem prefers it over the id
     * search.
     */
    private int selectedPosition = -1;

    public SelfTakeAdapter(Context context, String selectedId)
    {
        super(context);
        this.selectedId = selectedId;
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    class SelfTakeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        View container;
        CheckBox checkBox;

        TextView nameView;
        View locateButton;

        View detailLayout;

        View addressTitle;
        TextView addressView;
        View addressDivider;

        View telLayout;
        TextView telView;
        View telButton;
        View telDivider;

        View personLayout;
        TextView personView;
        View personDivider;

        /**
         * Looks up every view once per holder so binding and clicks reuse the references;
         * listeners are attached here because the holder itself handles the clicks.
         */
        public SelfTakeViewHolder(View itemView)
        {
            super(itemView);

            container = itemView.findViewById(R.id.rl_st_item_container);

            checkBox = (CheckBox)itemView.findViewById(R.id.cb_self_take);
            nameView = (TextView)itemView.findViewById(R.id.tv_self_take_name);
            locateButton = itemView.findViewById(R.id.iv_self_take_locate);

            detailLayout = itemView.findViewById(R.id.rl_st_detail);

            addressTitle = itemView.findViewById(R.id.tv_add_title);
            addressView = (TextView)itemView.findViewById(R.id.tv_self_take_detail_add);
            addressDivider = itemView.findViewById(R.id.add_break_line);

            telLayout = itemView.findViewById(R.id.ll_self_take_tel);
            telView = (TextView)itemView.findViewById(R.id.tv_self_take_detail_tel);
            telButton = itemView.findViewById(R.id.iv_self_take_tel);
            telDivider = itemView.findViewById(R.id.tel_break_line);

            personLayout = itemView.findViewById(R.id.ll_self_take_person);
            personView = (TextView)itemView.findViewById(R.id.tv_self_take_detail_person);
            personDivider = itemView.findViewById(R.id.person_break_line);

            bindListeners();
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        private void bindListeners()
        {
            locateButton.setOnClickListener(this);
            container.setOnClickListener(this);
            telButton.setOnClickListener(this);
            // The detail block follows the box, so setChecked in onBindRealViewHolder also shows
            // or hides it; the listener runs only when the checked state actually changes.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // only the selected entry shows its details
                    detailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void onClick(View view)
        {
            // getLayoutPosition maps the clicked holder to its entry, so all three buttons act on
            // the entry the row shows at the moment of the click.
            final SelfTakesInfo self = getItem(getLayoutPosition());
            if (view == locateButton)
            {
                SelfTakeLocateActivity.start(mContext, self.getTitle(), self.getLocateShot());
            }
            else if (view == container)
            {
                EventReporter.getInstance().reportEvent(mContext, "social_shop_selfTakeList_select");
                // Flipping the box here shows or hides the details at once; the rebind below then
                // sets each row's box from selectedId, so the tapped row ends checked and a
                // previously selected row with another id ends unchecked.
                boolean isSelected = !checkBox.isChecked();
                checkBox.setChecked(isSelected);

                selectedPosition = getLayoutPosition();
                selectedId = self.getId();

                notifyDataSetChanged();
            }
            else if (view == telButton)
            {
                // The dialog shows the number and places the call only when the positive button is
                // pressed.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.content(self.getContactPhone());
                builder.positiveText(R.string.store_call).positiveColor(mContext.getResources().getColor(R.color.store_textColorConfirm));
                builder.negativeText(R.string.store_cancel).negativeColor(mContext.getResources().getColor(R.color.store_textColorConfirm));
                builder.callback(new MaterialDialog.ButtonCallback()
                {
                    @Override
                    public void onPositive(MaterialDialog dialog)
                    {
                        super.onPositive(dialog);
                        String tel = self.getContactPhone();
                        if (!TextUtils.isEmpty(tel))
                        {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                            // NEW_TASK lets startActivity work when mContext is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                });

                builder.build().show();
            }
        }
    }

    /**
     * Address title, text and divider are shown or hidden together, so an empty address leaves no
     * stray title or line.
     */
    private void setAddressVisible(SelfTakeViewHolder selfTakeViewHolder, boolean visible)
    {
        selfTakeViewHolder.addressTitle.setVisibility(visible?View.VISIBLE:View.GONE);
        selfTakeViewHolder.addressView.setVisibility(visible?View.VISIBLE:View.GONE);
        selfTakeViewHolder.addressDivider.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * The phone and contact sections hide their divider along with their layout for the same
     * reason.
     */
    private void setPhoneVisible(SelfTakeViewHolder selfTakeViewHolder, boolean visible)
    {
        selfTakeViewHolder.telLayout.setVisibility(visible?View.VISIBLE:View.GONE);
        selfTakeViewHolder.telDivider.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    private void setPersonVisible(SelfTakeViewHolder selfTakeViewHolder, boolean visible)
    {
        selfTakeViewHolder.personLayout.setVisibility(visible?View.VISIBLE:View.GONE);
        selfTakeViewHolder.personDivider.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Resolves the selection in two steps: a tapped position still inside the data wins; otherwise
     * the first entry whose id equals selectedId is returned, e.g. the id passed to the
     * constructor before any tap. Returns null when neither matches.
     */
    public SelfTakesInfo getSelectedItem()
    {
        if (selectedPosition >= 0 && selectedPosition < mData.size())
        {
            return getItem(selectedPosition);
        }
        else if (!TextUtils.isEmpty(selectedId))
        {
            for (SelfTakesInfo info : mData)
            {
                if (selectedId.equals(info.getId())){
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Appends a page of entries, creating the list if none exists yet; a null page changes nothing
     * and does not refresh.
     */
    @Override
    public void addDataToFooter(List data)
    {

        if (data != null)
        {

            if (mData == null)
            {
                mData = new ArrayList<>();
            }

            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        SelfTakeViewHolder selfTakeViewHolder = (SelfTakeViewHolder)viewHolder;
        SelfTakesInfo info = getItem(position);
        // Selection is decided by id, not by the stored position, so a row is checked before any
        // tap when its id matches the one given to the constructor.
        selfTakeViewHolder.checkBox.setChecked(info.getId().equals(selectedId));
        selfTakeViewHolder.nameView.setText(info.getTitle());

        // INVISIBLE rather than GONE keeps the row's layout the same whether or not a locate shot
        // exists.
        selfTakeViewHolder.locateButton.setVisibility(TextUtils.isEmpty(info.getLocateShot()) ? View.INVISIBLE : View.VISIBLE);

        // Detail texts are filled only for the checked row; unchecked rows keep whatever their
        // hidden detail views last held.
        if (selfTakeViewHolder.checkBox.isChecked())
        {
            if (TextUtils.isEmpty(info.getAddress()))
            {
                setAddressVisible(selfTakeViewHolder, false);
            }
            else
            {
                setAddressVisible(selfTakeViewHolder, true);
                selfTakeViewHolder.addressView.setText(info.getAddress());
            }

            if (TextUtils.isEmpty(info.getContactPhone()))
            {
                setPhoneVisible(selfTakeViewHolder, false);
            }
            else
            {
                setPhoneVisible(selfTakeViewHolder, true);
                selfTakeViewHolder.telView.setText(info.getContactPhone());
            }

            if (TextUtils.isEmpty(info.getContactName()))
            {
                setPersonVisible(selfTakeViewHolder, false);
            }
            else
            {
                setPersonVisible(selfTakeViewHolder, true);
                selfTakeViewHolder.personView.setText(info.getContactName());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflates with the parent for layout params but without attaching, as RecyclerView
        // attaches the row itself.
        View root = mInflater.inflate(R.layout.store_list_item_self_take, viewGroup, false);
        return new SelfTakeViewHolder(root);
    }
}
