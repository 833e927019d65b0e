/*
 * Routes a reward request to the right reward path and reports the outcome to the caller. onCreate
 * reads the RewardInfo extra and narrows its comma-separated type list to the usable kinds. A
 * single remaining kind starts at once; several kinds go to a selection panel whose choice returns
 * through RewardPanelListener. Flower and gift open component pages through the app framework,
 * while e-money starts RewardEmoneyActivity. In onActivityResult a success shows a result dialog
 * whose close finishes with RESULT_OK, and anything else finishes with the returned code.
 */
package com.nd.android.playingreward.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.nd.android.playingreward.utils.DisplayUtils;
import com.nd.android.playingreward.utils.PaymentEventHelper;
import com.nd.android.playingreward.view.model.AwardInfo;
import com.nd.android.playingreward.view.model.RewardInfo;
import com.nd.android.playingreward.view.dialog.RewardResultDialog;
import com.nd.android.playingreward.view.dialog.RewardSelectDialog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.StackManager;

public class RewardActivity extends Activity {
    /**
     * The request codes match the type strings "1", "2" and "3" that adjustShowType, buildUrl and
     * startToReward switch on.
     */
    protected static final int ACTIVITY_REQUEST_CODE_FLOWER = 1;
    protected static final int ACTIVITY_REQUEST_CODE_EMONEY = 2;
    protected static final int ACTIVITY_REQUEST_CODE_GIFT = 3;
    protected static final String TAG = RewardActivity.class.getCanonicalName();
    /**
     * Set from the intent in onCreate, where its type is replaced by the filtered list. buildUrl
     * and finish(int) read it without null checks.
     */
    protected RewardInfo mRewardInfo;

    public RewardActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void startActivityForResult(Activity context, int requestCode, RewardInfo info) {
        Intent intent = new Intent(context, RewardActivity.class);
        // onCreate reads this extra back; without it the activity logs an error and finishes at
        // once.
        intent.putExtra("REWARD_INFO", info);
        context.startActivityForResult(intent, requestCode);
    }

    // Keeps only the reward types whose target components are available.
    protected String adjustShowType(String type) {
        // Null or empty input yields "", which onCreate treats as nothing to show.
        if (TextUtils.isEmpty(type)) {
            return "";
        } else {
            String[] tmp = type.split(",");
            // split drops trailing empty strings, so input made only of commas, such as ",,",
            // gives a zero-length array.
            if (tmp.length == 0) {
                return "";
            } else {
                List ids = new ArrayList();

                int i;
                for (i = 0; i < tmp.length; ++i) {
                    // Flower "1" and gift "3" need their component, e-money "2" is kept
                    // unconditionally, and unknown values are dropped while duplicates are kept.
                    // Example: "1,2,5,3" with the backpack component missing becomes "1,2".
                    if ("1".equals(tmp[i]) && PaymentEventHelper.isComponentAvailable("com.nd.social.flower") || "3".equals(tmp[i]) && PaymentEventHelper.isComponentAvailable("com.nd.social.backpack") || "2".equals(tmp[i])) {
                        ids.add(tmp[i]);
                    }
                }

                StringBuffer buffer = new StringBuffer();

                // Joins the kept ids with commas and no trailing separator.
                for (i = 0; i < ids.size(); ++i) {
                    buffer.append((String) ids.get(i));
                    if (i != ids.size() - 1) {
                        buffer.append(",");
                    }
                }

                return buffer.toString();
            }
        }
    }

