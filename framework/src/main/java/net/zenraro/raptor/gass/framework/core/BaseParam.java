/*
 * Base type for request parameter objects, carrying client context (authorization, IP, MAC
 * address, timestamp) and paging values next to a handler's own fields. Jackson names each
 * property after its getter, so the JSON keys keep the trailing underscore, such as auth_, and
 * unknown keys are skipped instead of failing.
 */
package net.zenraro.raptor.gass.framework.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import net.zenraro.raptor.gass.framework.auth.Authorization;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseParam {
    /**
     * When RestAspect intercepts a handler, it overwrites auth_ and ipAddress_ on this argument
     * before the handler runs, so values sent by the client are replaced.
     */
    private Authorization auth_;
    private String ipAddress_;
    private String macAddress_;
    private long timestamp_;
    private int pageNo_;
    private int pageSize_;
    private int queryCount_;

    public Authorization getAuth_() {
        return auth_;
    }

    public void setAuth_(Authorization auth_) {
        this.auth_ = auth_;
    }

    public String getIpAddress_() {
        return ipAddress_;
    }

    public void setIpAddress_(String ipAddress_) {
        this.ipAddress_ = ipAddress_;
    }

    public String getMacAddress_() {
        return macAddress_;
    }

    public void setMacAddress_(String macAddress_) {
        this.macAddress_ = macAddress_;
    }

    public long getTimestamp_() {
        return timestamp_;
    }

    public void setTimestamp_(long timestamp_) {
        this.timestamp_ = timestamp_;
    }

    public int getPageNo_() {
        return pageNo_;
    }

    public void setPageNo_(int pageNo_) {
        this.pageNo_ = pageNo_;
    }

    public int getPageSize_() {
        return pageSize_;
    }

    public void setPageSize_(int pageSize_) {
        this.pageSize_ = pageSize_;
    }

    public int getQueryCount_() {
        return queryCount_;
    }

    public void setQueryCount_(int queryCount_) {
        this.queryCount_ = queryCount_;
    }
}
