/*
 * Shared helpers for the store screens: word counting, current user id, confirmation dialogs,
 * price and amount text per payment channel, order status text, navigation to avatar and chat
 * pages, image loading with two cached option sets, and posting request commands. Price text comes
 * from formatPriceByChannel, which the join methods call once per entry. Order status text uses
 * parseUid and getCurrentUid to tell the viewer apart from other receivers. sendCommand checks the
 * network before posting a command and wraps the callback so results reach only a live Activity.
 */
package com.nd.android.store.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.mycontact.common.UserHelper;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.command.ActivityCallback;
import com.nd.android.store.command.ContextRequestCommand;
import com.nd.android.store.exception.CmdException;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderPriceInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.ContentUtils;

/**
 * 开放给商城的工具类.
 */
public final class StoreUtils {

    /**
     * Both option sets are built lazily by their synchronized getters and then reused for every
     * image call.
     */
    private static DisplayImageOptions defaultImageOptions;
    private static DisplayImageOptions detailsImageOptions;

    /**
     * Takes the first element of the array ContentUtils.getWordCount returns for this max and
     * rounds it to the nearest int.
     */
    public static int countWords(String msg, int max) {
        return Math.round(ContentUtils.getWordCount(msg, false, max)[0]);
    }

    public static long getCurrentUid() {
        // Any exception along the chain, for example when no user is logged in, yields 0 instead
        // of propagating.
        try {
            return UCManager.getInstance().getCurrentUser().getUser().getUid();
        }
        catch (Exception e) {
            return 0;
        }
    }

    /**
     * Confirm/cancel dialog whose content, confirm and cancel text are colored from store
     * resources; textCon and textCancel are string resource ids.
     */
    public static MaterialDialog buildDialog(Context context, String msg, int textCon, int textCancel,
        MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(context).content(msg)
                                                  .contentColor(
                                                      context.getResources()
                                                             .getColor(R.color.store_materialdialog_cotent))
                                                  .positiveText(textCon)
                                                  .positiveColor(
                                                      context.getResources()
                                                             .getColor(R.color.store_textColorConfirm))
                                                  .negativeText(textCancel)
                                                  .negativeColor(
                                                      context.getResources()
                                                             .getColor(R.color.store_textColorPrimary))
                                                  .callback(callback)
                                                  .build();
    }

    /**
     * Single-button version; cancelable is passed to the builder to control whether the dialog can
     * be dismissed without pressing the button.
     */
    public static MaterialDialog buildPositiveDialog(Context context, String msg, int textCon,
        MaterialDialog.ButtonCallback callback, boolean cancelable) {
        return new MaterialDialog.Builder(context).content(msg)
                                                  .contentColor(
                                                      context.getResources()
                                                             .getColor(R.color.store_materialdialog_cotent))
                                                  .positiveText(textCon)
                                                  .positiveColor(
                                                      context.getResources()
                                                             .getColor(R.color.store_textColorConfirm))
                                                  .cancelable(cancelable)
                                                  .callback(callback)
                                                  .build();
    }

    public static MaterialDialog buildDefaultDialog(Context context, String msg, MaterialDialog.ButtonCallback callback) {
        return buildDialog(context, msg, R.string.store_confirm, R.string.store_cancel, callback);
    }

