/*
 * Puts the vote SDK services behind callback-based calls. Each asynchronous method builds a
 * RequestCommand whose execute runs the service call. It posts that command with a CommandCallback
 * that reports through DataCallback.onResult(success, data, exception). A failure that is not a
 * DaoException is reported with a null exception. The two service fields are set only by
 * bindServices, so it must run on the instance before any request. Publishing a picture vote first
 * uploads each option's image, then writes the returned ids back into the items.
 */
package com.nd.sdp.android.ndvote.module;

import android.text.TextUtils;

import com.nd.sdp.android.ndvote.module.upload.ImageUploader;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票业务管理类
 *
 */
public class VoteManager {

	/**
	 * Both fields stay null until bindServices runs. They are shared by every request made through
	 * this instance.
	 */
	private IVoteService voteService;
	private IVoteListService voteListService;

	public VoteManager() {

	}

	/**
	 * The holder class makes a lazily created singleton: INSTANCE is built the first time
	 * getInstance is called. The public constructor still allows separate instances, and each one
	 * needs its own bindServices call.
	 */
	private static class SingletonHolder{
		static final VoteManager INSTANCE = new VoteManager();
	}

	public static VoteManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 查询投票列表
	 * @param type 投票类型
	 * @param status 投票状态
	 * @param sort 排序字段
	 * @param page 页码
	 * @param size 每页数量
	 * @param visibility 可见范围
	 * @param callback 回调
	 */
	public void getVoteList(final int type, final String status, final String sort, final int page, final int size, final int visibility, final DataCallback<List<VoteInfo>> callback) {
		// Without a callback the result could not be delivered, so no request is made at all.
		if (callback == null) {
			return;
		}

		new RequestCommand() {

			@Override
			public Object execute() throws Exception {
				return request();
			}

			// This runs inside execute, so any exception from the service reaches onFail instead
			// of the caller.
			private VoteInfoList request() throws Exception {
				return voteListService.getVoteList(type, status, sort, page, size, visibility);
			}
		}.post(new CommandCallback() {
			@Override
			public void onSuccess(Object o) {
				handleResult((VoteInfoList) o);
			}

			public void handleResult(final VoteInfoList results) {
				// A null list response still counts as success, with null data.
				if(results!=null) {
					callback.onResult(true, results.getItems(), null);
				} else {
					callback.onResult(true, null, null);
				}
			}

			@Override
			public void onFail(Exception e) {
				if (e instanceof DaoException) {
					callback.onResult(false, null, (DaoException) e);
				} else {
					callback.onResult(false, null, null);
				}
			}
		});
	}

	/**
	 * 发布投票
	 * @param voteInfo  投票信息
	 * @param callback    回调
	 */
	public void publishVote(final VoteInfo voteInfo, final DataCallback callback) {
		if (voteInfo == null || callback == null) {
			return;
		}

		new RequestCommand() {

			@Override
			public Object execute() throws Exception {
				return request();
			}

			public VoteInfo request() throws Exception {
                // For picture votes, each item's dentry id holds a local image path before upload.
                // It is replaced in place with the uploaded id, so voteInfo is changed even if the
                // publish call later fails.
                if(voteInfo.isPicType()) {
                    List<VoteItem> voteItems = voteInfo.getItems();
                    ArrayList<String> imageList = new ArrayList<>();
                    for (int i = 0; i < voteItems.size(); i++) {
                        imageList.add(voteItems.get(i).getDentryId());
                    }
                    // No data object and ids of -1 are passed, so the extension and size map that
                    // the uploader fills is not kept.
                    String dentryIdString = ImageUploader.uploadImages(imageList, null, -1L, -1L);
                    // An empty or null string aborts before publishing. That happens after a
                    // failed upload, and also when the item list is empty.
                    if (TextUtils.isEmpty(dentryIdString)) {
                        return null;
                    }
                    String dentryIds[] = dentryIdString.split(",");
                    // For example, with three items but only two ids returned, the upload is
                    // treated as incomplete: null is returned and nothing is published.
                    if (dentryIds == null || dentryIds.length <= 0 || dentryIds.length < voteItems.size()) {
                        return null;
                    }
                    for (int i = 0; i < voteItems.size(); i++) {
                        VoteItem item = voteItems.get(i);
                        if (i < dentryIds.length) {
                            item.setDentryId(dentryIds[i]);
                        }
                    }
                }
                return voteService.publishVote(voteInfo);
            }
		}.post(new CommandCallback() {
			@Override
			public void onSuccess(Object o) {
				handleResult((VoteInfo) o);
			}

			public void handleResult(final VoteInfo results) {
                // A null result, as from an aborted upload, is a failure with no exception.
                if (results != null) {
                    callback.onResult(true, results, null);
                } else {
                    callback.onResult(false, null, null);
                }
			}

            @Override
            public void onFail(Exception e) {
                if (e != null && e instanceof DaoException) {
                    callback.onResult(false, null, (DaoException) e);
                } else {
                    callback.onResult(false, null, null);
                }
            }
		});
	}

