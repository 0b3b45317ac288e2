// Stand-in for Firebase Auth phone sign-in (outside SDK; verifyPhoneNumber and signInWithCredential under
// the obfuscated names the app calls). The sign-in service is not rebuilt: a verification makes a
// six-digit code for the number and "delivers" it as the device's SMS retrieval would, through
// onCodeSent and then onVerificationCompleted with the code; signing in checks the code and its timeout.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.auth.credential.j;
import b.e.c.b.v;
import b.e.c.b.w;

public final class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Pending> pending = new HashMap<>();

    private static final class Pending {
        final String phoneNumber;
        final String code;
        final long expiresAt;

        Pending(String phoneNumber, String code, long expiresAt) {
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app);
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app, auth);
        }
        return auth;
    }

    /** verifyPhoneNumber(phone, timeout, unit, callbacks, activity, executor, forceResend, token) */
    public void a(String phoneNumber, long timeout, TimeUnit unit, final w.b_2 callbacks, Activity activity,
                  Executor executor, boolean forceResending, w.a_2 token) {
        final String number = phoneNumber.replaceAll("[\\s()-]", "");
        if (!number.matches("\\+?[0-9]{6,15}")) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callbacks.a(new j("The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        final String verificationId;
        final String code;
        synchronized (this) {
            verificationId = UUID.randomUUID().toString();
            code = String.format("%06d", random.nextInt(1000000));
            pending.put(verificationId, new Pending(number, code, System.currentTimeMillis() + unit.toMillis(timeout)));
        }
        final w.a_2 resendToken = new w.a_2(number);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.a(verificationId, resendToken);
                callbacks.a(new v(verificationId, code));
            }
        });
    }

    /** signInWithCredential: succeeds with the phone number when the code matches in time. */
    public synchronized Task<String> a(v credential) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Pending p = credential == null || credential.a == null ? null : pending.get(credential.a);
        if (p == null) {
            source.setException(new j("The verification ID used to create the phone auth credential is invalid."));
        } else if (System.currentTimeMillis() > p.expiresAt) {
            pending.remove(credential.a);
            source.setException(new j("The sms code has expired."));
        } else if (!p.code.equals(credential.b)) {
            source.setException(new j("The sms verification code used to create the phone auth credential is invalid."));
        } else {
            pending.remove(credential.a);
            source.setResult(p.phoneNumber);
        }
        return source.getTask();
    }
}