    /**
     * Built once and shared by all callers. Synchronized so two first calls do not both build it.
     * Images are kept on disk by the image loader's own cache (StoreComponent sets a 64 MB "store"
     * one when it starts the loader).
     */
    public static synchronized DisplayImageOptions getDefaultImageOptions(Context context) {
        if (defaultImageOptions == null) {
            // NONE_SAFE scaling and EXIF orientation apply to every image shown with these
            // options; the same placeholder appears while loading, for an empty URI and on
            // failure.
            defaultImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.social_mall_picture_default_usual)
                .showImageForEmptyUri(R.drawable.social_mall_picture_default_usual)
                .showImageOnFail(R.drawable.social_mall_picture_default_usual).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE)
                .considerExifParams(true)
                .build();
        }
        return defaultImageOptions;
    }

    public static String formatExperiencePrice(Context context, double price) {
        // The number goes through the store_gold_price_format resource, then the experience label
        // is appended with no separator.
        return String.format(context.getString(R.string.store_gold_price_format), price) +
            context.getString(R.string.store_experience);
    }

    public static String getOrderActionLabel(Context context, int actionType) {
        String label = "";
        // Action types 0, 1 and 2 map to the cancel, return and exchange labels; any other value
        // returns an empty string.
        switch (actionType) {
            case 0:
                label = context.getString(R.string.store_cancel_order);
                break;
            case 1:
                label = context.getString(R.string.store_request_return_goods);
                break;
            case 2:
                label = context.getString(R.string.store_request_exchange_goods);
                break;
            default:
                break;
        }
        return label;
    }

    public static String getOrderStatusText(Context context, int goodsType, String receiver,
        Map<Long, User> userInfos, int orderStatus, int orderType) {
        String result;
        // Numeric codes become enum values first; any status not listed below falls to default and
        // shows the closed text, the same as CLOSED.
        ServiceConstants.ORDER_STATUS status = ServiceConstants.getOrderStatus(orderStatus);
        ServiceConstants.GOODS_TYPE type = ServiceConstants.getGoodsType(goodsType);

        switch (status) {
            case NEED_TO_PAY:
                result = context.getString(R.string.store_wait_pay);
                break;
            case HAVE_PAID:
                result = context.getString(R.string.store_wait_send);
                break;
            case HAVE_DELIEVRIED:
                // orderType 1 selects the self_take wording.
                result = (1 == orderType) ?
                    context.getString(R.string.store_self_take_wait_receive) :
                    context.getString(R.string.store_wait_receive);
                break;
            case HAVE_ACCEPTED:
                // For REAL goods the text depends only on orderType; other goods types show who
                // received them.
                if (type == ServiceConstants.GOODS_TYPE.REAL && 1 == orderType) {
                    result = context.getString(R.string.store_self_take_finish_receive);
                } else if (type == ServiceConstants.GOODS_TYPE.REAL) {
                    result = context.getString(R.string.store_finish_receive);
                } else if (TextUtils.isEmpty(receiver)) {
                    result = context.getString(R.string.store_virtual_your_recv_tip);
                } else {
                    // A non-numeric receiver becomes -1, which differs from the 0 returned when
                    // nobody is logged in; a match with the current uid shows the viewer's own
                    // tip, otherwise the receiver's name from userInfos, or an empty string when
                    // the map or the entry is missing.
                    long uid = parseUid(receiver);
                    if (uid == StoreUtils.getCurrentUid()) {
                        result = context.getString(R.string.store_virtual_your_recv_tip);
                    } else if (userInfos != null && userInfos.get(uid) != null) {
                        result = context.getString(R.string.store_virtual_recv_tip,
                            getUserName(userInfos.get(uid)));
                    } else {
                        result = "";
                    }
                }
                break;
            case HAVE_RETURNED:
                result = context.getString(R.string.store_return);
                break;
            case CLOSED:
                result = context.getString(R.string.store_closed);
                break;
            default:
                result = context.getString(R.string.store_closed);
                break;
        }
        return result;
    }

    public static String formatPriceWithUnit(Context context, String currencyType, double price) {
        // The unit comes from WalletConfigManager for the given currencyType and is appended
        // straight after the number.
        return String.format(context.getString(R.string.store_gold_price_format), price) +
            WalletConfigManager.getInstance().getUnit(currencyType);
    }

    /**
     * Formats each entry in its own currency through formatPriceByChannel and appends the currency
     * argument after each one, where it acts as the separator; the list must not be null.
     */
    public static String joinPrices(Context context, List<OrderPriceInfo> prices, String currency) {
        StringBuffer sb = new StringBuffer();
        for (OrderPriceInfo price : prices) {
            sb.append(formatPriceByChannel(context, price.getCurrency(), price.getNewPrice()));
            sb.append(currency);
        }
        if (sb.length() > 0) {
            // Deletes one character, which removes the whole trailing separator only when it is a
            // single character; entries A and B with "," give "A,B," and then "A,B".
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * 显示用户名称
     */
    public static String getUserName(User user) {
        if (user == null) {
            return "";
        }
        String name = UserHelper.getUserDisplayName(user);
        // An empty display name is replaced by the numeric uid, so the result is empty only for a
        // null user.
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(user.getUid());
        }
        return name;
    }

    public static <T> void sendCommand(Activity activity, ContextRequestCommand<T> command,
        ActivityCallback<T> callback) {
        // The offline check comes before posting; when offline, the failure is delivered at once
        // on the calling thread and is still filtered by the callback's own Activity check.
        if (NetworkUtil2.isNetworkAvailable(activity.getApplicationContext())) {
            // Results come back through GuardedCommandCallback, which drops them if the Activity
            // is finishing; the ActivityCallback then checks again through its weak reference.
            CommandHandler.postCommand(command, new GuardedCommandCallback(activity, callback));
        } else {
            callback.onFail(
                new CmdException(activity.getString(R.string.store_network_unavailable), null, null, null));
        }
    }

    public static void goToUserAvatar(Context context, long uid) {
        String url = StoreComponent.URL_ON_CLICK_AVATOR;
        if (url.contains("${uid}")) {
            url = url.replace("${uid}", String.valueOf(uid));
        } else if (url.contains("#uid#")) {
            url = url.replace("#uid#", String.valueOf(uid));
        } else if (url.contains("?")) {
            url += "&uid=" + uid;
        } else {
            url += "?uid=" + uid;
        }

        AppFactory.instance().goPage(context, url);
    }

    public static void openChat(Context context, String uid) {
        // An empty or null uid is logged and ignored, so no chat page opens.
        if (TextUtils.isEmpty(uid)) {
            Logger.e("ToolUtils", "uid is empty");
            return;
        }
        String url = "cmp://com.nd.social.im/chat?id=" + uid;
        AppFactory.instance().goPage(context, url);
    }

    public static void setWordLimitText(Context context, String input, int maxCount,
        int colorNormal, int colorOverflow, TextView textView) {
        int count = countWords(input, maxCount);
        // Within the limit the view shows count and max in the normal color; over it, the view
        // shows the overflow amount in the overflow color, so max 140 with count 150 shows "10".
        // Both colors are color values, not resource ids, since they go straight to setTextColor.
        if (maxCount - count >= 0) {
            textView.setTextColor(colorNormal);
            textView.setText(context.getString(R.string.store_edit_count_number_format,
                count, maxCount));
        } else {
            textView.setTextColor(colorOverflow);
            textView.setText(context.getString(R.string.store_words_limit,
                "" + (-(maxCount - count))));
        }
    }

    public static void displayImage2(Context context, String fid, CsManager.CS_FILE_SIZE size,
        ImageView iv) {
        // Builds the CS URL for fid at the requested size, then loads it with the shared default
        // options, which are built on this call if they do not yet exist.
        String url = CsManager.getDownCsUrlByRangeDen(fid, size);
        ImageLoader.getInstance().displayImage(url, iv, getDefaultImageOptions(context));
    }

    public static boolean isValidPhoneNumber(String input) {
        // matches() needs the whole input to fit, so this accepts exactly 11 digits whose first
        // digit is 1; ten digits or a leading 0 fail.
        String pattern = "^^1\\d{10}$";
        Pattern reg = Pattern.compile(pattern);
        Matcher m = reg.matcher(input);
        return m.matches();
    }

    public static long parseUid(String uid) {
        long result;
        // Any parse failure, including null or empty text, gives -1.
        try {
            result = Long.parseLong(uid);
        }
        catch (Exception e) {
            result = -1;
        }

        return result;
    }

    /**
     * Same as the default options but with the details placeholder.
     */
    public static synchronized DisplayImageOptions getDetailsImageOptions(Context context) {
        if (detailsImageOptions == null) {
            // Built with the details placeholder the first time and reused after that; the
            // loading, empty-URI and failure states all show that placeholder.
            detailsImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.social_mall_picture_default_details)
                .showImageForEmptyUri(R.drawable.social_mall_picture_default_details)
                .showImageOnFail(R.drawable.social_mall_picture_default_details).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE)
                .considerExifParams(true)
                .build();
        }
        return detailsImageOptions;
    }

    public static String formatGoldAmount(Context context, double amount) {
        // The number in store_gold_price_format is followed by the CHANNEL_GOLD unit with no
        // space.
        return String.format(context.getString(R.string.store_gold_price_format), amount) +
            WalletConfigManager.getInstance().getUnit("CHANNEL_GOLD");
    }

    public static String formatPriceByChannel(Context context, String channel, double price) {
        // channel must be non-null because equals is called on it; EMONEY and GOLD use their own
        // units, CASH puts a prefix before the number, and any other channel name is looked up as
        // a unit by formatPriceWithUnit.
        if (channel.equals("CHANNEL_EMONEY")) {
            return formatEmoneyAmount(context, price);
        } else if (channel.equals("CHANNEL_GOLD")) {
            return formatGoldAmount(context, price);
        } else if (channel.equals("CHANNEL_CASH")) {
            return formatCashAmount(context, price);
        } else {
            return formatPriceWithUnit(context, channel, price);
        }
    }

    public static String joinAmounts(Context context, List<OrderAmountInfo> amounts, String currency) {
        // Joins entries the same way as joinPrices but uses each entry's amount; the list must not
        // be null.
        StringBuffer sb = new StringBuffer();
        for (OrderAmountInfo amount : amounts) {
            sb.append(formatPriceByChannel(context, amount.getCurrency(), amount.getAmount()));
            sb.append(currency);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    public static void displayDetailImage(Context context, String fid, CsManager.CS_FILE_SIZE size,
        ImageView iv) {
        // Same as displayImage2 but with the details placeholder options.
        String url = CsManager.getDownCsUrlByRangeDen(fid, size);
        ImageLoader.getInstance().displayImage(url, iv, getDetailsImageOptions(context));
    }

    /**
     * 当前界面是否镜像布局
     */
    public static boolean isRtlLayout() {
        String language = Locale.getDefault().getLanguage();
        // Checks the language code for the substring "ar", so Arabic matches, and requires API 17
        // or later, the level at which Android supports mirrored layouts.
        return language != null && language.contains("ar") && Build.VERSION.SDK_INT >= 17;
    }

    public static CsManager.CS_FILE_SIZE toCsFileSize(String realSize) {
        int size;
        try {
            // A value that is not an integer, including null, falls back to SIZE_480.
            size = Integer.parseInt(realSize);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return CsManager.CS_FILE_SIZE.SIZE_480;
        }

        // Picks the smallest bucket not below the size; "200" gives SIZE_240, "0" or any negative
        // gives SIZE_80, and anything above 640 gives SIZE_960.
        if (size <= 80) {
            return CsManager.CS_FILE_SIZE.SIZE_80;
        }
        if (size <= 120) {
            return CsManager.CS_FILE_SIZE.SIZE_120;
        }
        if (size <= 160) {
            return CsManager.CS_FILE_SIZE.SIZE_160;
        }
        if (size <= 240) {
            return CsManager.CS_FILE_SIZE.SIZE_240;
        }
        if (size <= 320) {
            return CsManager.CS_FILE_SIZE.SIZE_320;
        }
        if (size <= 480) {
            return CsManager.CS_FILE_SIZE.SIZE_480;
        }
        if (size <= 640) {
            return CsManager.CS_FILE_SIZE.SIZE_640;
        }

        return CsManager.CS_FILE_SIZE.SIZE_960;
    }

    private static String formatCashAmount(Context context, double amount) {
        // Cash puts the CHANNEL_CASH prefix and a space before a number in store_price_format,
        // while the other channels add a unit after the number.
        return WalletConfigManager.getInstance().getPrefix("CHANNEL_CASH") + " " +
            String.format(context.getString(R.string.store_price_format), amount);
    }

    public static String formatEmoneyAmount(Context context, double amount) {
        return String.format(context.getString(R.string.store_gold_price_format), amount) +
            WalletConfigManager.getInstance().getUnit("CHANNEL_EMONEY");

    }

    public static String joinSaveAmounts(Context context, List<OrderAmountInfo> amounts, String currency) {
        StringBuffer sb = new StringBuffer();
        for (OrderAmountInfo amount : amounts) {
            // Uses each entry's saved amount; otherwise joined like joinAmounts.
            sb.append(formatPriceByChannel(context, amount.getCurrency(), amount.getSaveAmount()));
            sb.append(currency);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    public static String joinNewGoodsAmounts(Context context, List<OrderAmountInfo> amounts, String currency) {
        // A null list gives an empty string here; each entry uses its new goods amount.
        if (amounts == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (OrderAmountInfo amount : amounts) {
            sb.append(formatPriceByChannel(context, amount.getCurrency(), amount.getNewGoodsAmount()));
            sb.append(currency);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

}
