package com.nd.sdp.star.wallet.utils;

/**
 * The wallet's shared values: the e-money's name, the pay channel type last chosen and the
 * wallet's environment (the component's wallet_env).
 */
public class WalletConstants {
    public static String ND_EMONEY_NAME = "";
    public static String DEFAULT_PAY_CHANNEL_TYPE = "";
    public static int WALLET_ENV = 0;
}
