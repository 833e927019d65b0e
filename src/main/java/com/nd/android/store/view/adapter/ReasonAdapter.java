package com.nd.android.store.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.nd.android.store.R;

/**
 * The reasons to choose from, one a row.
 */
public class ReasonAdapter extends ArrayAdapter<String> {

    public ReasonAdapter(Context context) {
        super(context, R.layout.store_select_address_adapter, R.id.txt_name);
    }
}
