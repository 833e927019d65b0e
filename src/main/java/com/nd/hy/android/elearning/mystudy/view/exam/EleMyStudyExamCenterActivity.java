package com.nd.hy.android.elearning.mystudy.view.exam;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;

/**
 * The exam centre entry of the home: a page with its header; the exam centre's own screens are
 * not in the program.
 */
public class EleMyStudyExamCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleHeader header = new SimpleHeader(this, null);
        header.setCenterText(getString(R.string.ele_my_func_exam));
        header.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(header);
    }
}
