/*
 * Base activity that adds or replaces fragments in a container with custom animations, requests
 * runtime permissions, and returns the user to the profile screen after clearing account screens.
 * Permission requests store a PlaybackListener, which later receives the outcome either at once or
 * from onRequestPermissionsResult. The started flag is true between onStart and onStop.
 * returnToLogin runs its fragment work only while started and leaves loginPending set otherwise,
 * so onStart can replay it. Account fragments are grouped under the back stack name "login" so
 * that returnToLogin can pop them by that single name.
 */
package app.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.LoginFragment;
import account.MobileLoginFragment;
import account.OtpFragment;
import account.ProfileFragment;
import account.RegisterFragment;
import account.SignInFragment;
import app.settings2.ManageDevicesFragment;
import app.player.listener.PlaybackListener;

import com.ixtania.movies.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements ActivityContract {
    public static final String TAG = "a";

    /**
     * Overwritten by each requestPermissions call, so only the most recent caller receives
     * results.
     */
    public PlaybackListener permissionCallback;

    /**
     * loginPending stays true from a returnToLogin call until its fragment transaction has run
     * without error.
     */
    public boolean started, loginPending;

    public BaseActivity() {
        started = false;
        loginPending = false;
    }

    /**
     * Example: an OtpFragment is tagged "login", while a ProfileFragment is tagged
     * "ProfileFragment". The tag is then used both as the fragment tag and as the back stack name.
     */
    public void addContentFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int contentId, @AnimRes int enterAnimId, @AnimRes int exitAnimId, @AnimRes int returnEnterAnimId, @AnimRes int returnExitAnimId) {
        // Account screens share the "login" back stack tag so they can be popped together
        String tag = (fragment instanceof SignInFragment)
                || (fragment instanceof LoginFragment)
                ||(fragment instanceof OtpFragment)
                || (fragment instanceof RegisterFragment)
                || (fragment instanceof MobileLoginFragment)
                || (fragment instanceof ManageDevicesFragment)
                ?
                "login" : fragment.getClass().getSimpleName();
        addContentFragmentTagged(fragmentManager, fragment, contentId, enterAnimId, exitAnimId, returnEnterAnimId, returnExitAnimId, tag);
    }

    public void addContentFragmentTagged(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int contentId, @AnimRes int enterAnimId, @AnimRes int exitAnimId, @AnimRes int returnEnterAnimId, @AnimRes int returnExitAnimId, @NonNull String tag) {
        if (fragment == null) throw new IllegalArgumentException("Null fragment passed in " + TAG + "#addContentFragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnimId, exitAnimId, returnEnterAnimId, returnExitAnimId);
        transaction.add(contentId, fragment, tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * replace removes the fragments currently in the container, and no back stack entry is
     * recorded, so Back will not bring them back.
     */
    public void replaceContentFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @IdRes int contentId, @AnimRes int enterAnimId, @AnimRes int exitAnimId, @AnimRes int returnEnterAnimId, @AnimRes int returnExitAnimId) {
        if (fragment == null) throw new IllegalArgumentException("Null fragment passed in " + TAG + "#replaceContentFragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnimId, exitAnimId, returnEnterAnimId, returnExitAnimId);
        transaction.replace(contentId, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commitAllowingStateLoss();
    }

    public void requestPermissions(String[] permissions, int requestCode, PlaybackListener callback) {
        permissionCallback=callback;
        // Copied into a LinkedList because the fixed-size list from Arrays.asList cannot remove
        // elements through its iterator.
        List<String> permissionsList = new LinkedList<>(Arrays.asList(permissions));
        for (Iterator<String> iter = permissionsList.iterator(); iter.hasNext();) {
            String permission = iter.next();
            if (ContextCompat.checkSelfPermission(this, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                iter.remove();
            }
        }
        // Only permissions that are not yet granted are requested. Example: with CAMERA and
        // RECORD_AUDIO passed and CAMERA already granted, only RECORD_AUDIO is requested. If
        // nothing is left, including an empty input array, the callback is told (true,
        // requestCode, false) at once, with no system dialog.
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), requestCode);
        } else {
            permissionCallback.onPermissionResult(true, requestCode, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array is ignored, and so is any request code other than 1001 or
        // 1002. Only the first grant result decides the outcome.
        if (permissions.length > 0) {
            if (requestCode == 1001 || requestCode == 1002) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null){
                        permissionCallback.onPermissionResult(true, requestCode,false);
                    }
                } else {
                    // On denial, the third argument is true when the system no longer suggests
                    // showing a rationale for the first permission, and false when it does.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        if (permissionCallback != null) {
                            permissionCallback.onPermissionResult(false, requestCode, true);
                        }
                    } else {
                        if (permissionCallback != null) {
                            permissionCallback.onPermissionResult(false, requestCode, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A returnToLogin that could not run while the activity was stopped is replayed here.
        started = true;
        if (loginPending) {
            returnToLogin();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    // Deferred until the activity is started; retried from onStart if it could not run
    public void returnToLogin() {
        // The flag is set before the started check, so a call made while stopped is remembered for
        // onStart.
        loginPending = true;
        if (started) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Pops the "login" entry together with everything above it, then shows
                // ProfileFragment with no animations. ProfileFragment is tagged by its class name,
                // so it is not part of the "login" group.
                fragmentManager.popBackStack("login", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                addContentFragment(fragmentManager, new ProfileFragment(), R.id.mainContainer, 0, 0, 0, 0);
                loginPending = false;
            } catch (IllegalStateException e) {
                // The transaction could not run now. The flag stays set, so the next onStart tries
                // again.
                loginPending = true;
            }
        }
    }
}
