/*
 * Holds a list of blocked contacts. The getter returns the stored list itself, and it stays null
 * until set.
 */
package com.talneRo.models;

import java.io.Serializable;
import java.util.ArrayList;

    public class BlockedResponseModel implements Serializable {

        private ArrayList<ContactModel> blocked;

        public ArrayList<ContactModel> getBlocked() {
            return blocked;
        }

        public void setBlocked(ArrayList<ContactModel> blocked) {
            this.blocked = blocked;
        }
    }
