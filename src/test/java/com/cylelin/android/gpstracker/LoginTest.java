/*
 * Robolectric tests of the login screen and the splash screen that follows it. A helper saves app
 * states marking the code as entered, launches the app and takes the login screen that comes next.
 * It then fills the user name and password fields and clicks the login button. The tests check
 * what the session store holds, how many requests the server has recorded, and which activity each
 * screen starts. loginScreen and loginAs are static so other test classes can use them to reach a
 * logged-in state.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, splash, clear vendor code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {

    /** The login screen as the launcher reaches it once a code was entered. */
    static LoginActivity loginScreen() throws Exception {
        // The states are saved before StartTest.launch runs, so the launched app sees the code as
        // already entered and is expected to lead on to LoginActivity rather than code entry.
        AppStates states = new AppStates();
        states.setCodeDisplayed(true);
        SessionStore.saveAppStates(states);
        return next(StartTest.launch(), LoginActivity.class);
    }

    /**
     * The view is cast without a check, so id must name an EditText on that screen; another widget
     * type throws ClassCastException, and a missing id fails on setText.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen; returns that screen. */
    static LoginActivity loginAs(String username, String password) throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.txtUserName, username);
        type(login, R.id.txtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        // awaitStart is given SplashActivity, the screen a successful login opens; a refused
        // login, as in wrongPasswordIsRefusedByServer, never starts it.
        awaitStart(login, SplashActivity.class);
        return login;
    }

    @Test
    public void loginPassesSplashToDashboard() throws Exception {
        LoginActivity login = loginAs("manager", "manager123");
        assertEquals("manager", SessionStore.getUser().getUsername());
        assertTrue(SessionStore.getAppStates().isLoginDisplayed());

        // Once splash starts its next screen, peekNextStartedActivity leaves the intent in place
        // so getNextStartedActivity can still read it; login is also expected to have stored
        // vendor code "12345".
        SplashActivity splash = next(login, SplashActivity.class);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("12345", SessionStore.getVendorDetails().getCode());
    }

    @Test
    public void wrongPasswordIsRefusedByServer() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.txtUserName, "manager");
        type(login, R.id.txtPassword, "wrong-password");
        login.findViewById(R.id.btnLogin).performClick();
        // The progress dialog closing marks the end of the refused request; the latest dialog must
        // be the alert, with no user saved and no screen started.
        await(() -> !login.progressDialog.isShowing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
        assertNull(SessionStore.getUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void formChecksRefuseBeforeAnyCall() throws Exception {
        LoginActivity login = loginScreen();
        // The request count taken here must be unchanged at the end, proving that all three
        // refusals happen on the form: an empty user name, the three-character password "abc"
        // while "manager123" passes, and a server URL of only two spaces.
        int before = server.store().requests().size();
        type(login, R.id.txtUserName, "");
        type(login, R.id.txtPassword, "manager123");
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.txtUserName)).getError());

        type(login, R.id.txtUserName, "manager");
        type(login, R.id.txtPassword, "abc");
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.txtPassword)).getError());

        type(login, R.id.txtPassword, "manager123");
        type(login, R.id.txtServerUrl, "  ");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please Enter valid server name!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().requests().size());
    }

    @Test
    public void splashWithoutSessionGoesToLogin() {
        AppStates states = new AppStates();
        states.setCodeDisplayed(true);
        SessionStore.saveAppStates(states);
        // Built directly with the code marked as displayed but no user logged in, splash is
        // expected to start LoginActivity.
        SplashActivity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearVendorCodeReturnsToCodeEntry() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.clearVendorCode).performClick();
        assertEquals(VendorCodeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Clearing the code both resets codeDisplayed and removes the saved vendor details,
        // besides returning to VendorCodeActivity.
        assertTrue(!SessionStore.getAppStates().isCodeDisplayed());
        assertNull(SessionStore.getVendorDetails());
    }
}
