package com.nd.sdp.android.ndvote.module;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * The result of a VoteManager request, on the main thread: success, its data, or the failure.
 */
public interface DataCallback<T> {
	void onResult(boolean success, T data, DaoException e);
}
