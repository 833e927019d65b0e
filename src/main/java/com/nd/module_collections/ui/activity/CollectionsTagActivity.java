/*
 * Lets the user edit one favorite's tags. onCreate shows each tag that FavoriteTagCache holds at
 * that moment as a checked box, and the add button appends typed tags. save compares the checked
 * boxes with the starting tags, and only the difference goes to the collections service through
 * TagOperations. The tags in the service's reply then replace the cache's, so after a successful
 * save the cache matches the service.
 */
package com.nd.module_collections.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.tag.TagOperations;
import com.nd.module_collections.ui.utils.FavoriteTagCache;

import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The tags of a favorite (those of FavoriteTagCache): unchecking a tag removes it, a typed tag is
 * added; Save sends the change to the collections service.
 */
public class CollectionsTagActivity extends AppCompatActivity {
    /**
     * Key of the favorite's id; save reads it back from the launching intent.
     */
    public static final String EXTRA_FAV_ID = "fav_id";

    private List<String> mOriginalTags;
    private LinearLayout mTags;
    private EditText mInput;

    public static void start(Context context, String favId) {
        Intent intent = new Intent(context, CollectionsTagActivity.class).putExtra(EXTRA_FAV_ID, favId);
        // Without an activity to launch from, Android needs FLAG_ACTIVITY_NEW_TASK to start the
        // page.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collections_activity_tag);
        setTitle(R.string.collections_tag_title);
        mTags = (LinearLayout) findViewById(R.id.collections_tags);
        mInput = (EditText) findViewById(R.id.collections_tag_input);
        // getTags returns a copy, so this baseline stays as it was when the page opened, even if
        // the cache changes later.
        mOriginalTags = FavoriteTagCache.getInstance().getTags();
        for (String tag : mOriginalTags) {
            addTagView(tag);
        }
        findViewById(R.id.collections_tag_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = mInput.getText().toString().trim();
                // Blank input is ignored, and a tag already shown as a checked box is not added
                // twice.
                if (!tag.isEmpty() && !checkedTags().contains(tag)) {
                    addTagView(tag);
                }
                // The input is cleared whether or not a box was added.
                mInput.setText("");
            }
        });
        findViewById(R.id.collections_tag_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void addTagView(String tag) {
        CheckBox box = new CheckBox(this);
        box.setText(tag);
        box.setChecked(true);
        mTags.addView(box);
    }

    private HashSet<String> checkedTags() {
        HashSet<String> tags = new HashSet<>();
        for (int i = 0; i < mTags.getChildCount(); i++) {
            // Every child of mTags is a box made by addTagView, so the cast holds.
            CheckBox box = (CheckBox) mTags.getChildAt(i);
            if (box.isChecked()) {
                tags.add(box.getText().toString());
            }
        }
        return tags;
    }

    private void save() {
        // Two set differences: with starting tags a, b and boxes b, c checked, addTags is {c} and
        // removeTags is {a}.
        HashSet<String> addTags = checkedTags();
        addTags.removeAll(mOriginalTags);
        HashSet<String> removeTags = new HashSet<>(mOriginalTags);
        removeTags.removeAll(checkedTags());
        // Nothing changed, so the page closes without a request and without setting a result.
        if (addTags.isEmpty() && removeTags.isEmpty()) {
            finish();
            return;
        }
        new TagOperations().editFavoriteTags(getIntent().getStringExtra(EXTRA_FAV_ID), addTags, removeTags)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Favorite>() {
                    @Override
                    public void call(Favorite favorite) {
                        // The service's answer, not the local diff, becomes the cached tags before
                        // the page closes with RESULT_OK.
                        FavoriteTagCache.getInstance().setTags(favorite.getTags());
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure the page stays open with the user's choices, so Save can be
                        // pressed again.
                        Toast.makeText(CollectionsTagActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
