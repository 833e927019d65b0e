package com.nd.android.store.view.bean;

/**
 * A currency of the wallet: its code (a pay channel such as CHANNEL_GOLD), name, prefix and unit.
 */
public class WallCurrencyConfig {
    private String code;
    private String name;
    private String prefix;
    private String unit;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUnit() {
        return unit;
    }
}
