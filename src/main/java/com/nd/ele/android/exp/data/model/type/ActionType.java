package com.nd.ele.android.exp.data.model.type;

/**
 * Groups string constants in two nested holders, Action and Code. Being plain Strings rather than
 * an enum, they are compared with equals against received text.
 */
public class ActionType {
    public static class Action {
        public static final String COURSE_ACCESS = "course_access";
        public static final String EXAM_ACCESS   = "exam_access";
        public static final String PK_ACCESS     = "pk_access";
    }

    public static class Code {
        public static final String PROMPT   = "prompt";
        public static final String REDIRECT = "redirect";
    }
}
