/*
 * Checks login. SMS login rejects a wrong code, then accepts the code the server recorded for the
 * number; the send button stays disabled until 60 seconds of simulated time pass. The tvWx button
 * logs in as a user whose isWxLogin is true. A login survives a session reset until settings logs
 * out.
 */
package com.drabevo.tourism.ui.user;

import android.os.Bundle;
import android.os.Looper;

import com.drabevo.tourism.R;
import com.drabevo.tourism.api.UserManager;
import com.drabevo.tourism.ui.my.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends UserTestBase {

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsIn() throws Exception {
        LoginActivity screen = open(LoginActivity.class, new Bundle());
        type(screen, R.id.edtPhone, "13900000501");
        click(screen, R.id.btnSendCode);
        // The code is read from the server's record of sent codes, so the test does not need to
        // know it in advance.
        String code = server().lastSmsCode("13900000501");
        later();
        assertFalse(screen.findViewById(R.id.btnSendCode).isEnabled());

        // Any six digits other than the real code will do: 111111 when the real code is 000000,
        // and 000000 otherwise.
        type(screen, R.id.edtCode, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.btnLogin);
        // A wrong code keeps the user logged out and the screen open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());

        type(screen, R.id.edtCode, code);
        click(screen, R.id.btnLogin);
        assertEquals("13900000501", UserManager.getInstance().getUser().mobile);
        assertTrue(screen.isFinishing());

        // Advancing the clock 60 seconds and idling the main looper lets the countdown finish and
        // re-enable the send button.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.btnSendCode).isEnabled());
    }

    @Test
    public void thirdPartyLoginGoesThroughTheShareSdk() throws Exception {
        LoginActivity screen = open(LoginActivity.class, new Bundle());
        click(screen, R.id.tvWx);
        assertTrue(UserManager.getInstance().getUser().isWxLogin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLoginIsKeptUntilLogout() throws Exception {
        int id = login("13900000502").id;
        // The user id is still there after a session reset, so the login outlives the in-memory
        // session.
        UserManager.getInstance().resetSession();
        assertEquals(id, UserManager.getInstance().getUserId());

        click(open(SettingsActivity.class, new Bundle()), R.id.btnLogout);
        // After logout the same reset leaves no user, so logout also clears the kept login.
        UserManager.getInstance().resetSession();
        assertNull(UserManager.getInstance().getUser());
    }
}
