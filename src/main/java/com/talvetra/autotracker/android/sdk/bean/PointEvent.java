/*
 * Holds one tracking event as a flat set of string fields and converts it to and from a JSON
 * object string whose keys match the field names. Each new instance copies the class-wide session
 * id into s_session_id. That id is a random UUID created when the class is initialised and
 * replaced only by refreshSessionId, so events built between two refreshes share it unless
 * setSession_id changes it. fromJson and toJson walk the same keys, so an event written with
 * toJson can be rebuilt with fromJson, though fields left null come back as empty strings. Apart
 * from the session id, no value is generated or checked here.
 */
package com.talvetra.autotracker.android.sdk.bean;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PointEvent {

    /**
     * Shared by every instance and read only by the initialiser of s_session_id, so changing it
     * affects events constructed later, not ones already built.
     */
    public static String sessionId = UUID.randomUUID().toString();

    /**
     * Every event field is a string, including timestamps, coordinates and the sequence number, so
     * no parsing or formatting happens in this class; unset fields stay null.
     */
    String app_build_version;
    String app_name;
    String ab_test_id;
    String client_timestamp;
    String device_brand;
    String device_model;
    String event_id;
    String event_name;
    String global_sequence;
    /**
     * Starts as an empty string rather than null, so toJson always emits an ip key even if setIp
     * was never called; server_timestamp below works the same way.
     */
    String ip = "";
    String kwargs;
    String lat;
    String lng;
    String device_id;
    String guest_id;
    String page_name;
    String refer;
    String app_version;
    String platform;
    String platform_version;
    String s_alias;
    String s_class;
    String s_device_id;
    /**
     * Copied from the static sessionId when the instance is created; an event created before
     * refreshSessionId keeps the old UUID, while one created after it gets the new one.
     */
    String s_session_id = sessionId;

    String sdk_version;
    String a_oaid;
    String event_type;

    String server_timestamp = "";
    String user_id;

    /**
     * Parses a JSON object string into a new event, printing the stack trace and returning null
     * when the text is not a valid JSON object, for example the output of toString. Keys are read
     * with optString, so each absent key sets its field to an empty string, replacing even the
     * initial values of ip, server_timestamp and s_session_id.
     */
    public static PointEvent fromJson(String data) {
        try {

            JSONObject ev = new JSONObject(data);
            PointEvent pointEvent = new PointEvent();

            pointEvent.setEvent_id(ev.optString("event_id"));
            pointEvent.setUser_id(ev.optString("user_id"));
            pointEvent.setEvent_name(ev.optString("event_name"));
            pointEvent.setPage_name(ev.optString("page_name"));
            pointEvent.setEvent_type(ev.optString("event_type"));
            pointEvent.setClient_timestamp(ev.optString("client_timestamp"));
            pointEvent.setServer_timestamp(ev.optString("server_timestamp"));
            pointEvent.setLng(ev.optString("lng"));
            pointEvent.setLat(ev.optString("lat"));
            pointEvent.setIp(ev.optString("ip"));
            pointEvent.setApp_name(ev.optString("app_name"));
            pointEvent.setApp_version(ev.optString("app_version"));
            pointEvent.setApp_build_version(ev.optString("app_build_version"));
            pointEvent.setSdk_version(ev.optString("sdk_version"));
            pointEvent.setPlatform(ev.optString("platform"));
            pointEvent.setPlatform_version(ev.optString("platform_version"));
            pointEvent.setDevice_brand(ev.optString("device_brand"));
            pointEvent.setDevice_model(ev.optString("device_model"));
            pointEvent.setDevice_id(ev.optString("device_id"));
            pointEvent.setGuest_id(ev.optString("guest_id"));
            pointEvent.setKwargs(ev.optString("kwargs"));
            pointEvent.setAb_test_id(ev.optString("ab_test_id"));
            pointEvent.setRefer(ev.optString("refer"));
            // The s_session_id key overwrites the id copied at construction, so input without that
            // key gives an empty session id rather than the current one.
            pointEvent.setSession_id(ev.optString("s_session_id"));
            pointEvent.setS_device_id(ev.optString("s_device_id"));
            pointEvent.setA_oaid(ev.optString("a_oaid"));
            pointEvent.setGlobal_sequence(ev.optString("global_sequence"));
            pointEvent.setS_class(ev.optString("s_class"));
            pointEvent.setS_alias(ev.optString("s_alias"));

            return pointEvent;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the shared session id with a fresh random UUID; existing events keep the id they
     * copied, and only events constructed afterwards pick up the new one.
     */
    public static void refreshSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    public String getA_oaid() {
        return this.a_oaid;
    }

    public String getAb_test_id() {
        return this.ab_test_id;
    }

    public String getApp_build_version() {
        return this.app_build_version;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public String getClient_timestamp() {
        return this.client_timestamp;
    }

    public String getDevice_brand() {
        return this.device_brand;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public String getDevice_model() {
        return this.device_model;
    }

    public String getEvent_id() {
        return this.event_id;
    }

    public String getEvent_name() {
        return this.event_name;
    }

    public String getEvent_type() {
        return this.event_type;
    }

    public String getGlobal_sequence() {
        return this.global_sequence;
    }

    public String getGuest_id() {
        return this.guest_id;
    }

    public String getIp() {
        return this.ip;
    }

    public String getKwargs() {
        return this.kwargs;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLng() {
        return this.lng;
    }

    public String getPage_name() {
        return this.page_name;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getPlatform_version() {
        return this.platform_version;
    }

    public String getRefer() {
        return this.refer;
    }

    public String getS_alias() {
        return this.s_alias;
    }

    public String getS_class() {
        return this.s_class;
    }

    public String getS_device_id() {
        return this.s_device_id;
    }

    public String getS_session_id() {
        return this.s_session_id;
    }

    public String getSdk_version() {
        return this.sdk_version;
    }

    public String getServer_timestamp() {
        return this.server_timestamp;
    }

    /**
     * Returns the same field as getS_session_id, so the two getters are interchangeable.
     */
    public String getSessionId() {
        return this.s_session_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setA_oaid(String a_oaid) {
        this.a_oaid = a_oaid;
    }

    public void setAb_test_id(String ab_test_id) {
        this.ab_test_id = ab_test_id;
    }

    public void setApp_build_version(String app_build_version) {
        this.app_build_version = app_build_version;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setClient_timestamp(String client_timestamp) {
        this.client_timestamp = client_timestamp;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setGlobal_sequence(String global_sequence) {
        this.global_sequence = global_sequence;
    }

    public void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKwargs(String kwargs) {
        this.kwargs = kwargs;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform_version(String platform_version) {
        this.platform_version = platform_version;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setS_alias(String s_alias) {
        this.s_alias = s_alias;
    }

    public void setS_class(String s_class) {
        this.s_class = s_class;
    }

    public void setS_device_id(String s_device_id) {
        this.s_device_id = s_device_id;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setServer_timestamp(String server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    /**
     * Writes s_session_id despite the shorter name; fromJson uses it for the s_session_id key.
     */
    public void setSession_id(String session_id) {
        this.s_session_id = session_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Serialises every instance field under the key fromJson reads, so toJson followed by fromJson
     * restores the values. JSONObject.put drops a key whose value is null, so null fields are
     * absent from the output and read back as empty strings. For example, a new event with only
     * event_name set to "click" yields an object holding just event_name, server_timestamp and ip
     * as empty strings, and s_session_id.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("event_id", this.event_id);
            object.put("user_id", this.user_id);
            object.put("event_name", this.event_name);
            object.put("page_name", this.page_name);
            object.put("event_type", this.event_type);
            object.put("client_timestamp", this.client_timestamp);
            object.put("server_timestamp", this.server_timestamp);
            object.put("lng", this.lng);
            object.put("lat", this.lat);
            object.put("ip", this.ip);
            object.put("app_name", this.app_name);
            object.put("app_version", this.app_version);
            object.put("app_build_version", this.app_build_version);
            object.put("sdk_version", this.sdk_version);
            object.put("platform", this.platform);
            object.put("platform_version", this.platform_version);
            object.put("device_brand", this.device_brand);
            object.put("device_model", this.device_model);
            object.put("device_id", this.device_id);
            object.put("guest_id", this.guest_id);
            object.put("kwargs", this.kwargs);
            object.put("ab_test_id", this.ab_test_id);
            object.put("refer", this.refer);
            object.put("s_session_id", this.s_session_id);
            object.put("s_device_id", this.s_device_id);
            object.put("a_oaid", this.a_oaid);
            object.put("global_sequence", this.global_sequence);
            object.put("s_class", this.s_class);
            object.put("s_alias", this.s_alias);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Lists all fields in an order unlike toJson; the result is not JSON, so passing it to
     * fromJson returns null.
     */
    public String toString() {
        return "PointEvent{, page_name='" + this.page_name + '\'' + ", event_type='" + this.event_type + '\'' + "event_id='" + this.event_id + '\'' + ", s_session_id='" + this.s_session_id + '\'' + ", user_id='" + this.user_id + '\'' + ", event_name='" + this.event_name + '\'' + ", s_alias='" + this.s_alias + '\'' + ", s_device_id='" + this.s_device_id + '\'' + ", s_class='" + this.s_class + '\'' + ", a_oaid='" + this.a_oaid + '\'' + ", client_timestamp='" + this.client_timestamp + '\'' + ", global_sequence='" + this.global_sequence + '\'' + ", server_timestamp='" + this.server_timestamp + '\'' + ", lng='" + this.lng + '\'' + ", lat='" + this.lat + '\'' + ", ip='" + this.ip + '\'' + ", app_name='" + this.app_name + '\'' + ", app_version='" + this.app_version + '\'' + ", app_build_version='" + this.app_build_version + '\'' + ", sdk_version='" + this.sdk_version + '\'' + ", platform='" + this.platform + '\'' + ", platform_version='" + this.platform_version + '\'' + ", device_brand='" + this.device_brand + '\'' + ", device_model='" + this.device_model + '\'' + ", device_id='" + this.device_id + '\'' + ", guest_id='" + this.guest_id + '\'' + ", kwargs='" + this.kwargs + '\'' + ", ab_test_id='" + this.ab_test_id + '\'' + ", refer='" + this.refer + '\'' + '}';
    }
}
