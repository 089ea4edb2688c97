package com.example.kunmingelectric.utils;

public class ScoreUtil {

    /**
     * Rating label of a score, whole stars (3.5 counts as 3): the mapping of
     * CommentMealActivity/CommentOldMealActivity. 0, 1 and values outside 0..5 give "差".
     */
    public static String changeScoreToString(float score) {
        switch ((int) score) {
            case 2:
                return "较差";
            case 3:
                return "一般";
            case 4:
                return "良好";
            case 5:
                return "优异";
            default:
                return "差";
        }
    }
}
