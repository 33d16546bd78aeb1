// Stand-in for the Aliyun player SDK, not served by any registry: only the members this app calls.
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    /** For CurrentPosition: the play position in ms. */
    public long getExtraValue() {
        return extraValue;
    }
}
