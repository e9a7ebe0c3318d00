/*
 * Stand-in for Firebase Authentication (firebase-auth is not served here, and a sign-in service is
 * not rebuilt): accounts live in this process's memory, one signed-in user per instance.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    /** email -> {password, uid}; kept apart from the instance, as the service keeps accounts. */
    private static final Map<String, String[]> accounts = new HashMap<>();

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Makes the account and signs it in; an email that has an account already fails. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (accounts) {
            if (accounts.containsKey(email)) {
                return Tasks.forException(new Exception("The email address is already in use by another account."));
            }
            accounts.put(email, new String[]{password, UUID.randomUUID().toString()});
        }
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String[] account;
        synchronized (accounts) {
            account = accounts.get(email);
        }
        if (account == null || !account[0].equals(password)) {
            return Tasks.forException(new Exception("There is no user with this email and password."));
        }
        currentUser = new FirebaseUser(account[1]);
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
