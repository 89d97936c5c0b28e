/*
 * Holds the result for a web page in one of three shapes: web nodes with status SUCCESS, alert
 * infos with status FAILURE, or only a title and URL. Each static factory fills just its own
 * fields through Builder, and every field left unset stays null. All fields are public and stored
 * as given, so the getters return the same references any caller can already reach and change.
 */
package com.talvetra.autotracker.android.sdk.visual.model;

import java.util.List;

public class WebNodeInfo {
    public List<WebNode> webNodes;
    public List<AlertInfo> alertInfos;
    public String title;
    public String url;
    public WebNodeInfo.Status status;

    public WebNodeInfo(List<WebNode> webNodes, List<AlertInfo> alertInfos, String title, String url, Status status) {
        this.webNodes = webNodes;
        this.alertInfos = alertInfos;
        this.title = title;
        this.url = url;
        this.status = status;
    }

    /**
     * Status stays null in this shape, so code reading getStatus must handle null as well as
     * SUCCESS and FAILURE.
     */
    public static WebNodeInfo fromTitleAndUrl(String title, String url) {
        return (new WebNodeInfo.Builder()).setTitle(title).setUrl(url).build();
    }

    /**
     * Failure shape: webNodes, title and url are all null.
     */
    public static WebNodeInfo fromAlertInfos(List<AlertInfo> alertInfos) {
        return (new WebNodeInfo.Builder()).setAlertInfos(alertInfos).setStatus(WebNodeInfo.Status.FAILURE).build();
    }

    /**
     * Success shape: alertInfos, title and url are all null.
     */
    public static WebNodeInfo fromWebNodes(List<WebNode> webNodes) {
        return (new WebNodeInfo.Builder()).setWebNodes(webNodes).setStatus(WebNodeInfo.Status.SUCCESS).build();
    }

    public List<AlertInfo> getAlertInfos() {
        return alertInfos;
    }

    public WebNodeInfo.Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<WebNode> getWebNodes() {
        return webNodes;
    }

    public static enum Status {
        SUCCESS,
        FAILURE;

        private Status() {
        }
    }

    /**
     * Title, message and link of one alert, stored as given with no null checks.
     */
    public static class AlertInfo {
        public String title;
        public String message;
        public String linkText;
        public String linkUrl;

        public AlertInfo(String title, String message, String linkText, String linkUrl) {
            this.title = title;
            this.message = message;
            this.linkText = linkText;
            this.linkUrl = linkUrl;
        }
    }

    /**
     * Each setter returns this so calls can be chained. build can be called more than once, and
     * every object it builds shares the same list references the builder holds.
     */
    public static class Builder {
        public List<WebNode> webNodes;
        public List<AlertInfo> alertInfos;
        public String title;
        public String url;
        public WebNodeInfo.Status status;

        public Builder() {
        }

        public WebNodeInfo build() {
            return new WebNodeInfo(this.webNodes, this.alertInfos, this.title, this.url, this.status);
        }

        public WebNodeInfo.Builder setAlertInfos(List<AlertInfo> alertInfos) {
            this.alertInfos = alertInfos;
            return this;
        }

        public WebNodeInfo.Builder setStatus(WebNodeInfo.Status status) {
            this.status = status;
            return this;
        }

        public WebNodeInfo.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WebNodeInfo.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebNodeInfo.Builder setWebNodes(List<WebNode> webNodes) {
            this.webNodes = webNodes;
            return this;
        }
    }
}
