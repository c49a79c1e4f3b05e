/*
 * Tests the account screens against the AuthServer: login, sign-up with a code, resending the
 * code, forgotten-password reset, and the error toasts of each. StandIns(null) is used throughout.
 * The top-level helpers are shared with ProfileTest: next follows the intent an activity started
 * last, openLogin goes from the launcher through the Profile tab, and submit and logIn fill in and
 * tap the login form. Each form check first resets ShadowToast, then waits for a toast or for the
 * activity to finish, so a toast left from an earlier step cannot answer for the new one. Codes
 * come from AuthServer.lastCode for the given user name.
 */
package com.mg.dashcam.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.dashcam.R
import com.mg.dashcam.StandIns
import com.mg.dashcam.StartTest
import com.mg.dashcam.activity.CreateAccountActivity
import com.mg.dashcam.activity.ForgetPasswordActivity
import com.mg.dashcam.activity.LoginActivity
import com.mg.dashcam.activity.MainActivity
import com.mg.dashcam.activity.OtpActivity
import com.mg.dashcam.activity.ResetPasswordActivity
import com.mg.dashcam.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AuthServer
import java.time.Duration

/** Starts the activity that [from] started last, as Android would. */
internal fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    // nextStartedActivity takes the intent off Robolectric's queue, so each started activity can
    // be followed only once. If nothing was started, the intent is null and the class-name assert
    // fails.
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent?.component?.className)
    // setup takes the activity through create, start and resume and makes it visible, so the
    // returned activity is ready for taps.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

internal fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
/**
 * performClick returns false when the view has no click listener, so tapping a button with no
 * handler fails at once.
 */
internal fun Activity.tap(id: Int) = assertTrue(findViewById<View>(id).performClick())
/**
 * Mode 0 is MODE_PRIVATE. The name must match the store the app writes, or reads here see an empty
 * store.
 */
