/*
 * Binds delivery addresses to list rows and routes every tap to an AddressItemListener. getView
 * reuses the given row when there is one and marks the radio button when the address id equals
 * mSelectedAddressId. It shows either the default label or the set-default button, never both. One
 * click listener is shared by the row and its three buttons and picks the action by the clicked
 * view's id; any other id, which means the row itself, chooses the address.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.view.listener.AddressItemListener;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * Delivery addresses, one a row: the chosen one marked, the default one labelled, with buttons to
 * make it the default, edit or delete it; a tap chooses it.
 */
public class AddressAdapter extends BaseListAdapter<ReceiptAddressInfo> {
    private final AddressItemListener mListener;
    /**
     * Compared with equals against each address id; null matches no address.
     */
    private String mSelectedAddressId;

    public AddressAdapter(Context context, AddressItemListener listener) {
        super(context);
        mListener = listener;
    }

    public void setSelectedAddressId(String id) {
        mSelectedAddressId = id;
        // Redraws the rows so the radio mark moves to the new choice.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound fully below, including visibilities and listeners, so nothing
        // from its previous address carries over.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.store_address_item, parent, false);
        final ReceiptAddressInfo info = getItem(position);
        ((RadioButton) row.findViewById(R.id.rb_address_selected)).setChecked(info.getId().equals(mSelectedAddressId));
        ((TextView) row.findViewById(R.id.tv_address_name)).setText(info.getConsignee() + "  " + info.getMobile());
        ((TextView) row.findViewById(R.id.tv_address_detail)).setText(info.getDistrictName() + " " + info.getAddress());
        row.findViewById(R.id.tv_address_default).setVisibility(info.isDefaultAddress() ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.btn_address_set_default).setVisibility(info.isDefaultAddress() ? View.GONE : View.VISIBLE);
        // Created on each bind so it captures this row's address; the id check runs at click time.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_address_set_default) {
                    mListener.setDefaultAddress(info.getId());
                } else if (v.getId() == R.id.btn_address_edit) {
                    mListener.editAddress(info);
                } else if (v.getId() == R.id.btn_address_delete) {
                    mListener.deleteAddress(info.getId());
                } else {
                    // Reached for taps on the row itself, since only the three button ids are
                    // tested above.
                    mListener.chooseAddress(info);
                }
            }
        };
        row.setOnClickListener(click);
        for (int id : new int[]{R.id.btn_address_set_default, R.id.btn_address_edit, R.id.btn_address_delete}) {
            row.findViewById(id).setOnClickListener(click);
        }
        return row;
    }
}
