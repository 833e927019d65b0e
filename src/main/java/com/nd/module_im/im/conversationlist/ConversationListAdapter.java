/*
 * Binds conversation rows to a list view. setItems copies the rows, and getView fills a reused or
 * new row from one ConversationItem. The title, latest text and latest time arrive through
 * observables, so each binding keeps its subscriptions in the row's tag and cancels them before
 * the row is bound again. Icon, extra flags and clicks are handed back to the item itself.
 */
package com.nd.module_im.im.conversationlist;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows conversation rows: icon, title, latest message and its time, unread count; a click opens
 * the row's chat, a long click its menu.
 */
public class ConversationListAdapter extends BaseAdapter {
    private final List<ConversationItem> mItems = new ArrayList<>();

    /**
     * addAll copies the references, so later changes to the caller's list reach the adapter only
     * through another setItems call.
     */
    public void setItems(List<ConversationItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ConversationItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever setItems reorders the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.im_conversation_item, parent, false);
        // The tag holds the subscriptions of the row's last binding. Cancelling them keeps a late
        // title or text from the earlier item from landing in this reused row.
        CompositeSubscription old = (CompositeSubscription) row.getTag();
        if (old != null) {
            old.unsubscribe();
        }
        CompositeSubscription bindings = new CompositeSubscription();
        row.setTag(bindings);
        final ConversationItem item = mItems.get(position);
        // A placeholder's onViewAttached hides the whole row, so a reused row is made visible
        // again here. The unread and notify views are hidden as well, leaving onViewAttached to
        // show only what applies to this item.
        row.setVisibility(View.VISIBLE);
        row.findViewById(R.id.im_conversation_unread).setVisibility(View.GONE);
        row.findViewById(R.id.im_conversation_notify).setVisibility(View.GONE);
        bindings.add(show(item.getTitle(context, position), (TextView) row.findViewById(R.id.im_conversation_title)));
        bindings.add(show(item.getLatestText(), (TextView) row.findViewById(R.id.im_conversation_content)));
        final TextView time = (TextView) row.findViewById(R.id.im_conversation_time);
        // Cleared first so a reused row shows no stale time while the observable has not yet
        // emitted.
        time.setText("");
        bindings.add(item.getLatestTime().subscribe(new Action1<Long>() {
            @Override
            public void call(Long seconds) {
                // Seconds are turned into milliseconds for DateFormat, so 90 becomes 90000 ms.
                // Zero or less leaves the field blank.
                time.setText(seconds > 0 ? DateFormat.format("MM-dd HH:mm", seconds * 1000) : "");
            }
        }));
        item.loadIcon((ImageView) row.findViewById(R.id.im_conversation_icon));
        item.onViewAttached(row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.onClick(view);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return item.onLongClick(view);
            }
        });
        return row;
    }

    /**
     * Clears the view, then sets each emitted value on the main thread. An error is only printed,
     * and the view stays empty.
     */
    private static Subscription show(Observable<CharSequence> text, final TextView view) {
        view.setText("");
        return text.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence value) {
                view.setText(value);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                error.printStackTrace();
            }
        });
    }
}
