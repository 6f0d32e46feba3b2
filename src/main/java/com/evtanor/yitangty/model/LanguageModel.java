/*
 * Carries a text content with the ids in commonLanguageId and createUserId, all Strings that are
 * stored and returned unchanged and stay null until set. Being Serializable, an instance can go
 * through Java object serialization.
 */
package com.evtanor.yitangty.model;

import java.io.Serializable;

public class LanguageModel implements Serializable {

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommonLanguageId(String commonLanguageId) {
        this.commonLanguageId = commonLanguageId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getContent() {
        return content;
    }

    public String getCommonLanguageId() {
        return commonLanguageId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    private String content;
    private String commonLanguageId;
    private String createUserId;
}
