/*
 * LitePal row for a user's work. The four text columns have getters and setters, while id has only
 * a getter, so it holds the value LitePal gives the row.
 */
package tai.movedream.novels.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A work of the user's own: name, type, introduction (janjie) and cover image path.
 */
public class ZpModel extends LitePalSupport {
    private String name;
    private String type;
    private String janjie;
    private String path;

    /**
     * Stays 0 until the row is saved or loaded, so an unsaved work has no id that EditModel.zpid
     * could name.
     */
    private long id;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJanjie() {
        return janjie;
    }

    public void setJanjie(String janjie) {
        this.janjie = janjie;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
