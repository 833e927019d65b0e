package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.nd.android.store.R;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.core.StoreUtils;
import com.nd.android.store.core.ToastUtils;
import com.nd.android.store.view.adapter.AddressAdapter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;

/**
 * The user's delivery addresses: choose one (it goes back to the caller as KEY_ADDRESS_INFO),
 * make one the default, add, edit or delete one.
 */
public class AddressListActivity extends NewStoreBaseActivity {
    static final String KEY_SELECTED_ID = "selected_id";
    AddressAdapter mAddressAdapter;

    public static void startForResult(Activity activity, String selectedId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddressListActivity.class).putExtra(KEY_SELECTED_ID, selectedId), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_address_list_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_address_list);
        setSupportActionBar(toolbar);
        mAddressAdapter = new AddressAdapter(this, new AddressListCallback(this));
        mAddressAdapter.setSelectedAddressId(getIntent().getStringExtra(KEY_SELECTED_ID));
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAddressAdapter);
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditAddressActivity(1, null);
            }
        });
        loadAddresses();
    }

    final void loadAddresses() {
        lockLoadData();
        StoreUtils.sendCommand(this, new ContextRequestCommand<ReceiptAddressInfoList>(this) {
            @Override
            public ReceiptAddressInfoList doRequest() throws Exception {
                return ServiceFactory.INSTANCE.getAddressService().getAddressList(0, 50);
            }
        }, new ActivityCallback<ReceiptAddressInfoList>(this) {
            @Override
            public void handleSuccess(ReceiptAddressInfoList list) {
                unLockLoadData();
                mAddressAdapter.setItems(list.getItems());
            }

            @Override
            public void handleFailure(Exception e) {
                unLockLoadData();
                ToastUtils.showErrorTips(e, R.string.store_network_unavailable);
            }
        });
    }

    /**
     * mode 1 adds an address, 2 edits the given one.
     */
    final void gotoEditAddressActivity(int mode, ReceiptAddressInfo info) {
        startActivityForResult(new Intent(this, AddressEditActivity.class).putExtra(AddressEditActivity.KEY_ADDRESS, info), mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
