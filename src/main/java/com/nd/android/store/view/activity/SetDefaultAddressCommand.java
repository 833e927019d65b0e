/*
 * Request command that marks one address as the default. doRequest builds a ReceiptAddressInfo
 * that carries only the id and the default flag, sends it to the address service as a patch, and
 * returns the server's reply.
 */
package com.nd.android.store.view.activity;

import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * Makes the address the default one on the server.
 */
class SetDefaultAddressCommand extends ContextRequestCommand<ReceiptAddressInfo> {
    final AddressListCallback listener;
    final String id;

    SetDefaultAddressCommand(AddressListCallback listener, AddressListActivity activity, String id) {
        // The activity serves as the command's context.
        super(activity);
        this.listener = listener;
        this.id = id;
    }

    @Override
    public ReceiptAddressInfo doRequest() throws Exception {
        ReceiptAddressInfo info = new ReceiptAddressInfo();
        info.setId(id);
        info.setDefaultAddress(true);
        return ServiceFactory.INSTANCE.getAddressService().modifyAddressByPatch(info);
    }
}