	/**
	 * 同步删除投票信息
	 * @param voteId    投票id
	 */
	public void deleteVote(final String voteId) throws DaoException {
		// The service is called directly, without a RequestCommand, so a DaoException reaches the
		// caller. The id is not checked here, unlike in deleteVoteAsync.
		voteService.deleteVote(voteId);
	}

	/**
	 * 异步删除投票
	 * @param voteId    投票id
	 * @param callback  回调
	 */
	public void deleteVoteAsync(final String voteId, final DataCallback<Boolean> callback) {
		// An empty id or a missing callback returns silently, with no callback call.
		if (TextUtils.isEmpty(voteId) || callback == null) {
			return;
		}

		new RequestCommand() {

			@Override
			public Object execute() throws Exception {
				voteService.deleteVote(voteId);
				// Success carries no data, so the callback only receives true.
				return null;
			}
		}.post(new CommandCallback() {
			@Override
			public void onSuccess(Object o) {
				callback.onResult(true, null, null);
			}

			@Override
			public void onFail(Exception e) {
				if (e instanceof DaoException) {
					callback.onResult(false, null, (DaoException) e);
				} else {
					callback.onResult(false, null, null);
				}
			}
		});
	}

	/**
	 * 参与投票
	 * @param voteId 投票id
	 * @param itemIds 投票选项id列表
	 * @param callback 回调，返回投票结果
	 */
	public void doVote(final String voteId, final List<Long> itemIds, final DataCallback<VoteResult> callback) {
		// Only the id and callback are checked. itemIds goes to the service unchanged, even when
		// it is null or empty.
		if (TextUtils.isEmpty(voteId) || callback == null) {
			return;
		}

		new RequestCommand() {

			@Override
			public Object execute() throws Exception {
				return request();
			}

			public VoteResult request() throws Exception {
				return voteService.doVote(voteId, itemIds);
			}
		}.post(new CommandCallback() {
			@Override
			public void onSuccess(Object o) {
				handleResult((VoteResult) o);
			}

			public void handleResult(final VoteResult results) {
				// A null result from the service is reported as a failure with no exception.
				if (results == null) {
					callback.onResult(false, null, null);
				} else {
					callback.onResult(true, results, null);
				}
			}

			@Override
			public void onFail(Exception e) {
				if (e instanceof DaoException) {
					callback.onResult(false, null, (DaoException) e);
				} else {
					callback.onResult(false, null, null);
				}
			}
		});
	}

	/**
	 * 绑定投票相关服务
	 * @return 当前实例
	 */
	public VoteManager bindServices() {
		// Both services come from the same factory instance. Calling this again rebinds them.
		voteService        = VoteServiceFactory.getInstance().getVoteService();
		voteListService    = VoteServiceFactory.getInstance().getVoteListService();
		return this;
	}

	/**
	 * 获取投票详情
	 * @param voteId    投票id
	 * @param callback  回调
	 */
	public void getVoteInfo(final String voteId, final DataCallback<VoteInfo> callback) {
		if (TextUtils.isEmpty(voteId) || callback == null) {
			return;
		}

		new RequestCommand() {

			@Override
			public Object execute() throws Exception {
				return request();
			}

			public VoteInfo request() throws Exception {
				return voteService.getVoteInfo(voteId);
			}
		}.post(new CommandCallback() {
			@Override
			public void onSuccess(Object o) {
				handleResult((VoteInfo) o);
			}

			public void handleResult(final VoteInfo result) {
				// Unlike doVote, a null detail is still reported as success.
				callback.onResult(true, result, null);
			}

			@Override
			public void onFail(Exception e) {
				if (e instanceof DaoException) {
					callback.onResult(false, null, (DaoException) e);
				} else {
					callback.onResult(false, null, null);
				}
			}
		});
	}
}
