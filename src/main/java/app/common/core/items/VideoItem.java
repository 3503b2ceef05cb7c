/*
 * Immutable holder of one video's server fields, all kept as strings, views included. It does not
 * override equals, so list lookups such as indexOf match only the same instance.
 */
package app.common.core.items;

public class VideoItem {

    private final String id, title, url, image, views;

    public VideoItem(String id, String title, String url, String image, String views) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.image = image;
        this.views = views;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getViews() {
        return views;
    }
}
