/*
 * Carries two share-link strings read from the JSON keys cmb_link and web_link; unlike the other
 * models here, it is not Serializable.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkShareLink {

    @JsonProperty("cmb_link")
    private String cmbLink;
    @JsonProperty("web_link")
    private String webLink;

    public String getCmbLink() {
        return cmbLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setCmbLink(String cmbLink) {
        this.cmbLink = cmbLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
