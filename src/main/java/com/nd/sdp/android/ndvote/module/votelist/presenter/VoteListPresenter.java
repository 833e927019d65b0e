/*
 * Loads a paged list of votes for one scope, business type and status and hands each result to a
 * list view. Callers set the filters through the chained setters after construction and before
 * loadVotes. Each loadVotes call works out a start offset from the list it already holds, asks the
 * shared vote manager for one page, and in the callback either replaces or extends that list
 * before calling the view's onLoadComplete. detach clears the view reference, after which late
 * callbacks are ignored.
 */
package com.nd.sdp.android.ndvote.module.votelist.presenter;

import android.content.Context;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.module.DataCallback;
import com.nd.sdp.android.ndvote.module.VoteErrorHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votelist.view.IVoteListView;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 投票列表界面Presenter
 *
 */
public class VoteListPresenter {

    private Context context;

    private IVoteListView view;

    private VoteManager dataManager;

    /**
     * Offset of the next page request, recomputed by every loadVotes call; pageSize is the number
     * of votes asked for per request.
     */
    private int start = 0;
    private int pageSize = 20;

    private int scopeType;
    private String scopeId;
    private String bizType;
    private int status;

    /**
     * Votes gathered across pages; this same instance is passed to the view, so the view's list
     * and this one are one object.
     */
    private List<VoteInfo> voteList;

    /**
     * 投票列表Presenter构造函数
     * @param context 上下文环境
     * @param view 视图接口
     */
    public VoteListPresenter(Context context, IVoteListView view) {
        this.context = context;
        this.view = view;

        dataManager = VoteManager.getInstance().bindServices();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 设置作用域类型
     * @param type 作用域类型
     * @return VoteListPresenter
     */
    public VoteListPresenter setScopeType(int type) {
        this.scopeType = type;
        return this;
    }

    /**
     * 设置作用域Id
     * @param id 作用域Id
     * @return VoteListPresenter
     */
    public VoteListPresenter setScopeId(String id) {
        this.scopeId = id;
        return this;
    }

    /**
     * 设置状态
     * @param status 状态值
     * @return VoteListPresenter
     */
    public VoteListPresenter setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * 设置业务类型
     * @param bizType 业务类型
     * @return VoteListPresenter
     */
    public VoteListPresenter setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public List<VoteInfo> getVoteList() {
        return voteList;
    }

    // 页面销毁的时候调用
    public void detach() {
        view = null;
    }

    /**
     * 加载投票列表数据
     * @param refresh 为true是加载新数据，false : 加载更多
     */
    public void loadVotes(final boolean refresh) {
        // A refresh, or having no items yet, starts from 0; loading more starts after the items
        // held, e.g. 40 held gives start 40 for the next 20.
        if (refresh || voteList == null || voteList.size() <= 0) {
            start = 0;
        } else {
            start = voteList.size();
        }
        dataManager.getVoteList(scopeType, scopeId, bizType, status, start, pageSize, new DataCallback<List<VoteInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(boolean result, List<VoteInfo> data, DaoException exception) {
                // The page was closed (detach) before the request returned, so there is no view to
                // update.
                if (view == null) {
                    return;
                }
                String toast = null;
                if (!result) {
                    // On failure the held list is left as it was and the view gets a null list
                    // plus the error text.
                    view.onLoadComplete(false, null, VoteErrorHelper.getErrorMessage(exception));
                    return;
                }

                if (refresh) {
                    if (data == null || data.size() <= 0) {
                        toast = ResourceUtils.getString(R.string.ndvote_list_refresh_no_data);
                    }
                    // A refresh replaces the whole list, even with an empty or null page, so stale
                    // items disappear.
                    voteList = data;
                    view.onLoadComplete(true, voteList, toast);
                } else {
                    // An empty page when loading more only sets the no-more-data hint and keeps
                    // the held list unchanged.
                    if (data == null || data.size() <= 0) {
                        toast = ResourceUtils.getString(R.string.ndvote_list_loadmore_no_data);
                    } else if (voteList == null) {
                        voteList = data;
                    } else {
                        voteList.addAll(data);
                    }
                    view.onLoadComplete(true, voteList, toast);
                }
            }
        });
    }
}
