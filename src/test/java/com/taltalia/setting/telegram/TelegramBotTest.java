/*
 * Signs in fresh, then builds the bot screen through an ActivityController kept for a later pause
 * and resume, and adds a chat through AddTelegramAccountActivity. It submits three times. An empty
 * code gives the empty-code toast at once. "000000" brings the incorrect-code toast and leaves the
 * screen open. The code the server issues for chat 7001 named Ann binds the chat and finishes the
 * screen. Back on the bot screen, after a pause and resume, one chat is listed and the header
 * changes from the add prompt to the associated-account label.
 */
package com.taltalia.setting.telegram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.setting.SignedIn;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.telegram.addTelegramAccount.AddTelegramAccountActivity;
import com.taltalia.eye.setting.ui.telegram.telegramBot.DeviceTelegramBotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Telegram bot screens as the settings page opens them: the bot page lists the chats bound to
 * the account; adding one refuses an empty or wrong code and binds the chat with the code the bot
 * gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class TelegramBotTest {

    @Test
    public void bindsAChatWithTheBotsCodeAndListsIt() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "telegram.user@example.com");

        // The controller is kept, unlike with AppRun.open, so the screen can be paused and resumed
        // after the add screen finishes.
        ActivityController<DeviceTelegramBotActivity> shown = Robolectric.buildActivity(DeviceTelegramBotActivity.class,
                new Intent(run.app, DeviceTelegramBotActivity.class).putExtra("intent_jumponprestart_type", true)).setup();
        DeviceTelegramBotActivity bot = shown.get();
        TextView title = bot.findViewById(R.id.add_telegram);
        // With no chat bound yet, the header is expected to settle on the add-account text.
        AppRun.waitFor(() -> bot.getString(R.string.K8739_AddTelegramAccount).contentEquals(title.getText()), 10_000);
        assertEquals(bot.getString(R.string.K8739_AddTelegramAccount), title.getText().toString());

        bot.findViewById(R.id.add_user).performClick();
        Intent addIntent = AppRun.nextStarted(bot, AddTelegramAccountActivity.class, 2_000);
        assertNotNull(addIntent);
        AddTelegramAccountActivity add = AppRun.open(addIntent);
        add.findViewById(R.id.bt_ok).performClick();
        // The empty-code check is read straight after the click, with no wait.
        assertEquals(add.getString(R.string.taltalia_key_verify_code_empty), ShadowToast.getTextOfLatestToast());

        EditText code = add.findViewById(R.id.et_verification);
        code.setText("000000");
        add.findViewById(R.id.bt_ok).performClick();
        // A code the server does not know brings the incorrect-verification toast, and the add
        // screen stays open.
        AppRun.waitFor(() -> add.getString(R.string.K8733_VerificationIncorrect).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(add.isFinishing());

        // Asks the server for the binding code of chat 7001 named Ann; submitting that code is the
        // successful case.
        code.setText(run.server.telegramBindingCode("7001", "Ann"));
        add.findViewById(R.id.bt_ok).performClick();
        AppRun.waitFor(add::isFinishing, 10_000);
        assertTrue("bind: " + ShadowToast.getTextOfLatestToast(), add.isFinishing());

        // Back on the bot page, the chat is listed.
        RecyclerView list = bot.findViewById(R.id.rv_view);
        // Pausing and resuming the bot screen, as on return from the add screen, comes before its
        // list is expected to show the new chat.
        shown.pause().resume();
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Once a chat is bound, the header shows the associated-account label instead of the add
        // prompt.
        assertEquals(bot.getString(R.string.K8731_AssociatedTelegramAccount), title.getText().toString());
    }
}
