/*
 * Handles item actions from the address list for its activity. Choosing an address returns it as
 * the activity result and closes the screen, and editing opens the edit screen. Setting a default
 * or deleting blocks the screen with a progress message, then posts a command together with its
 * matching callback through the activity. Each action logs under one tag, and all but editing also
 * report an analytics event.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.store.R;
import com.nd.android.store.core.EventReporter;
import com.nd.android.store.view.listener.AddressItemListener;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

class AddressListCallback implements AddressItemListener {

    final AddressListActivity addressActivity;
    AddressListCallback(AddressListActivity addressListActivity) {
        addressActivity = addressListActivity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void chooseAddress(final ReceiptAddressInfo info) {
        // A null choice is ignored, so the list stays open and no result is set.
        if (info != null) {
            EventReporter.getInstance().reportEvent(addressActivity, "social_shop_addressList_select");
            Logger.d("TAG_ADDRESS_LIST", "chooseAddress");
            // Marks the chosen row as selected in the adapter before the result is built.
            addressActivity.mAddressAdapter.setSelectedAddressId(info.getId());
            Intent intentSuccess = new Intent();
            intentSuccess.putExtra("KEY_ADDRESS_INFO", info);
            // When the adapter holds no rows, the result also carries EDIT_ADDRESS_EMPTY set to
            // true next to the address.
            if (addressActivity.mAddressAdapter.getCount() == 0) {
                intentSuccess.putExtra("EDIT_ADDRESS_EMPTY", true);
            }
            addressActivity.setResult(Activity.RESULT_OK, intentSuccess);
            addressActivity.finish();
        }
    }

    @Override
    public void setDefaultAddress(final String id) {
        EventReporter.getInstance().reportEvent(addressActivity, "social_shop_addressList_setDefault");
        Logger.d("TAG_ADDRESS_LIST", "setDefaultAddress");
        // The screen is locked with the editing message before the command is posted, so the lock
        // is already in place when the request starts.
        addressActivity.lockLoadDataByBlock(addressActivity.getString(R.string.store_mall_editing_address));
        addressActivity.postCommand(new SetDefaultAddressCommand(this, addressActivity, id),
                new SetDefaultAddressCallback(this, addressActivity, id));
    }

    @Override
    public void editAddress(ReceiptAddressInfo info) {
        Logger.d("TAG_ADDRESS_LIST", "go to edit Address");
        addressActivity.gotoEditAddressActivity(2, info);
    }

    @Override
    public void deleteAddress(final String addr_id) {
        EventReporter.getInstance().reportEvent(addressActivity, "social_shop_addressList_delete");
        Logger.d("TAG_ADDRESS_LIST", "deleteAddress");
        // Deleting follows the same lock-then-post order as setting a default, with the delete
        // command and callback instead.
        addressActivity.lockLoadDataByBlock(addressActivity.getString(R.string.store_mall_editing_address));
        addressActivity.postCommand(new DeleteAddressCommand(this, addressActivity, addr_id),
                new DeleteAddressCallback(this, addressActivity, addr_id));
    }

}
