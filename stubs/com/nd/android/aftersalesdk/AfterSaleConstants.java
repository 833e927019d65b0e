package com.nd.android.aftersalesdk;

/**
 * Stand-in for the vendor after-sale SDK's constants: the business types whose configuration it
 * reads.
 */
public class AfterSaleConstants {

    public enum BIZ_TYPE {
        shop2
    }
}
