package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.frame.command.CommandCallback;

/**
 * Stand-in for the vendor star module's request callback, called on the main thread.
 */
public abstract class StarCallBack<T> implements CommandCallback<T> {
}
