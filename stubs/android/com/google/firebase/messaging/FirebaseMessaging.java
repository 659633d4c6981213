// Stand-in for Firebase Cloud Messaging (firebase-messaging) FirebaseMessaging, with the members the app calls.
// The real one registers with Google's push servers; none is reachable here.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * One instance per app process. Its registration token is generated locally (a random UUID) on the
 * first getToken and kept for the rest of the process.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private String token;

    FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }
}
