package com.bririlia.entry.patrol;

/**
 * One of the problems a patrol point can be found with (/manager/v4/problems/).
 */
public class ProblemsEntry {
    private String problem_id;
    private String content;

    public String getProblem_id() {
        return problem_id;
    }

    public String getContent() {
        return content;
    }
}
