package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.command.CommandCallback;

/**
 * Stand-in for the star module's request callback: the result or the failure, on the main thread.
 */
public abstract class StarCallBack<T> implements CommandCallback<T> {
}