internal fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("MG_DASHCAM", 0)
internal fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** Shows the Profile tab of [main]. */
internal fun profileOf(main: MainActivity): MainActivity {
    main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.profile
    // Running the looper lets the tab's navigation happen before the caller looks for the Profile
    // views.
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** From the launcher to the Profile tab, then its Login button. */
internal fun openLogin(): LoginActivity {
    // The cast holds because startFromLauncher has already asserted that the splash hands over to
    // MainActivity.
    val main = profileOf(StartTest.startFromLauncher() as MainActivity)
    main.tap(R.id.x_login)
    return next(main, LoginActivity::class.java)
}

/** Types [user] and [password] on [login] and taps Log in; returns the toast, or null once MainActivity opens. */
internal fun submit(login: LoginActivity, user: String, password: String): String? {
    // Clearing old toasts makes toast() report only what this tap caused.
    ShadowToast.reset()
    login.type(R.id.x_email, user)
    login.type(R.id.x_password, password)
    login.tap(R.id.x_login)
    // Success shows as the activity finishing with no toast; a refusal leaves it open with a
    // toast. The wait ends on whichever comes first, or fails after waitUntil's default 30
    // seconds.
    waitUntil { login.isFinishing || toast() != null }
    return toast()
}

internal fun logIn(user: String, password: String): MainActivity {
    val login = openLogin()
    // A null result means no toast came, which is the success path, so the login must have started
    // MainActivity.
    assertEquals(null, submit(login, user, password))
    return next(login, MainActivity::class.java)
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Goes from login to the create-account form to the code screen, with password1 in both
     * password fields. The form finishes only on success, and it must then have started
     * OtpActivity.
     */
    private fun signUp(user: String): OtpActivity {
        val login = openLogin()
        login.tap(R.id.x_create_account)
        val create = next(login, CreateAccountActivity::class.java)
        create.type(R.id.x_email, user)
        create.type(R.id.x_password, "password1")
        create.type(R.id.x_confirm_password, "password1")
        create.tap(R.id.x_create_account)
        waitUntil { create.isFinishing }
        return next(create, OtpActivity::class.java)
    }

    private fun OtpActivity.enter(code: String): String? {
        ShadowToast.reset()
        // Missing digits become empty fields: enter("123") leaves the fourth box blank, and
        // enter("") leaves all four blank.
        listOf(R.id.x_otp_digit_1, R.id.x_otp_digit_2, R.id.x_otp_digit_3, R.id.x_otp_digit_4)
            .forEachIndexed { i, id -> type(id, code.getOrNull(i)?.toString() ?: "") }
        tap(R.id.x_verify)
        // Unlike submit, this waits only for a toast, because success is also reported by a toast
        // ("Account created").
        waitUntil { toast() != null }
        return toast()
    }

    @Test
    fun logInOpensTheMainScreenAndProfileShowsTheName() = StandIns(null).use {
        // addUser returns the id the server assigned. The app has to store it as a string under
        // user_id.
        val id = it.auth.addUser("9876543210", "secret123", "Asha")
        val main = profileOf(logIn("9876543210", "secret123"))
        assertEquals("Asha", main.findViewById<TextView>(R.id.x_name).text.toString())
        assertEquals(id.toString(), prefs().getString("user_id", null))
        assertTrue(prefs().getBoolean("isloggedIn", false))
    }

    @Test
    fun loginNeedsBothFieldsAndTheRightPassword() = StandIns(null).use {
        it.auth.addUser("9876543211", "secret123", "Asha")
        val login = openLogin()
        // The empty name is refused before the password is looked at, so the password message
        // appears only once a name is typed.
        assertEquals("please enter email", submit(login, "", ""))
        assertEquals("Please enter password", submit(login, "9876543211", ""))
        // The refusal text joins the server's status line and its message with a hyphen.
        assertEquals("401 Unauthorized-Invalid password", submit(login, "9876543211", "wrong"))
        assertEquals("404 Not Found-User not found", submit(login, "9000000000", "secret123"))
        // With the account server stopped, the next request cannot connect, and the app reports it
        // with the message checked below while the login stays open.
        it.auth.stop()
        assertEquals("Device not responding, Please try to reconnect wifi camera.", submit(login, "9876543211", "secret123"))
        assertFalse(login.isFinishing)
    }

    @Test
    fun signUpSendsACodeThatCreatesTheAccount() = StandIns(null).use {
        val otp = signUp("9000000001")
        assertEquals("Account created", otp.enter(AuthServer.lastCode("9000000001")))
        assertTrue(otp.isFinishing)
        val login = next(otp, LoginActivity::class.java)
        // The new account's password is the one signUp typed, password1.
        assertEquals(null, submit(login, "9000000001", "password1"))
    }

    @Test
    fun signUpFormRefusesWrongInputAndATakenName() = StandIns(null).use {
        // Registering this name first makes the last try below pass the local checks and reach the
        // server's conflict reply.
        it.auth.addUser("9000000002", "password1", "")
        val create = openLogin().also { l -> l.tap(R.id.x_create_account) }
            .let { l -> next(l, CreateAccountActivity::class.java) }
        fun tryWith(user: String, password: String, confirm: String): String? {
            ShadowToast.reset()
            create.type(R.id.x_email, user)
            create.type(R.id.x_password, password)
            create.type(R.id.x_confirm_password, confirm)
            create.tap(R.id.x_create_account)
            waitUntil { toast() != null || create.isFinishing }
            return toast()
        }
        // 900000000 has nine digits, one fewer than the ten the form requires.
        assertEquals("Username should contain minimum 10 numbers", tryWith("900000000", "password1", "password1"))
        // "pass" has four characters, short of eight.
        assertEquals("Password should contain minimum eight characters", tryWith("9000000003", "pass", "pass"))
        assertEquals("passwords do not matched", tryWith("9000000003", "password1", "password2"))
        assertEquals("409 Conflict-User already exists", tryWith("9000000002", "password1", "password1"))
        assertFalse(create.isFinishing)
    }

    @Test
    fun codeScreenRefusesABadCodeAndSendsANewOneAfterTheWait() = StandIns(null).use {
        val otp = signUp("9000000004")
        val sent = AuthServer.lastCode("9000000004")
        assertEquals("Please enter otp", otp.enter(""))
        assertEquals("Otp must be 4 digits", otp.enter("123"))
        // Chooses a code that differs from the one sent: 0000, or 1111 if 0000 was the code sent.
        assertEquals("400 Bad Request-Invalid OTP", otp.enter(if (sent == "0000") "1111" else "0000"))
        val resend = otp.findViewById<TextView>(R.id.x_resent)
        // Right after the first code is sent, resending is not allowed.
        assertFalse(resend.isEnabled)
        // idleFor moves the looper's clock forward 31 seconds without real waiting, so the
        // countdown ends and the link shows its resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("Didn't Receive? Send again", resend.text.toString())
        ShadowToast.reset()
        otp.tap(R.id.x_resent)
        waitUntil { toast() != null }
        assertEquals("Resent", toast())
        // After the resend, lastCode returns the new code, and that code creates the account.
        assertEquals("Account created", otp.enter(AuthServer.lastCode("9000000004")))
    }

    @Test
    fun forgottenPasswordIsResetWithTheCodeAfterTheTaskEnds() = StandIns(null).use {
        it.auth.addUser("9123456780", "oldpass12", "Ravi")
        val login = openLogin()
        login.tap(R.id.x_forget)
        val forget = next(login, ForgetPasswordActivity::class.java)
        forget.type(R.id.x_email, "9123456780")
        forget.tap(R.id.x_confrim)
        // peekNextStartedActivity looks at the queue without taking from it, so next below still
        // finds the ResetPasswordActivity intent.
        waitUntil { shadowOf(forget).peekNextStartedActivity() != null }
        val reset = next(forget, ResetPasswordActivity::class.java)
        reset.type(R.id.x_password, "newpass12")
        reset.type(R.id.x_confirm_password, "newpass12")
        reset.type(R.id.x_otp, AuthServer.lastCode("9123456780"))
        reset.tap(R.id.x_set_new_pass)
        // Finishing is the success signal here; the toast is read only afterwards.
        waitUntil { reset.isFinishing }
        assertEquals("Password reset successfully", toast())
        val again = next(reset, LoginActivity::class.java)
        // The old password must now be refused, and the new one accepted.
        assertEquals("401 Unauthorized-Invalid password", submit(again, "9123456780", "oldpass12"))
        assertEquals(null, submit(again, "9123456780", "newpass12"))
    }

    @Test
    fun resetRefusesWrongInputAnUnknownNameAndABadCode() = StandIns(null).use {
        it.auth.addUser("9123456781", "oldpass12", "Ravi")
        val forget = openLogin().also { l -> l.tap(R.id.x_forget) }.let { l -> next(l, ForgetPasswordActivity::class.java) }
        fun ask(user: String): String? {
            ShadowToast.reset()
            forget.type(R.id.x_email, user)
            forget.tap(R.id.x_confrim)
            // A valid name starts ResetPasswordActivity without a toast, so ask returns null for
            // it.
            waitUntil { toast() != null || shadowOf(forget).peekNextStartedActivity() != null }
            return toast()
        }
        // "91234" fails the local length check.
        assertEquals("Please enter valid username", ask("91234"))
        assertEquals("404 Not Found-User not found", ask("9999999999"))
        assertEquals(null, ask("9123456781"))
        val reset = next(forget, ResetPasswordActivity::class.java)
        fun set(password: String, confirm: String, code: String): String? {
            ShadowToast.reset()
            reset.type(R.id.x_password, password)
            reset.type(R.id.x_confirm_password, confirm)
            reset.type(R.id.x_otp, code)
            reset.tap(R.id.x_set_new_pass)
            waitUntil { toast() != null }
            return toast()
        }
        // The sent code is read once. Each set call below is expected to be refused, so the code
        // stays the same between calls.
        val sent = AuthServer.lastCode("9123456781")
        assertEquals("Password should contain minimum eight characters", set("short", "short", sent))
        assertEquals("passwords do not matched", set("newpass12", "newpass13", sent))
        // "12" has two digits, too few to pass.
        assertEquals("Please enter valid otp", set("newpass12", "newpass12", "12"))
        assertEquals("400 Bad Request-Invalid OTP", set("newpass12", "newpass12", if (sent == "0000") "1111" else "0000"))
        // After every refusal the reset screen stays open.
        assertFalse(reset.isFinishing)
    }
}
