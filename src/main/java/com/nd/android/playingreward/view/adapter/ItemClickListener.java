/*
 * Callback through which RewardAdapter reports the RewardItem behind a tapped row.
 */
package com.nd.android.playingreward.view.adapter;

public interface ItemClickListener {
    void onItemClick(RewardItem item);
}
