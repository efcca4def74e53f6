/*
 * Routes clicks from the main screen: one listener class serves many views, and the action number
 * given to the constructor picks the branch in onClick. Most branches open another activity. The
 * rest use the shared SpeechManager for a sample or repeat announcement, or toggle between
 * stopping speech and starting an insights or summary coroutine in the activity's lifecycle scope.
 * The speech branches read the activity's binding and lastTransaction and the manager's tts field,
 * so they must run after the activity has assigned its binding.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.database.TransactionEntity;
import com.fennenia.paymentbox.ui.AssistantActivity;
import com.fennenia.paymentbox.ui.HistoryActivity;
import com.fennenia.paymentbox.ui.MainActivity;
import com.fennenia.paymentbox.ui.ProfileActivity;
import com.fennenia.paymentbox.ui.SettingsActivity;
import com.fennenia.paymentbox.ui.StandeeActivity;
import com.fennenia.paymentbox.ui.RentaNorActivity;

import app.ai.AiProvider;
import app.ai.AiServiceManager;
import com.fennenia.paymentbox.databinding.ActivityMainBinding;
import app.notifications.SpeechManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 12 each have a branch; any other value falls to the
     * default, which stops speech.
     */
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    // Opens the system notification-listener access screen by its action string.
                    // If startActivity throws, for example when no activity handles that action, a
                    // toast asks the user to enable access by hand instead of the app crashing.
                    try {
                        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    } catch (Exception e) {
                        Toast.makeText(activity, "Could not open settings. Please enable Notification Access manually.", Toast.LENGTH_LONG)
                                .show();
                    }
                    return;
                }
            case 1:
                {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // Speaks a fixed sample phrase through the shared manager so the user can hear
                    // an announcement without a real payment.
                    SpeechManager.Companion.getInstance(applicationContext).speak("\u20b9150 received on Google Pay");
                    Toast.makeText(activity, "Test announcement triggered", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                {
                    activity.startActivity(new Intent(activity, ProfileActivity.class));
                    return;
                }
            case 3:
                {
                    activity.startActivity(new Intent(activity, StandeeActivity.class));
                    return;
                }
            case 4:
                {
                    // MainUiCollector's mode 0 sets this to the first transaction in its list that
                    // is neither a debit nor fraud. When none exists the field is null and this
                    // tap does nothing.
                    TransactionEntity entity = activity.lastTransaction;
                    if (entity != null) {
                        Context applicationContext = activity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        SpeechManager.Companion.getInstance(applicationContext).announceCredit(entity.getAmount(), entity.getSender(), entity.getAppName());
                    }
                    return;
                }
            case 5:
                {
                    activity.startActivity(new Intent(activity, AssistantActivity.class));
                    return;
                }
            case 6:
                {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    SpeechManager speechManager = SpeechManager.Companion.getInstance(applicationContext);
                    // A null tts is treated as not speaking, so the branch goes on to start the
                    // insights work.
                    TextToSpeech textToSpeech = speechManager.tts;
                    // While speech is playing the button acts as a stop button
                    if (textToSpeech != null && textToSpeech.isSpeaking()) {
                        TextToSpeech currentSpeech = speechManager.tts;
                        if (currentSpeech != null) {
                            currentSpeech.stop();
                        }
                        speechManager.onSpeechStopped();
                    } else {
                        ActivityMainBinding binding = activity.binding;
                        // The binding is re-read before each use; if it was never assigned, the
                        // throw helper raises UninitializedPropertyAccessException.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The progress bar is shown and the button disabled before the launch, so
                        // further taps cannot start a second run. Nothing in this method
                        // re-enables the button.
                        binding.progressInsights.setVisibility(View.VISIBLE);
                        ActivityMainBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding1.btnGenerateInsights.setEnabled(false);
                        AiProvider provider = AiServiceManager.getProvider(activity);
                        ActivityMainBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The status text names the provider, for example "Analyzing transaction
                        // logs with X..." where X is its displayName.
                        binding2.tvAiInsights.setText("Analyzing transaction logs with " + provider.displayName + "...");
                        // Launched in the lifecycle scope, so the work is cancelled if the
                        // activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsightsCoroutine(activity, 0));
                    }
                    return;
                }
            // Same stop-or-start pattern as case 6, but it disables btnDailyAudioBriefing and launches
            // ShiftSummarySpeaker.
            case 7:
                {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    SpeechManager speechManager = SpeechManager.Companion.getInstance(applicationContext);
                    TextToSpeech textToSpeech = speechManager.tts;
                    // While speech is playing the button acts as a stop button
                    if (textToSpeech != null && textToSpeech.isSpeaking()) {
                        TextToSpeech currentSpeech = speechManager.tts;
                        if (currentSpeech != null) {
                            currentSpeech.stop();
                        }
                        speechManager.onSpeechStopped();
                    } else {
                        ActivityMainBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.progressInsights.setVisibility(View.VISIBLE);
                        ActivityMainBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Only btnDailyAudioBriefing is disabled here, although the shared
                        // progressInsights bar is shown just as in case 6.
                        binding1.btnDailyAudioBriefing.setEnabled(false);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShiftSummarySpeaker(activity));
                    }
                    return;
                }
            case 8:
                {
                    activity.startActivity(new Intent(activity, StandeeActivity.class));
                    return;
                }
            case 9:
                {
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                    return;
                }
            case 10:
                {
                    activity.startActivity(new Intent(activity, RentaNorActivity.class));
                    return;
                }
            case 11:
                {
                    activity.startActivity(new Intent(activity, HistoryActivity.class));
                    return;
                }
            case 12:
                {
                    activity.startActivity(new Intent(activity, HistoryActivity.class));
                    return;
                }
            default:
                {
                    // Any action outside 0 to 12 stops speech without checking whether it is
                    // playing. stop() is called only when tts exists, but the manager is always
                    // notified through onSpeechStopped.
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    SpeechManager speechManager = SpeechManager.Companion.getInstance(applicationContext);
                    TextToSpeech textToSpeech = speechManager.tts;
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                    }
                    speechManager.onSpeechStopped();
                    return;
                }
        }
    }
}
