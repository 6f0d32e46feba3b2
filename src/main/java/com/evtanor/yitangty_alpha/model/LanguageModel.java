/*
 * Serializable holder for one reusable text entry: its content, its own id and the id of the user
 * who created it.
 */
package com.evtanor.yitangty_alpha.model;

import java.io.Serializable;

public class LanguageModel implements Serializable {
    private String content;
    private String commonLanguageId;
    private String createUserId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommonLanguageId(String commonLanguageId) {
        this.commonLanguageId = commonLanguageId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Plain getters return whatever was set, or null if never set.
     */
    public String getContent() {
        return content;
    }

    public String getCommonLanguageId() {
        return commonLanguageId;
    }

    public String getCreateUserId() {
        return createUserId;
    }
}
