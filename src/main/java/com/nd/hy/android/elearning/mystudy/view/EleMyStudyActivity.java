/*
 * Hosts the home's fragment and chooses whether the fragment shows its title from the
 * is_show_title extra.
 */
package com.nd.hy.android.elearning.mystudy.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.hy.android.elearning.mystudy.EleMyStudyComponent;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineFragment;

/**
 * The page of the "My study" home.
 */
public class EleMyStudyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing one, so none is added twice.
        if (savedInstanceState == null) {
            // Only the exact string "false" hides the title. A missing extra or any other value
            // shows it.
            boolean showTitle = !"false".equals(getIntent().getStringExtra(EleMyStudyComponent.PARAM_SHOW_TITLE));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, EleStudyMineFragment.newInstance(showTitle))
                    .commit();
        }
    }
}
