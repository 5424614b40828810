package com.mivorio.dev759850.app918708;

/**
 * One grid or list entry: the title shown on its card and the link of its image.
 */
public class Section {
    private String name;
    private String url;

    public Section(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
