package com.nd.android.playingreward.command;

import com.nd.smartcan.frame.command.CommandCallback;

/**
 * 命令回调
 */
public interface RewardCommandCallback<T> extends CommandCallback<T>
{
}
