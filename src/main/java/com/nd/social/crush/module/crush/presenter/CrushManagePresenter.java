/*
 * Pages through the crush list for the manage screen and keeps the rows loaded so far in
 * crushList. A refresh starts again at offset 0 and replaces the list. A load-more request asks
 * for the next pageSize rows after the current count and appends them. Once release has cleared
 * the view, results that arrive later are dropped.
 */
package com.nd.social.crush.module.crush.presenter;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.crush.CrushErrorHelper;
import com.nd.social.crush.R;
import com.nd.social.crush.base.AppContextHolder;
import com.nd.social.crush.util.StringResUtils;
import com.nd.social.crush.model.ResultCallback;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.model.entity.CrushMgrData;
import com.nd.social.crush.model.entity.CrushMgrItem;
import com.nd.social.crush.module.crush.view.ICrushManageView;

import java.util.List;

public class CrushManagePresenter extends AppContextHolder {

    private ICrushManageView view;
    private CrushManager model;
    private CrushMgrData crushData;
    private List<CrushMgrItem> crushList;
    /**
     * Offset for the next request, recomputed from crushList on every call.
     */
    private int loadedCount = 0;
    private int pageSize = 15;

    public CrushManagePresenter(ICrushManageView view) {
        this.view = view;
        model = CrushManager.getInstance();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void release() {
        view = null;
    }

    public void loadCrushList(final boolean refresh) {
        // Example: with 15 rows held, a load-more call sends offset 15 and size 15. A refresh, or
        // holding no rows, sends offset 0.
        if (refresh || crushList == null || crushList.size() <= 0) {
            loadedCount = 0;
        } else {
            loadedCount = crushList.size();
        }
        model.loadCrushList(loadedCount, pageSize, new ResultCallback<CrushMgrData>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(boolean success, CrushMgrData data, Exception e) {
                if (view == null)
                    return;
                view.hideProgress();
                if (!success) {
                    view.showMsg(CrushErrorHelper.getExceptionMessage(e));
                    return;
                }
                crushData = data;
                List<CrushMgrItem> list = crushData.getList();
                if (refresh) {
                    if (list == null || list.size() == 0) {
                        view.showMsg(StringResUtils.getStringSafely(R.string.crush_list_refresh_no_data));
                    }
                    crushList = list;
                    // On refresh the list is replaced even when it is empty, so the view is
                    // cleared.
                    crushData.setList(crushList);
                    view.setCrushData(crushData);
                } else {
                    // An empty page keeps the rows already held. The new data object still gets
                    // the accumulated list before it goes to the view.
                    if (list == null || list.size() == 0) {
                        view.showMsg(StringResUtils.getStringSafely(R.string.crush_list_loadMore_no_data));
                    } else if (crushList != null) {
                        crushList.addAll(list);
                    } else {
                        crushList = list;
                    }
                    crushData.setList(crushList);
                    view.setCrushData(crushData);
                }
            }
        });
    }
}
