/*
 * Holds the one field a banner page shows, its title.
 */
package c.app.core.model;

public class BannerItem {

    private final String title;

    public BannerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
