package com.nd.social.newssdk.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The base of the news service's list answers; fields the beans do not name are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseListBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