    protected String buildUrl(String type) {
        StringBuffer buffer = new StringBuffer();
        AwardInfo awardInfo;
        switch (type) {
            case "1":
                buffer.append("cmp://com.nd.social.flower/sendFlower?uid=");
                awardInfo = new AwardInfo(this.mRewardInfo.getBizType(), this.mRewardInfo.getId(), this.mRewardInfo.getSummary());
                // extend carries the URL-encoded AwardInfo JSON built from the biz type, id and
                // summary. It is empty if serialization fails.
                buffer.append(this.mRewardInfo.getRecvUserId()).append("&extend=").append(Uri.encode(this.getRewardPostJson(awardInfo))).append("&showSuccessTip=false");
                // The nickname is added only for the flower page, and only when non-empty.
                if (!TextUtils.isEmpty(this.mRewardInfo.getRecvUserName())) {
                    buffer.append("&nickname=").append(Uri.encode(this.mRewardInfo.getRecvUserName()));
                }
                break;
            case "2":
            default:
                break;
            case "3":
                buffer.append("cmp://com.nd.social.backpack/myPack?uid=");
                awardInfo = new AwardInfo(this.mRewardInfo.getBizType(), this.mRewardInfo.getId(), this.mRewardInfo.getSummary());
                // The gift page gets the same uid and extend parameters but no nickname.
                buffer.append(this.mRewardInfo.getRecvUserId()).append("&extend=").append(Uri.encode(this.getRewardPostJson(awardInfo))).append("&showSuccessTip=false");
        }

        return buffer.toString();
    }

    /**
     * Returns the reward id with the result code on every exit except a missing extra, so
     * mRewardInfo must be non-null here.
     */
    protected void finish(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("reward_id", this.mRewardInfo.getId());
        this.setResult(resultCode, intent);
        this.finish();
    }

    /**
     * Returns "" for null input or when serialization throws IOException.
     */
    protected String getRewardPostJson(AwardInfo awardInfo) {
        String req = "";

        try {
            if (awardInfo != null) {
                req = JsonUtils.obj2json(awardInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return req;
    }

    protected void goPageForResult(Activity context, PageUri pageUri, int requestCode) {
        AppFactory.instance().goPageForResult(pageUri, new PageResultCallback(this, requestCode, context));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three reward codes combined with RESULT_OK (-1) show the success dialog, which
        // finishes later through RewardFinishListener. Any other case, such as a cancel (0),
        // finishes now and passes resultCode on.
        if (2 == requestCode || 1 == requestCode || 3 == requestCode) {
            if (resultCode == -1) {
                this.showSuccessDlg();
                return;
            }
        }

        this.finish(resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mRewardInfo = (RewardInfo) this.getIntent().getSerializableExtra("REWARD_INFO");
        if (this.mRewardInfo == null) {
            Logger.e(TAG, "REWARD_INFO is null");
            this.finish();
        } else {
            StackManager.putFragmentActivity(this);
            // The type is filtered before branching, so every later step sees only usable kinds.
            this.mRewardInfo.setType(this.adjustShowType(this.mRewardInfo.getType()));
            if (TextUtils.isEmpty(this.mRewardInfo.getType())) {
                Logger.e(TAG, " valid type is empty");
                this.finish();
            } else if (!this.mRewardInfo.getType().contains(",")) {
                this.startToReward(this.mRewardInfo.getType(), this.mRewardInfo);
            } else {
                this.showRewardPanel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the putFragmentActivity call made in onCreate.
        StackManager.pullFragmentActivity(this);
    }

    protected void showRewardPanel() {
        RewardSelectDialog panel = new RewardSelectDialog(this, this.mRewardInfo);
        panel.setCallback(new RewardPanelListener(this));
        panel.show();
    }

    protected void showSuccessDlg() {
        RewardResultDialog dlg = new RewardResultDialog(this, this.mRewardInfo);
        dlg.setCloseListener(new RewardFinishListener(this));
        dlg.show();
        // The width is fixed at 275 dp converted to pixels and applied to the window after show().
        int width = DisplayUtils.dpToPx(this, 275.0F);
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = width;
        dlg.getWindow().setAttributes(params);
    }

    protected void startToReward(String type, RewardInfo info) {
        // Uses the parent activity when this one is embedded, and this activity otherwise.
        Activity context = this.getParent() != null ? this.getParent() : this;
        // Values other than 1, 2 and 3 start nothing.
        switch (type) {
            case "1":
                this.goPageForResult(context, new PageUri(this.buildUrl(type)), ACTIVITY_REQUEST_CODE_FLOWER);
                break;
            case "2":
                RewardEmoneyActivity.startActivityForResult(context, ACTIVITY_REQUEST_CODE_EMONEY, info);
                break;
            case "3":
                this.goPageForResult(context, new PageUri(this.buildUrl(type)), ACTIVITY_REQUEST_CODE_GIFT);
                break;
            default:
                break;
        }

    }
}
