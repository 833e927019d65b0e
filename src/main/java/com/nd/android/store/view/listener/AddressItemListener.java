package com.nd.android.store.view.listener;

import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * The actions of a row of the address list.
 */
public interface AddressItemListener {
    void chooseAddress(ReceiptAddressInfo info);

    void setDefaultAddress(String id);

    void editAddress(ReceiptAddressInfo info);

    void deleteAddress(String id);
}
