package com.nd.android.store.view.activity;

import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * Deletes the address on the server.
 */
class DeleteAddressCommand extends ContextRequestCommand<ReceiptAddressInfo> {
    final AddressListCallback listener;
    final String id;

    DeleteAddressCommand(AddressListCallback listener, AddressListActivity activity, String id) {
        super(activity);
        this.listener = listener;
        this.id = id;
    }

    @Override
    public ReceiptAddressInfo doRequest() throws Exception {
        return ServiceFactory.INSTANCE.getAddressService().deleteAddress(id);
    }
}
