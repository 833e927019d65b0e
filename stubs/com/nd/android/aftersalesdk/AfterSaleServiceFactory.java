package com.nd.android.aftersalesdk;

import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.smartcan.frame.dao.CacheDao;

/**
 * Stand-in for the vendor after-sale SDK's services: the after-sale reasons of a business type,
 * read from the after-sale server (GET {base}/configs/{biz_type}/reasons) through a cache DAO.
 */
public enum AfterSaleServiceFactory {
    INSTANCE;

    private String mBaseUrl;

    /**
     * The after-sale server, e.g. https://aftersale.host.example/v0.1.
     */
    public void init(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public ReasonService getAfterSaleReasonService() {
        return new ReasonService();
    }

    public class ReasonService {

        public CacheDao<AfterSaleReasonInfo> getAfterSaleReasonCacheDao(final AfterSaleConstants.BIZ_TYPE bizType) {
            return new CacheDao<AfterSaleReasonInfo>() {
                @Override
                protected String getResourceUri() {
                    return mBaseUrl + "/configs/" + bizType.name() + "/reasons";
                }
            };
        }
    }
}
