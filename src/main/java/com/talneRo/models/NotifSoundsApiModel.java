package com.talneRo.models;

import java.io.Serializable;

/**
 * Wraps the four notification and sound switches in a single nested object, so they travel as one
 * value. The outer getter returns null until setNotifications is called.
 */
public class NotifSoundsApiModel implements Serializable {

    private NotificationsAndSoundAPIModel notifications;

    public NotificationsAndSoundAPIModel getNotifications() {
        return notifications;
    }

    public void setNotifications(NotificationsAndSoundAPIModel notifications) {
        this.notifications = notifications;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * NotifSoundsApiModel and can only be created through one. Serializing it also writes that
     * outer instance.
     */
    public class NotificationsAndSoundAPIModel implements Serializable {

        /**
         * Each switch is a plain boolean that defaults to false when never set.
         */
        private boolean sound;
        private boolean vibration;
        private boolean push_notification;
        private boolean message_preview;

        public boolean isSound() {
            return sound;
        }

        public void setSound(boolean sound) {
            this.sound = sound;
        }

        public boolean isVibration() {
            return vibration;
        }

        public void setVibration(boolean vibration) {
            this.vibration = vibration;
        }

        public boolean isPush_notification() {
            return push_notification;
        }

        public void setPush_notification(boolean push_notification) {
            this.push_notification = push_notification;
        }

        public boolean isMessage_preview() {
            return message_preview;
        }

        public void setMessage_preview(boolean message_preview) {
            this.message_preview = message_preview;
        }
    }
}
