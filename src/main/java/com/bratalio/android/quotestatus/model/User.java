/*
 * Three strings assigned once in the constructor; there are no accessors, so readers use the
 * public fields directly.
 */
package com.bratalio.android.quotestatus.model;

/**
 * The fields saved into the user's document in "users".
 */
public class User {

    public String uid;
    public String deviceId;
    public String type;

    public User(String uid, String deviceId, String type) {
        this.uid = uid;
        this.deviceId = deviceId;
        this.type = type;
    }
}
