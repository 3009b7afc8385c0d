/*
 * Four mutable strings with plain getters and setters; with no constructor, each stays null until
 * its setter runs.
 */
package model;

/**
 * One row of the job openings list.
 */
public class JobSummary {

    private String description;
    private String description2;
    /**
     * status and status2 are separate fields, as are description and description2, so setting one
     * never changes its pair.
     */
    private String status;
    private String status2;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus2() {
        return status2;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }
}
