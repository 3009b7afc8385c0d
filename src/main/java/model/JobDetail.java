/*
 * Keeps five strings fixed at construction and returns each unchanged through its getter.
 */
package model;

/**
 * The fields of one job opening that its detail screen shows.
 */
public class JobDetail {

    private final String desc;
    private final String desc2;
    private final String img;
    private final String id;
    private final String sit2;

    /**
     * All arguments are Strings taken in the order desc, desc2, img, id, sit2, so a swapped pair
     * still compiles.
     */
    public JobDetail(String desc, String desc2, String img, String id, String sit2) {
        this.desc = desc;
        this.desc2 = desc2;
        this.img = img;
        this.id = id;
        this.sit2 = sit2;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public String getSit2() {
        return sit2;
    }
}
