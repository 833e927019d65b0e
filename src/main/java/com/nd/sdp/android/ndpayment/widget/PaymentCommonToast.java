/*
 * Shows a short message in a toast whose look comes from a layout resource rather than the default
 * toast view: the layout is inflated, its title text view gets the message, and a new Toast is
 * given that view and shown.
 */
package com.nd.sdp.android.ndpayment.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.ndpayment.R;

/**
 * 统一toast样式
 */
public class PaymentCommonToast {

    /**
     * 简单toast，只显示消息标题
     */
    public static void showToast(Context context, String title) {
        //创建View
        View simpleToastView = LayoutInflater.from(context).inflate(
                R.layout.payment_common_toast_layout, null);
        // The inflated layout must contain a view with this id, otherwise findViewById returns
        // null and setText throws.
        TextView titleTextView = (TextView) simpleToastView.findViewById(R.id.payment_common_toast_title);
        titleTextView.setText(title);

        //创建Toast
        Toast toast = new Toast(context);
        toast.setView(simpleToastView);
        toast.show();
    }
}
