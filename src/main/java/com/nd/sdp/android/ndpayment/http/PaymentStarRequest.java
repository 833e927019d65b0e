package com.nd.sdp.android.ndpayment.http;

import com.nd.sdp.star.starmodule.dao.StarRequest;

/**
 * A request of the payment component to the wallet server.
 */
public abstract class PaymentStarRequest<T> extends StarRequest<T> {
}
