/*
 * Holds only the recipient and data map; the sender, message id, type and collapse key always give
 * null and the ttl 0, where Firebase reads them from the message.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's push message: a data-only message (no notification block).
 */
public class RemoteMessage {

    private final String to;
    private final Map<String, String> data;
    private final long sentTime = System.currentTimeMillis();

    private RemoteMessage(String to, Map<String, String> data) {
        this.to = to;
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getCollapseKey() {
        return null;
    }

    public String getFrom() {
        return null;
    }

    public String getMessageId() {
        return null;
    }

    public String getMessageType() {
        return null;
    }

    public Notification getNotification() {
        return null;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTo() {
        return to;
    }

    public int getTtl() {
        return 0;
    }

    /** The notification block of a message; data-only messages have none. */
    public static class Notification {
    }

    public static class Builder {

        private final String to;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setData(Map<String, String> data) {
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, data);
        }
    }
}
