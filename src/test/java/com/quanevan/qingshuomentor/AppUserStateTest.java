package com.quanevan.qingshuomentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.bean.UserAccount;
import app.database.DaoManager;

/**
 * The user-state and token rules of App at start: a stored user comes back logged in with a token
 * of this device's id and the user's login key; a stored user without a login key is dropped;
 * logging out clears the user and leaves the device's token.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUserStateTest {

    @Test
    public void storedUserComesBackWithTheDeviceTokenAndLogoutClearsIt() {
        String deviceId = App.deviceId;
        store(7, "key7");

        restart();

        assertTrue(App.isLoggedIn());
        assertEquals(7, App.currentUser.getUserId());
        assertEquals(deviceId, App.deviceId);
        JsonObject token = token();
        assertEquals(deviceId, token.get("deviceId").getAsString());
        assertEquals("key7", token.get("key").getAsString());

        // the token is the device's: after log-out it holds the device id alone
        App.clearUserSession();
        assertFalse(App.isLoggedIn());
        assertEquals(deviceId, token().get("deviceId").getAsString());
        assertFalse(token().has("key"));
        assertEquals(0, DaoManager.getInstance().getUserDao().count());
    }

    @Test
    public void storedUserWithoutLoginKeyIsDropped() {
        store(8, null);

        restart();

        assertFalse(App.isLoggedIn());
        assertNull(App.currentUser);
        assertEquals(0, DaoManager.getInstance().getUserDao().count());
    }

    private static JsonObject token() {
        return JsonParser.parseString(new String(Base64.decode(App.deviceTokenJson, Base64.DEFAULT))).getAsJsonObject();
    }

    private static void store(long userId, String key) {
        UserAccount user = new UserAccount();
        user.setUserId(userId);
        user.setName(key);
        user.setImAccount("im" + userId);
        DaoManager.getInstance().getUserDao().insertOrReplace(user);
    }

    /** The process ends and the app is opened again. */
    private static void restart() {
        App.currentUser = null;
        App.deviceTokenJson = null;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
    }
}
