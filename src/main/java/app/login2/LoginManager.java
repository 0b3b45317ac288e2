/*
 * Runs sign-in through Google, Facebook, Huawei or email and password by enqueuing a request on
 * CacheManager with itself as ResponseListener, so every reply lands in onSuccess(int,
 * ApiResponse) or onFailure. Replies to the login request ids lead to fetchProfile; the 10017
 * reply, a UserProfileHandler, saves the session in SessionManager2, sends user attributes and
 * events to AnalyticsManager, then notifies the caller's LoginCallback and the ListenerRegistry
 * chain chosen by sourceId. The sign-in methods store callback and loginType, and all but
 * signInWithFacebook store sourceId, in shared fields that later replies read, so starting a new
 * sign-in replaces the earlier one's state. Google sign-in also needs the host to forward
 * onActivityResult.
 */
package app.login2;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.events.LoginEvent;
import app.analytics.events.SourceTypeEvent;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.api.request.EmailLoginRequest;
import app.api.request.GigyaLoginRequest;
import app.api.request.HuaweiLoginRequest;
import app.api.request.ProfileDetailsRequest;
import app.api.request.SocialLoginRequest;
import app.api.request.SocialLoginUserApi;
import app.auth.LoginProvider;
import app.auth.SessionManager2;
import app.content.model.AuthResponse;
import app.content.model.RegistrationInfo;
import app.dialog.DeviceUtils;
import app.listeners.ListenerRegistry;
import app.net.CacheManager;
import app.net.ApiResponse;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.MessageHandler;
import app.network.response.RegistrationResponse;
import app.network.response.RegistrationResponse2;
import app.network.response.SettingsResponse;
import app.network.response.UserProfileHandler;
import app.prefs.AppPreferences;


