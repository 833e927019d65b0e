package com.nd.android.weiboui;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The local copies of posts, kept in a file of the app: the posts being sent or that failed
 * (mid 0, one per scope, found by their local creation time) and the last posts sent. A copy is
 * sending from savePending (or a resend) until it is deleted on success or marked failed; after a
 * restart nothing is sending, so the copies left show as failed.
 */
public class PendingPostDao {
    private static final String FILE = "weibo_local_posts";
    private static final int SENT_KEPT = 20;
    private static final Set<String> sending = new HashSet<>();

    private static File file() {
        return new File(AppFactory.instance().getApplicationContext().getFilesDir(), FILE);
    }

    @SuppressWarnings("unchecked")
    private static List<MicroblogInfoExt> read() {
        File file = file();
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<MicroblogInfoExt>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger2.d("PendingPostDao", "unreadable local posts: " + e);
            return new ArrayList<>();
        }
    }

    /**
     * Writes the copies and tells the lists.
     */
    private static void write(List<MicroblogInfoExt> posts) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(posts);
        } catch (IOException e) {
            Logger2.d("PendingPostDao", "local posts not written: " + e);
        }
        Context context = AppFactory.instance().getApplicationContext();
        MicroblogBroadcaster.notifyLocalChanged(context);
    }

    public static boolean sameScope(MicroblogScope a, MicroblogScope b) {
        return a != null && b != null && TextUtils.equals(a.scopeId, b.scopeId) && a.scopeType == b.scopeType;
    }

    private static String key(long localCreateAt, MicroblogScope scope) {
        return localCreateAt + "/" + (scope == null ? null : scope.scopeId + "/" + scope.scopeType);
    }

    private static boolean isLocal(MicroblogInfoExt post, long localCreateAt, MicroblogScope scope) {
        return post.getMid() == 0 && post.getPostParam() != null && post.getPostParam().getLocalCreateAt() == localCreateAt
                && sameScope(post.getPostParam().getScope(), scope);
    }

    public List<MicroblogInfoExt> findByLocalCreateAt(long uid, long localCreateAt) {
        synchronized (PendingPostDao.class) {
            List<MicroblogInfoExt> found = new ArrayList<>();
            for (MicroblogInfoExt post : read()) {
                if (post.getMid() == 0 && post.getUid() == uid && post.getPostParam() != null
                        && post.getPostParam().getLocalCreateAt() == localCreateAt) {
                    found.add(post);
                }
            }
            return found;
        }
    }

    /**
     * The user's local copies, those not sent first; each copy's send state is whether it is
     * sending now.
     */
    public List<MicroblogInfoExt> findByUser(long uid) {
        synchronized (PendingPostDao.class) {
            List<MicroblogInfoExt> found = new ArrayList<>();
            for (MicroblogInfoExt post : read()) {
                if (post.getUid() == uid && post.getMid() == 0) {
                    post.getPostParam().setIsFailToSend(!sending.contains(key(post.getPostParam().getLocalCreateAt(), post.getPostParam().getScope())));
                    found.add(post);
                }
            }
            for (MicroblogInfoExt post : read()) {
                if (post.getUid() == uid && post.getMid() != 0) {
                    found.add(post);
                }
            }
            return found;
        }
    }

    /**
     * Keeps a copy of the post, as it is now, whose sending starts.
     */
    public void savePending(MicroblogInfoExt post) {
        synchronized (PendingPostDao.class) {
            List<MicroblogInfoExt> posts = read();
            posts.add(0, post);
            sending.add(key(post.getPostParam().getLocalCreateAt(), post.getPostParam().getScope()));
            write(posts);
        }
    }

    /**
     * Drops the copy of the post for the scope.
     */
    public void deletePending(long localCreateAt, MicroblogScope scope) {
        synchronized (PendingPostDao.class) {
            List<MicroblogInfoExt> posts = read();
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (isLocal(posts.get(i), localCreateAt, scope)) {
                    posts.remove(i);
                }
            }
            sending.remove(key(localCreateAt, scope));
            write(posts);
        }
    }

    /**
     * Marks the copy failed, or sending again.
     */
    public void updateSendState(long localCreateAt, MicroblogScope scope, boolean isFailToSend) {
        synchronized (PendingPostDao.class) {
            List<MicroblogInfoExt> posts = read();
            for (MicroblogInfoExt post : posts) {
                if (isLocal(post, localCreateAt, scope)) {
                    post.getPostParam().setIsFailToSend(isFailToSend);
                }
            }
            if (isFailToSend) {
                sending.remove(key(localCreateAt, scope));
            } else {
                sending.add(key(localCreateAt, scope));
            }
            write(posts);
        }
    }

    /**
     * Keeps a sent post among the last ones sent.
     */
    public void saveMicroblog(MicroblogInfoExt post) {
        synchronized (PendingPostDao.class) {
            List<MicroblogInfoExt> posts = read();
            int sent = 0;
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).getMid() != 0 && ++sent >= SENT_KEPT) {
                    posts.remove(i--);
                }
            }
            posts.add(0, post);
            write(posts);
        }
    }
}
