/*
 * Drives the login and sign-up screens through their views and checks each outcome: field errors
 * for bad input, toasts for results, the profile written under users/<uid>, and which activity
 * starts next. Helpers type text, read a field's error and submit a full sign-up form, and each
 * test starts signed out on an empty database through AppTestBase.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AccountTest extends AppTestBase {

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field shows no error, which is what the assertNotNull and assertNull
     * checks rely on.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /**
     * Always fills the same name, mobile and password, so only the email and the repeated password
     * vary between calls; then it submits.
     */
    private static void fillSignUp(signUp page, String email, String rePassword) {
        type(page, R.id.textViewName, "Asha Patil");
        type(page, R.id.textViewEmail, email);
        type(page, R.id.textViewMobile, "9876543210");
        type(page, R.id.textViewPassword, "secret1");
        type(page, R.id.textViewRePassword, rePassword);
        click(page, R.id.buttonSignUp);
    }

    @Test
    public void signUpMakesTheAccountAndReturnsToLogin() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(login, R.id.textViewSignUp);
        signUp page = next(login, signUp.class);

        fillSignUp(page, "asha@example.com", "secret2");
        // "secret2" differs from "secret1", so the form stops at the re-password check and no
        // account is made.
        assertEquals("Passwords dont match", error(page, R.id.textViewRePassword));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        fillSignUp(page, "asha@example.com", "secret1");
        assertEquals("Account Created Login Now", ShadowToast.getTextOfLatestToast());
        // Sign-up leaves the new account signed in, so its uid locates the stored profile.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> profile = (Map<?, ?>) read("users/" + uid);
        assertEquals("Asha Patil", profile.get("name"));
        assertEquals("asha@example.com", profile.get("email"));
        assertEquals("9876543210", profile.get("mobile"));
        // Checks that sign-up went on to the login screen.
        next(page, MainActivity.class);

        signUp again = Robolectric.buildActivity(signUp.class).setup().get();
        // A second sign-up with the same email, from a fresh screen, is refused by the account
        // service and reported by a toast.
        fillSignUp(again, "asha@example.com", "secret1");
        assertEquals("User already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpRefusesEachBadField() {
        signUp page = Robolectric.buildActivity(signUp.class).setup().get();
        // On an empty form, all five fields are expected to carry an error at once.
        click(page, R.id.buttonSignUp);
        for (int field : new int[]{R.id.textViewName, R.id.textViewEmail, R.id.textViewMobile, R.id.textViewPassword, R.id.textViewRePassword}) {
            assertNotNull(error(page, field));
        }
        fillSignUp(page, "asha.example.com", "secret1");
        assertEquals("Enter a valid Email Address", error(page, R.id.textViewEmail));
        // " abc12 " is seven characters with its spaces but five without them, and the test
        // expects the length error, so the spaces don't count toward the minimum of six.
        type(page, R.id.textViewPassword, " abc12 ");
        type(page, R.id.textViewEmail, "asha@example.com");
        click(page, R.id.buttonSignUp);
        assertEquals("Password must be atleast of length 6", error(page, R.id.textViewPassword));
        type(page, R.id.textViewPassword, "secret1");
        // Five digits where ten are wanted.
        type(page, R.id.textViewMobile, "98765");
        click(page, R.id.buttonSignUp);
        assertEquals("Enter a 10 digit number", error(page, R.id.textViewMobile));
        // None of the failed attempts created or signed in an account.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void loginRefusesABadEmailOrShortPassword() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.textViewEmail, "ravi@");
        click(login, R.id.buttonLogin);
        assertEquals("Enter a valid Email Address", error(login, R.id.textViewEmail));
        type(login, R.id.textViewEmail, "ravi@example.com");
        click(login, R.id.buttonLogin);
        assertEquals("You should provide a password", error(login, R.id.textviewPassword));
        type(login, R.id.textviewPassword, "abc12");
        click(login, R.id.buttonLogin);
        assertEquals("Password should be atleast of length 6", error(login, R.id.textviewPassword));
        // The absence of any toast shows the screen never got as far as trying to sign in.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredUserLogsInWithRightDetailsOnly() throws Exception {
        register(new userInfo("Ravi Kumar", "ravi@example.com", "9123456780"), "secret1");
        // Signs out but keeps the account, so the login form has to be used.
        newPhone();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(login, R.id.buttonLogin);
        assertEquals("You should provide an Email", error(login, R.id.textViewEmail));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(login, R.id.textViewEmail, "ravi@example.com");
        type(login, R.id.textviewPassword, "wrong12");
        click(login, R.id.buttonLogin);
        assertEquals("Details Incorrect", ShadowToast.getTextOfLatestToast());
        // A wrong password shows a toast and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.textviewPassword, "secret1");
        click(login, R.id.buttonLogin);
        assertEquals("Welcome Ravi Kumar", ShadowToast.getTextOfLatestToast());
        // The started controlPage receives the user's stored profile, including the email.
        controlPage control = next(login, controlPage.class);
        assertEquals("ravi@example.com", control.getUserInfo().getEmail());
    }

    @Test
    public void signedInUserSkipsTheLoginForm() {
        register(new userInfo("Meera", "meera@example.com", "9000000001"), "secret1");
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the main looper lets the stored profile load, after which the screen forwards to
        // controlPage without any form being submitted.
        idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(controlPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Meera", ((userInfo) intent.getSerializableExtra("Users")).getName());
    }

    @Test
    public void accountWithoutAProfileIsToldSoOnBothWaysIn() throws Exception {
        // Makes an account but writes no profile under users/<uid>.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kiran@example.com", "secret1");
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("User Details Not Found", ShadowToast.getTextOfLatestToast());
        // The progress dialog is expected to be dismissed even though no profile was found.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());

        newPhone();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.textViewEmail, "kiran@example.com");
        type(login, R.id.textviewPassword, "secret1");
        // Clears the earlier toast so the next assertion can pass only on a toast from this login.
        ShadowToast.reset();
        click(login, R.id.buttonLogin);
        assertEquals("User Details Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
