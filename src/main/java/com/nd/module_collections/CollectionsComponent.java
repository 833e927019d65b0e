/*
 * Serves favorite-tag events for other components. afterInit registers the three event names under
 * this component's id, and receiveEvent dispatches on the method name. The two tag events read ids
 * and tags from the event data as text lists. They choose TagOperations' single or list form by
 * the id count, then block in answer until the operation yields. The tips event builds a Favorite
 * from the data and shows FavoriteTipsPop in the sending context.
 */
package com.nd.module_collections;

import android.content.Context;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.tag.TagOperations;
import com.nd.module_collections.ui.utils.PopHolder;
import com.nd.module_collections.ui.widget.FavoriteTipsPop;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;

/**
 * The collections component (com.nd.social.collection). It serves no page; its synchronous events
 * tag favorites and show the tips popup after a favorite is saved:
 * collection_add_favorite_tags {fav_ids, tags} and collection_edit_favorite_tags {fav_ids,
 * add_tags, remove_tags} answer {fav_id, tags} of the first favorite, or {code, message} when the
 * service refuses; collection_show_favorite_tips {fav_id, tags, margintop}, sent with the
 * activity that saved it.
 */
public class CollectionsComponent extends ComponentBase {
    public static final String EVENT_ADD_FAVORITE_TAGS = "collection_add_favorite_tags";
    public static final String EVENT_EDIT_FAVORITE_TAGS = "collection_edit_favorite_tags";
    public static final String EVENT_SHOW_FAVORITE_TIPS = "collection_show_favorite_tips";

    /**
     * A single TagOperations serves every event this component receives.
     */
    private final TagOperations mTagOperations = new TagOperations();

    @Override
    public void onInit() {
    }

    @Override
    public void afterInit() {
        for (String event : new String[]{EVENT_ADD_FAVORITE_TAGS, EVENT_EDIT_FAVORITE_TAGS, EVENT_SHOW_FAVORITE_TIPS}) {
            // Each event is registered with its own name as the method name, so receiveEvent tells
            // them apart by methodName.
            AppFactory.instance().registerEvent(getContext(), event, getId(), event, true);
        }
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
        // These ids are read for every event, the tips event included; a missing or non-list value
        // gives an empty list.
        List<String> favIds = texts(data.get("fav_ids"));
        if (EVENT_ADD_FAVORITE_TAGS.equals(methodName)) {
            List<String> tags = texts(data.get("tags"));
            // Exactly one id uses the single-favorite operation; any other count, zero included,
            // goes to the list form.
            return answer(favIds.size() == 1 ? mTagOperations.addFavoriteTag(favIds.get(0), tags)
                    : mTagOperations.addFavoriteTags(favIds, tags));
        }
        if (EVENT_EDIT_FAVORITE_TAGS.equals(methodName)) {
            // The sets drop repeated tag names, so add_tags [a, a, b] becomes {a, b}.
            HashSet<String> addTags = new HashSet<>(texts(data.get("add_tags")));
            HashSet<String> removeTags = new HashSet<>(texts(data.get("remove_tags")));
            return answer(favIds.size() == 1 ? mTagOperations.editFavoriteTags(favIds.get(0), addTags, removeTags)
                    : mTagOperations.editFavoriteTags(favIds, addTags, removeTags));
        }
        if (EVENT_SHOW_FAVORITE_TIPS.equals(methodName)) {
            Favorite favorite = new Favorite();
            favorite.setFavId((String) data.get("fav_id"));
            favorite.setTags(texts(data.get("tags")));
            Object margintop = data.get("margintop");
            // A missing or non-number margintop falls back to 0, and a number such as 12.7 is
            // truncated to 12.
            favorite.setMargintop(margintop instanceof Number ? ((Number) margintop).intValue() : 0);
            FavoriteTipsPop pop = new FavoriteTipsPop(context);
            pop.showPopupWindow(context, favorite);
            PopHolder.hold(pop);
        }
        // The tips event, and any unknown method name, answers null.
        return null;
    }

    /**
     * Converts each element to text with String.valueOf, so [7, "x"] gives ["7", "x"]. Anything
     * that is not a List gives an empty list.
     */
    private static List<String> texts(Object list) {
        List<String> texts = new ArrayList<>();
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    /**
     * The favorite the operation gave; empty when it sent no request.
     */
    @SuppressWarnings("unchecked")
    private static MapScriptable answer(Observable<Favorite> operation) {
        MapScriptable<String, Object> answer = new MapScriptable<>();
        try {
            // Blocks the calling thread until the operation emits its first favorite or completes.
            Favorite favorite = operation.toBlocking().firstOrDefault(null);
            if (favorite != null) {
                answer.put("fav_id", favorite.getFavId());
                answer.put("tags", favorite.getTags());
            }
        } catch (RuntimeException e) {
            // toBlocking rethrows a checked error wrapped in a RuntimeException, so the cause is
            // unwrapped when it is a ResourceException.
            Throwable cause = e.getCause() instanceof ResourceException ? e.getCause() : e;
            ResourceException failure = cause instanceof ResourceException ? (ResourceException) cause : null;
            // The code comes from the service's error details when they exist; otherwise it is the
            // fixed code FAILED.
            answer.put("code", failure != null && failure.getExtraErrorInfo() != null ? failure.getExtraErrorInfo().getCode() : "FAILED");
            answer.put("message", cause.getMessage());
        }
        return answer;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // No page is served, so every page lookup yields null.
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    public void onDestroy() {
    }
}