import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.ixtania.movies.IxtaniaPlayApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager implements LoginCallback, ResponseListener {
    /**
     * Shared instance, created lazily by getInstance; reading the field directly before that first
     * call gives null.
     */
    public static LoginManager instance;
    public GoogleSignInClient googleClient;
    /**
     * userId holds the Google or Facebook account id and gates the SocialLoginUserApi request sent
     * on reply 10052; loginId and secret hold the email and password of the last credentials
     * sign-in.
     */
    public String userId, loginId, secret, pendingId, pendingName, accessToken, pendingKey;
    public Fragment fragment;
    /**
     * Set by each sign-in method; the 10017 reply reads loginType.code, so a profile reply must
     * follow a sign-in that set it, or that branch throws a NullPointerException.
     */
    public LoginProvider loginType;
    public LoginCallback callback;
    /**
     * Chooses which ListenerRegistry chain is told of a completed login; 0 notifies none.
     */
    public int sourceId;

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }

        return instance;
    }


    /**
     * Asks for the signed-in user's profile; the reply comes back to this listener, where the
     * UserProfileHandler branch saves the session and reports success.
     */
    public void fetchProfile() {
        CacheManager.instance.enqueue(new ProfileDetailsRequest(this));
    }


    /**
     * Takes a provider code and compares it with LoginProvider.GOOGLE.code and
     * LoginProvider.FACEBOOK.code; any other code does nothing here.
     */
    public void signOut(int loginType) {

        if (loginType == LoginProvider.GOOGLE.code) {
            if (googleClient == null) {
                // A client is built first because calling signOut() on a null googleClient would
                // throw; which listener is attached depends on whether a client already existed.
                createGoogleClient();
                googleClient.signOut().addOnCompleteListener(new NullClientSignOutListener(this));
            } else {
                googleClient.signOut().addOnCompleteListener(new SignOutListener(this));
            }
        } else if (loginType == LoginProvider.FACEBOOK.code) {
            // Fully qualified because the Facebook SDK class shares this class's name.
            com.facebook.login.LoginManager.getInstance().logOut();
        }
    }

    /**
     * Only request code 1001, the code signInWithGoogle launches with, is handled; other results
     * are ignored. On failure the ApiException status code goes to the callback stored by
     * signInWithGoogle.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws the ApiException when the sign-in intent reports failure or
                // cancellation, sending control to the catch.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                handleGoogleAccount(account);
            } catch (ApiException e) {
                String message = "signInResult:failed code=" + e.getStatusCode();
                callback.onError(e.getStatusCode());
            }
        }
    }

    /**
     * Records the caller's source, fragment and callback, builds a fresh Google client, shows
     * loading and launches the sign-in activity from the fragment; the fragment must be non-null,
     * and its result must reach onActivityResult for the flow to continue.
     */
    public void signInWithGoogle(int sourceId, LoginCallback callback, Fragment fragment) {
        this.sourceId = sourceId;
        this.fragment = fragment;
        this.callback = callback;
        loginType = LoginProvider.GOOGLE;
        createGoogleClient();

        if (this.callback != null) {
            this.callback.setLoading(true);
        }

        Intent signInIntent = googleClient.getSignInIntent();
        this.fragment.startActivityForResult(signInIntent, 1001);
    }

    /**
     * For every request id the failure reaches the callback as exception.subCode rather than
     * primaryCode; with no callback set, the failure is dropped.
     */
    @Override
    public void onFailure(int requestId, FetchException exception) {
        if (requestId == 10051) {
            String message = "Huawei Login failed" + exception.primaryCode + " message " + exception.detail;
        }
        if (requestId == 10017) {
            String message = "User profile failed " + exception.primaryCode + " message " + exception.detail;
        }
        if (callback != null) {
            callback.onError(exception.subCode);
        }
    }

    /**
     * Branches on requestId and casts the response to the type that id carries; ids not listed
     * here are ignored.
     */
    @Override
    public void onSuccess(int requestId, ApiResponse response) {
        String message = "_iLoginListener " + callback + "operationId " + requestId;
        if (requestId == 10054) {
            RegistrationResponse2 rr = (RegistrationResponse2) response;
            RegistrationInfo ri = rr.registration;

            // Only new registrations are reported. The tag comes from sessionId: "googleplus" in
            // any letter case gives "Gmail", any other non-null value gives "FB", and null gives
            // an empty tag.
            if (ri.newRegistration) {
                String sourceTag = "";
                if (ri.sessionId != null) {
                    sourceTag = !ri.sessionId.equalsIgnoreCase("googleplus") ? "FB" : "Gmail";
                } else {
                    sourceTag = "";
                }

                SourceTypeEvent userLoginSourceTypeEvent = new SourceTypeEvent(EventType.REGISTRATION_SUCCESS, sourceTag);
                AnalyticsManager.INSTANCE.dispatch(userLoginSourceTypeEvent);
            }

            fetchProfile();
        } else if (requestId == 10016) {
            fetchProfile();
        } else if (requestId == 10027) {
            // This branch reads RegistrationResponse, not RegistrationResponse2, and tags a new
            // registration as "Phone".
            RegistrationResponse rr = (RegistrationResponse) response;

            if (rr.newRegistration) {
                SourceTypeEvent userLoginSourceTypeEvent = new SourceTypeEvent(EventType.REGISTRATION_SUCCESS, "Phone");
                AnalyticsManager.INSTANCE.dispatch(userLoginSourceTypeEvent);
            }

            fetchProfile();
        } else if (requestId == 10051) {
            fetchProfile();
        } else if (requestId == 10021) {
            // Unlike the other registration branches, REGISTRATION_SUCCESS with "Email ID" is sent
            // on every success here, without checking for a new registration.
            fetchProfile();

            SourceTypeEvent userLoginSourceTypeEvent = new SourceTypeEvent(EventType.REGISTRATION_SUCCESS, "Email ID");
            AnalyticsManager.INSTANCE.dispatch(userLoginSourceTypeEvent);
        } else if (requestId == 10017) {
            UserProfileHandler userProfileHandler = (UserProfileHandler) response;
            String phone = "", email = userProfileHandler.email;

            // The profile may carry a phone number in its email field
            if (DeviceUtils.isPhoneNumber(userProfileHandler.email)) {
                // For example, an email field holding a phone number ends up as phone with email
                // set to "", so the session stores it as the mobile number.
                phone = userProfileHandler.email;
                email = "";
            }

            // The session key is read from app.login.SessionManager2, a different class from the
            // imported app.auth.SessionManager2 that stores the login; loginType.code records
            // which provider was used.
            boolean saveSuccess = SessionManager2.getInstance().saveLogin(userProfileHandler.userId, app.login.SessionManager2.getInstance().getSessionKey(),
                    userProfileHandler.firstName, userProfileHandler.lastName, email, phone, userProfileHandler.profilePicUrl, loginType.code, true);

            // Everything below, including callback.onSuccess and the chain dispatch, runs only
            // when saveLogin returns true; otherwise the caller is never told the outcome.
            if (saveSuccess) {
                HashMap<String, String> profileMap = new HashMap<>();
                // Names, email, phone and id are read back from the saved session store rather
                // than from the reply, so they reflect what saveLogin kept.
                profileMap.put("First Name", SessionManager2.getInstance().store.user.firstName);
                profileMap.put("Last Name", SessionManager2.getInstance().store.user.lastName);
                profileMap.put("Current Coins Balance", String.valueOf(userProfileHandler.account.coins));
                profileMap.put("Subscription Status", AppPreferences.instance.isSubscribedFlag() ? "Subscribed" : "Free");
                // Subscription dates and plan are added only while the subscribed flag is set.
                if (AppPreferences.instance.isSubscribedFlag()) {
                    profileMap.put("Subscription Start Date", String.valueOf(userProfileHandler.account.startDate));
                    profileMap.put("Subscription End Date", String.valueOf(userProfileHandler.account.endDate));
                    profileMap.put("Subscription Plan Type", String.valueOf(userProfileHandler.account.planId));
                }

                profileMap.put("email", SessionManager2.getInstance().store.user.email);
                profileMap.put("phone", SessionManager2.getInstance().store.user.mobile);
                profileMap.put("Ixtania ID", SessionManager2.getInstance().store.user.ixtaniaId);
                // Three states: logged in; otherwise "Logged out" when isUserLogout is true, else
                // "Silent". The next line writes the same three states with other labels.
                profileMap.put("Log-In Status", SessionManager2.getInstance().store.user.loggedIn ? "Logged in" : AppPreferences.instance.isUserLogout() ? "Logged out" : "Silent");
                profileMap.put("Current_Status", SessionManager2.getInstance().store.user.loggedIn ? "LoggedIn" : AppPreferences.instance.isUserLogout() ? "LoggedOut" : "Anonymous");

                String loginMethod = "";
                // Maps the provider code to the label used for both this attribute and the
                // LOGIN_SUCCESS event; a code outside 0 to 6 leaves the label empty.
                if (loginType.code == 0)
                    loginMethod = "Email ID";
                else if (loginType.code == 1) loginMethod = "Gmail";
                else if (loginType.code == 2) loginMethod = "FB";
                else if (loginType.code == 3) loginMethod = "MI";
                else if (loginType.code == 4) loginMethod = "Phone";
                else if (loginType.code == 5) loginMethod = "Huawei";
                else if (loginType.code == 6) loginMethod = "SITI";

                profileMap.put("Log-In method", loginMethod);
                profileMap.put("MoengageID", AppPreferences.instance.getSilentId());
                // The same ixtaniaId serves as both the analytics user id and the alias.
                AnalyticsManager.INSTANCE.setUserId2(SessionManager2.getInstance().store.user.ixtaniaId);
                AnalyticsManager.INSTANCE.setUserAlias(SessionManager2.getInstance().store.user.ixtaniaId);
                AnalyticsManager.INSTANCE.trackUserAttributes(profileMap);

                // The caller's callback is notified before the chain dispatch and before the
                // LOGIN_SUCCESS event.
                if (callback != null) {
                    callback.onSuccess();
                }
                // sourceId 0 means no chain is notified. 24, 25, 7 and 26 send 49. Keep this in step
                // with onSuccess().
                if (sourceId != 0) {
                    // Sources 21 and 22 send their own event ids, 47 and 48, each on the chain
                    // matching the source.
                    if (sourceId == 21) {
                        ListenerRegistry.getInstance().getChain(21).dispatch(47, null);
                    } else if (sourceId == 22) {
                        ListenerRegistry.getInstance().getChain(22).dispatch(48, null);
                    } else if (sourceId == 24) {
                        ListenerRegistry.getInstance().getChain(24).dispatch(49, null);
                    } else if (sourceId == 25) {
                        ListenerRegistry.getInstance().getChain(25).dispatch(49, null);
                    } else if (sourceId == 7 || sourceId == 26) {
                        ListenerRegistry.getInstance().getChain(sourceId).dispatch(49, null);
                    }
                }


                LoginEvent loginEvent = new LoginEvent(EventType.LOGIN_SUCCESS, loginMethod);

                AnalyticsManager.INSTANCE.dispatch(loginEvent);
            }
        } else if (requestId == 10052) {
            MessageHandler msgH = (MessageHandler) response;

            // Sends SocialLoginUserApi only when a social account id was stored; with an empty
            // userId nothing follows and the callback is not notified.
            if (!TextUtils.isEmpty(userId)) {
                CacheManager.instance.enqueue(new SocialLoginUserApi(userId, this));
            }
        } else if (requestId == 10053) {
            SettingsResponse sr = (SettingsResponse) response;
            AuthResponse ar = sr.settings;

            // An errorCode of 0 turns the returned settings into a GigyaLoginRequest whose reply
            // also comes to this listener; any other code reports error 5000 to the callback.
            if (ar.errorCode == 0) {
                CacheManager.instance.enqueue(new GigyaLoginRequest(ar.providerUid, "", ar.lastUpdatedTimestamp, ar.email, ar.firstName, ar.lastName, ar.provider, this));
            } else {
                if (callback != null) {
                    callback.onError(5000);
                }
            }
        }

    }

    /**
     * Stores the credentials and source, marks the provider as SITI or NATIVE according to isSITI,
     * and sends the email login request; that choice decides the provider code saved and the
     * method label used after the profile arrives.
     */
    public void signInWithCredentials(int sourceId, String email, String password, LoginCallback callback, boolean isSITI) {
        this.loginId = email;
        this.secret = password;
        this.callback = callback;

        if (isSITI) {
            loginType = LoginProvider.SITI;
        } else {
            loginType = LoginProvider.NATIVE;
        }

        this.sourceId = sourceId;
        CacheManager.instance.enqueue(new EmailLoginRequest(this.loginId, this.secret, this));
    }

    /**
     * Stores callback, provider and source, then sends the Huawei account fields; the reply goes
     * to onSuccess or onFailure.
     */
    public void signInWithHuawei(int sourceId, String email, String givenName, String familyName, String uid, LoginCallback callback) {
        this.callback = callback;
        loginType = LoginProvider.HUAWEI;
        this.sourceId = sourceId;
        CacheManager.instance.enqueue(new HuaweiLoginRequest(email, givenName, familyName, uid, this));
    }

    /**
     * Called from onActivityResult with the signed-in account; callback and sourceId come from
     * signInWithGoogle. Stores the account id in userId, sends given and family name, and uses an
     * empty picture URL when the account has no photo.
     */
    public final void handleGoogleAccount(GoogleSignInAccount account) {

        userId = account.getId();
        String name = account.getGivenName();
        String email = account.getEmail();
        String fName = account.getFamilyName();
        String profilePic = "";

        if (account.getPhotoUrl() != null) {
            profilePic = account.getPhotoUrl().toString();
        }

        CacheManager.instance.enqueue(new SocialLoginRequest(email, name, fName, userId, "google", profilePic, this));
    }

    /**
     * optString gives "" for absent fields, and a missing picture, data or url key raises a
     * JSONException that is caught, so profilePic stays "". sourceId is not set here, so the value
     * left by an earlier sign-in stays in use.
     */
    public void signInWithFacebook(JSONObject account, LoginCallback callback) {
        this.callback = callback;
        loginType = LoginProvider.FACEBOOK;
        userId = account.optString("id");
        String name = account.optString("name");
        String fName = account.optString("first_name");
        String lName = account.optString("last_name");
        String email = account.optString("email");
        String profilePic = "";
        try {
            profilePic = account.getJSONObject("picture").getJSONObject("data").getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CacheManager.instance.enqueue(new SocialLoginRequest(email, fName, lName, userId, "facebook", profilePic, this));
    }

    /**
     * Forwards success to the stored callback, if any, then notifies the chain for sourceId
     * exactly as the profile branch of onSuccess(int, ApiResponse) does.
     */
    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }

        if (sourceId != 0) {
            if (sourceId == 21) {
                ListenerRegistry.getInstance().getChain(21).dispatch(47, null);
            } else if (sourceId == 22) {
                ListenerRegistry.getInstance().getChain(22).dispatch(48, null);
            } else if (sourceId == 24) {
                ListenerRegistry.getInstance().getChain(24).dispatch(49, null);
            } else if (sourceId == 25) {
                ListenerRegistry.getInstance().getChain(25).dispatch(49, null);
            } else if (sourceId == 7 || sourceId == 26) {
                ListenerRegistry.getInstance().getChain(sourceId).dispatch(49, null);
            }
        }
    }

    /**
     * Passes the code through; with no callback set, the error is dropped.
     */
    @Override
    public void onError(int code) {
        if (callback != null) {
            callback.onError(code);
        }
    }

    /**
     * Forwards the loading state; a null callback makes this a no-op.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (callback != null) {
            callback.setLoading(isLoading);
        }
    }

    /**
     * Builds a client for default sign-in plus email access, bound to the application object, and
     * replaces any earlier client on each call.
     */
    public void createGoogleClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleClient = GoogleSignIn.getClient(IxtaniaPlayApplication.instance, gso);
    }


}
