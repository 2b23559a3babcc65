/*
 * Gson sets both fields by name from the answer, and the app only reads them. Each one is null
 * when its key is absent.
 */
package lorvitix.hd.allvideodownloader.model;

/**
 * One download link of the links service: id is the file URL, label its quality.
 */
public class GetLinks {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
