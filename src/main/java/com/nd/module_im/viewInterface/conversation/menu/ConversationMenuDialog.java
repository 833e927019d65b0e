/*
 * Shows a row's menu entries as an AlertDialog list and runs the clicked entry.
 */
package com.nd.module_im.viewInterface.conversation.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * The long-press menu of a conversation row.
 */
public final class ConversationMenuDialog {
    private ConversationMenuDialog() {
    }

    /**
     * Titles are built in list order, so the dialog's index which maps back to the same entry. The
     * list must therefore not change while the dialog is open.
     */
    public static void show(final Context context, final ArrayList<ConversationMenuItem> items) {
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle(context);
        }
        new AlertDialog.Builder(context)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        items.get(which).onClick(context);
                    }
                })
                .show();
    }
}
