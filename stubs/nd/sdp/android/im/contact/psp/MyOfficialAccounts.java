package nd.sdp.android.im.contact.psp;

import com.nd.stub.im.IMServiceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

/**
 * Stand-in for the vendor IM SDK's list of the official accounts a user follows, by kind.
 */
public enum MyOfficialAccounts {
    INSTANCE;

    private final List<Map<String, Object>> mAccounts = new ArrayList<>();

    public synchronized void initMyOfficialAccounts(long uid) {
        mAccounts.clear();
        mAccounts.addAll(IMServiceData.select("im_official_accounts", "subscribers", uid));
    }

    /**
     * The accounts of the kind from offset on; count -1 for all.
     */
    public synchronized List<OfficialAccountDetail> getSubscribeListByPage(OfficialAccountType type, int offset, int count) {
        List<OfficialAccountDetail> accounts = new ArrayList<>();
        for (Map<String, Object> record : mAccounts) {
            if (type.name().equals(IMServiceData.text(record, "type"))) {
                accounts.add(new OfficialAccountDetail(IMServiceData.text(record, "conv_id"), IMServiceData.text(record, "name")));
            }
        }
        int from = Math.min(offset, accounts.size());
        int to = count < 0 ? accounts.size() : Math.min(accounts.size(), from + count);
        return new ArrayList<>(accounts.subList(from, to));
    }
}
