/*
 * Holds an exam's paper-selection settings as Jackson reads them from JSON, with each field
 * matched to the snake_case key in its @JsonProperty annotation. The outer object carries an int
 * type code, a list of paper id strings and a nested PaperStrategyBean. That bean holds a title
 * and a list of PaperPartStrategiesBean entries, each with its own title, question strategy text
 * and score. All three classes are plain getter and setter holders with no checks, and each
 * implements Serializable so the whole tree can go through Java serialization together.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ExamPaperStrategy implements Serializable {

    /**
     * These name the values of the type code. The field below is a plain int, so a JSON value
     * other than 0 or 1 is still accepted. A payload without exam_paper_strategy_type leaves the
     * field at 0, which equals FIX_PAPER.
     */
    public static final int FIX_PAPER       = 0;
    public static final int STRATEGY_PAPER  = 1;

    /**
     * exam_paper_strategy_type : 0
     * paper_ids : ["3e24bce9-063e-4fa2-8609-193a76bcbe09","3ea7223f-db07-4b25-95d7-b5023e528807"]
     * paper_strategy : {"paper_part_strategies":[{"question_strategy":"string","score":0,"title":"string"}],"title":"string"}
     */

    @JsonProperty("exam_paper_strategy_type")
    private int examPaperStrategyType;
    /**
     * The getter returns this same list reference, so changes made through it show in this object.
     */
    @JsonProperty("paper_ids")
    private List<String> paperIds;
    @JsonProperty("paper_strategy")
    private PaperStrategyBean paperStrategy;

    public int getExamPaperStrategyType() {
        return examPaperStrategyType;
    }

    public List<String> getPaperIds() {
        return paperIds;
    }

    public PaperStrategyBean getPaperStrategy() {
        return paperStrategy;
    }

    public void setExamPaperStrategyType(int examPaperStrategyType) {
        this.examPaperStrategyType = examPaperStrategyType;
    }

    public void setPaperIds(List<String> paperIds) {
        this.paperIds = paperIds;
    }

    public void setPaperStrategy(PaperStrategyBean paperStrategy) {
        this.paperStrategy = paperStrategy;
    }

    /**
     * Static nested, so it needs no outer instance. It must stay Serializable, because serializing
     * an ExamPaperStrategy also writes this bean and its part list.
     */
    public static class PaperStrategyBean implements Serializable {
        /**
         * paper_part_strategies : [{"question_strategy":"string","score":0,"title":"string"}]
         * title : string
         */

        @JsonProperty("paper_part_strategies")
        private List<PaperPartStrategiesBean> paperPartStrategies;
        @JsonProperty("title")
        private String title;

        public List<PaperPartStrategiesBean> getPaperPartStrategies() {
            return paperPartStrategies;
        }

        public String getTitle() {
            return title;
        }

        public void setPaperPartStrategies(List<PaperPartStrategiesBean> paperPartStrategies) {
            this.paperPartStrategies = paperPartStrategies;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class PaperPartStrategiesBean implements Serializable {
            /**
             * question_strategy : string
             * score : 0
             * title : string
             */

            @JsonProperty("question_strategy")
            private String questionStrategy;
            /**
             * A double, so fractional part scores in the JSON are kept; a missing key leaves it at
             * 0.0.
             */
            @JsonProperty("score")
            private double score;
            @JsonProperty("title")
            private String title;

            public String getQuestionStrategy() {
                return questionStrategy;
            }

            public double getScore() {
                return score;
            }

            public String getTitle() {
                return title;
            }

            public void setQuestionStrategy(String questionStrategy) {
                this.questionStrategy = questionStrategy;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
