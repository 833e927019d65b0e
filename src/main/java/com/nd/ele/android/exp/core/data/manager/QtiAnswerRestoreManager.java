/*
 * Splits a stored JSON answer object into one UserAnswerBody.Sub per top-level key. A parse
 * failure yields null, and an object with zero or one key is kept whole as a single Sub.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * QTI答案解析管理
 */
public class QtiAnswerRestoreManager {

    public static List<UserAnswerBody.Sub> restoreUserAnswerBodySubs(String answer) {
        Map map = null;
        try {
            map = ObjectMapperUtils.getMapperInstance().readValue(answer, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null == map) {
            return null;
        }
        List<UserAnswerBody.Sub> subs = new ArrayList<>();
        if (map.size() <= 1) {
            subs.add(new UserAnswerBody.Sub(answer));
        } else {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                String json = null;
                try {
                    json = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    // Each value is re-serialized and wrapped under its own key, so
                    // {"a":1,"b":[2]} becomes the two subs {"a":1} and {"b":[2]}. A value that
                    // fails to serialize is dropped.
                    String subAnswer = "{\"" + key + "\":" + json + "}";
                    subs.add(new UserAnswerBody.Sub(subAnswer));
                }
            }
        }
        return subs;
    }
}
