/*
 * Stand-in for Firebase Firestore's SetOptions (not served by Maven Central): merge() asks set()
 * to keep the fields that the written object leaves out.
 */
package com.google.firebase.firestore;

public final class SetOptions {

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
