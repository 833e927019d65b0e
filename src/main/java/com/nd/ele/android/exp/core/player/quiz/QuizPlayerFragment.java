/*
 * Shows one quiz of the paper and records the user's answer in the shared ProblemContext. After
 * creation it posts ON_PREPARE_QUIZ with its position, then draws the quiz once, on the first
 * ON_PREPARE_QUIZ_READY that carries the same position. A quiz without options gets a text field;
 * otherwise it gets radio buttons, or check boxes for a QtiMultiQuizType, labelled A, B, C and so
 * on. Each edit or choice rewrites the whole answer with the seconds since the quiz was shown, and
 * a single choice also posts ON_NEXT_QUIZ.
 */
package com.nd.ele.android.exp.core.player.quiz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.common.event.ExpHermesEvents;
import com.nd.ele.android.exp.core.common.key.ExpBundleKeys;
import com.nd.ele.android.exp.core.data.manager.CodeTableManager;
import com.nd.ele.android.exp.core.data.quiztype.object.QtiMultiQuizType;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 题目播放器: one quiz of the paper. It asks for its quiz (ON_PREPARE_QUIZ), shows it when it is
 * ready, with its options (one or several to choose) or a field to write in, and keeps the
 * user's answer in the problem context as {"RESPONSE_1-1":{"value":[...]}}. Choosing the one
 * option of a quiz moves on to the next quiz.
 */
public class QuizPlayerFragment extends BaseCoreFragment {
    /**
     * Every answer saved here uses this single response key.
     */
    private static final String RESPONSE = "RESPONSE_1-1";

    @Restore(ExpBundleKeys.PROBLEM_CONTEXT)
    private ProblemContext mProblemContext;

    @Restore(ExpBundleKeys.QUIZ_CURRENT_POSITION)
    private int mPosition;

    /**
     * Kept in the order of the quiz's options, so index i is saved as optionKey(i).
     */
    private final List<CompoundButton> mOptions = new ArrayList<>();
    /**
     * Set when the quiz is drawn; answer times are measured from here.
     */
    private long mShownAt;
    /**
     * Stops a second matching ready event from drawing the options again.
     */
    private boolean mShown;

    public static Fragment newInstance(ProblemContext problemContext, ExpCoreConfig expCoreConfig, int position) {
        Fragment fragment = FragmentBuilder.create(new QuizPlayerFragment())
                .putSerializable(ExpBundleKeys.PROBLEM_CONTEXT, problemContext)
                .putSerializable(ExpBundleKeys.EXP_CORE_CONFIG, expCoreConfig)
                .build();
        // Put into the built arguments as an int under the key that @Restore reads.
        fragment.getArguments().putInt(ExpBundleKeys.QUIZ_CURRENT_POSITION, position);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_fragment_quiz_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Nothing is drawn yet; drawing waits for onQuizReady.
        EventBus.postEvent(ExpHermesEvents.ON_PREPARE_QUIZ, mPosition);
    }

    @ReceiveEvents(name = ExpHermesEvents.ON_PREPARE_QUIZ_READY)
    private void onQuizReady(int position) {
        // Ready events reach every player, so only one with this position that has not yet been
        // shown passes.
        if (position != mPosition || mShown) {
            return;
        }
        mShown = true;
        mShownAt = System.currentTimeMillis();
        showQuiz(mProblemContext.getQuiz(position));
        // Posted after unsupported quizzes as well, since showQuiz returns without throwing.
        EventBus.postEvent(ExpHermesEvents.ON_QUIZ_PLAYER_LOAD_FINISHED, null);
    }

    private void showQuiz(Quiz quiz) {
        TextView content = findView(R.id.tv_quiz_content);
        // A null quiz or an UNKNOWN player type only shows the unsupported text, with no answer
        // input.
        if (quiz == null || CodeTableManager.transferQuizPlayerType(quiz.getTypeCode()) == QuizPlayerType.UNKNOWN) {
            content.setText(R.string.ele_exp_quiz_unsupported);
            return;
        }
        // Adds one so the first quiz reads as number 1.
        content.setText(getString(R.string.ele_exp_quiz_content, mPosition + 1, quiz.getContent()));
        // A null or empty option list means a written answer.
        if (quiz.getOptions() == null || quiz.getOptions().isEmpty()) {
            EditText answer = findView(R.id.et_quiz_answer);
            answer.setVisibility(View.VISIBLE);
            answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change saves the whole text as a single value; clearing the field
                    // saves [""].
                    saveAnswer(Collections.singletonList(s.toString()));
                }
            });
            return;
        }
        // Only QtiMultiQuizType gets check boxes; every other type is single choice.
        final boolean multiple = quiz.getQuizType() instanceof QtiMultiQuizType;
        LinearLayout options = findView(R.id.ll_quiz_options);
        for (int i = 0; i < quiz.getOptions().size(); i++) {
            // The buttons are not in a RadioGroup, so onOptionChanged enforces single choice by
            // hand.
            CompoundButton option = multiple ? new CheckBox(getContext()) : new RadioButton(getContext());
            // For example, index 2 is labelled with key C.
            option.setText(getString(R.string.ele_exp_quiz_option, optionKey(i), quiz.getOptions().get(i)));
            option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    onOptionChanged(button, checked, multiple);
                }
            });
            mOptions.add(option);
            options.addView(option);
        }
    }

    private void onOptionChanged(CompoundButton changed, boolean checked, boolean multiple) {
        // In single choice, the unchecks made in the loop below call back with checked false and
        // stop here, so only the newly checked option saves and moves on.
        if (!multiple && !checked) {
            return;
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < mOptions.size(); i++) {
            // Example: with A checked and C tapped, A is unchecked (its callback returns early),
            // values becomes [C], it is saved and ON_NEXT_QUIZ is posted.
            if (!multiple && mOptions.get(i) != changed) {
                mOptions.get(i).setChecked(false);
            }
            if (mOptions.get(i).isChecked()) {
                values.add(optionKey(i));
            }
        }
        saveAnswer(values);
        if (!multiple) {
            // Multiple choice never moves on by itself.
            EventBus.postEvent(ExpHermesEvents.ON_NEXT_QUIZ, mPosition);
        }
    }

    private static String optionKey(int index) {
        // Plain character arithmetic: 0 gives A, 1 gives B.
        return String.valueOf((char) ('A' + index));
    }

    private void saveAnswer(List<String> values) {
        try {
            // For example, values [A, C] give {"RESPONSE_1-1":{"value":["A","C"]}}.
            String content = ObjectMapperUtils.getMapperInstance().writeValueAsString(
                    Collections.singletonMap(RESPONSE, Collections.singletonMap("value", values)));
            // Whole seconds, with the remainder dropped: 12,900 ms since showing gives 12.
            mProblemContext.setUserAnswer(mPosition, new Answer(content, (System.currentTimeMillis() - mShownAt) / 1000));
        } catch (JsonProcessingException e) {
            // A serialization failure is rethrown unchecked, since callers are UI listeners.
            throw new IllegalStateException(e);
        }
    }
}
