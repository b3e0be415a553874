/*
 * Immutable pair that CheckFileActivity fills with a file's name as the title and its absolute
 * path, then returns to its caller as the title and path extras.
 */
package tai.movedream.novels.entity;

/**
 * A text file found on the device.
 */
public class DocumentModel {
    private final String title;
    private final String path;

    public DocumentModel(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
