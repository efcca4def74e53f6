/*
 * Drives SpeechManager through Robolectric's TextToSpeech shadow. setUp reports a successful
 * engine init by hand, after which spoken text can be read back from the shadow. Each test writes
 * settings to app_settings before calling the manager. The tests cover announcement templates, the
 * on/off switch, text held before init, and the media volume boost being restored after speech.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechManagerTest {
    private Context context;
    private SharedPreferences prefs;
    private SpeechManager speech;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        speech = new SpeechManager(context);
        // Until this init report, the engine counts as not ready and text is held back, as
        // textBeforeInitIsSpokenOnInit shows.
        shadowOf(speech.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private String spoken() {
        return shadowOf(speech.tts).getLastSpokenText();
    }

    @Test
    public void savedTemplateNeedsAmountAndAppElseDefault() {
        // This template has both {amount} and {app}, so it is used. A missing sender reads
        // "unknown sender", and 12.5 is shown with two decimals.
        prefs.edit().putString("pref_announcement_template", "{app}: {amount} from {sender}").commit();
        speech.announceCredit(12.5, null, "PhonePe");
        assertEquals("PhonePe: 12.50 from unknown sender", spoken());

        // This template lacks {app}, so it is ignored and the default credit wording is used.
        // 500.0 is shown with no decimals.
        prefs.edit().putString("pref_announcement_template", "Got {amount}").commit();
        speech.announceCredit(500.0, "Ravi", "PhonePe");
        assertEquals("₹500 received on PhonePe", spoken());

        // The debit template follows the same rule: without {amount} it falls back to the default
        // wording.
        prefs.edit().putString("pref_debit_announcement_template", "{app} paid").commit();
        speech.announceDebit(200.0, null, "GPay");
        assertEquals("₹200 debited on GPay", spoken());
    }

    @Test
    public void switchOffSilencesAnnouncementsButNotWarnings() {
        prefs.edit().putBoolean("pref_announcement_enabled", false).commit();
        speech.announceCredit(500.0, null, "PhonePe");
        speech.announceDebit(500.0, null, "PhonePe");
        assertNull(spoken());
        speech.warnFakePayment(500.0, "PhonePe");
        // The warning ignores the switch and says the amount as a raw double, 500.0.
        assertEquals("Warning. Potential fake payment detected for rupees 500.0 on PhonePe", spoken());
    }

    @Test
    public void textBeforeInitIsSpokenOnInit() {
        // A second manager whose engine has not reported init, so speak has to hold its text.
        SpeechManager fresh = new SpeechManager(context);
        TextToSpeech first = fresh.tts;
        fresh.speak("hello");
        fresh.speak("again");
        // The replaced engine is released, and its late report does not replay through the new one.
        assertTrue(shadowOf(first).isShutdown());
        shadowOf(first).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(shadowOf(fresh.tts).getLastSpokenText());
        shadowOf(fresh.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Arrays.asList("hello", "again"), shadowOf(fresh.tts).getSpokenTextList());
        // The held texts are queued with QUEUE_ADD, so the second does not cut off the first.
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(fresh.tts).getQueueMode());
    }

    @Test
    public void boostedVolumeIsPutBackWhenDoneOrStopped() {
        AudioManager audio = context.getSystemService(AudioManager.class);
        // Starting at 3 makes both the boost to the maximum and the return to 3 visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        speech.speak("one");
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Running the pending main-looper work ends the utterance, after which the volume is back
        // at 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        speech.speak("two");
        speech.tts.stop();
        // Stopping is reported by calling onSpeechStopped by hand, which also puts the volume
        // back.
        speech.onSpeechStopped();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
