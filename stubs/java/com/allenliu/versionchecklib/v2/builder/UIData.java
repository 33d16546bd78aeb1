// Stand-in for versionchecklib (com.allenliu.versionchecklib), not served by any registry: only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

/** What the version dialog shows and the URL it downloads. */
public class UIData {
    String title;
    String content;
    String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getContent() {
        return content;
    }
}
