package com.nd.hy.android.ele.exam.view.sample;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nd.hy.android.ele.exam.ExamComponent;

/**
 * The page of a sample panel: the prepare panel, or the problem panel for page sample_problem.
 */
public class SampleActivity extends AppCompatActivity {
    public static final String EXTRA_PAGE = "page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            boolean problem = ExamComponent.PAGE_SAMPLE_PROBLEM.equals(getIntent().getStringExtra(EXTRA_PAGE));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, problem ? new SampleProblemFragment() : new SamplePrepareFragment())
                    .commit();
        }
    }
}
