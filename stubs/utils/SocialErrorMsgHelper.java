package utils;

import android.content.Context;
import android.widget.Toast;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * Stand-in for the vendor's error toasts of the social modules: the server's error message, else
 * the default one.
 */
public class SocialErrorMsgHelper {

    public static void toastDaoErrorMsg(Context context, DaoException e, String defaultMsg) {
        String message = e.getExtraErrorInfo() != null ? e.getExtraErrorInfo().getMessage() : null;
        Toast.makeText(context, message == null || message.isEmpty() ? defaultMsg : message, Toast.LENGTH_SHORT).show();
    }

    public static void toastDaoErrorMsg(Context context, DaoException e) {
        toastDaoErrorMsg(context, e, e.getMessage());
    }
}
