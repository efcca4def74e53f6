/*
 * Routes clicks on the assistant screen to one of several actions, chosen by the integer code
 * given at construction. One listener class therefore serves back navigation, typed queries, voice
 * input, preset prompts and a speech reset. Every branch works through the held AssistantActivity,
 * either reading its view binding or calling its sendQuery. The default branch instead reaches the
 * shared SpeechManager through the application context.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fennenia.paymentbox.ui.AssistantActivity;
import com.fennenia.paymentbox.databinding.ActivityAssistantBinding;

import java.util.Locale;

import app.notifications.SpeechManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AssistantClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 goes back, 1 sends the typed text, 2 starts voice input, 3
     * to 6 send preset queries, and any other value resets speech output.
     */
    public final int action;
    public final AssistantActivity activity;

    public AssistantClickListener(AssistantActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Delegates to the dispatcher, so any enabled back callbacks run before the
                // default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                AssistantActivity assistantActivity = activity;
                ActivityAssistantBinding binding = assistantActivity.binding;
                // A null binding throws UninitializedPropertyAccessException through Intrinsics,
                // and the throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText etQuery = binding.etQuery;

                Editable editable = etQuery.getText();
                String str = editable != null ? editable.toString() : null;
                // A missing text object counts as empty, and trimming turns input made only of
                // spaces into nothing, so no query is sent.
                String queryStr = str != null ? StringsKt.trim((CharSequence) str).toString() : "";

                if (queryStr.length() > 0) {
                    ActivityAssistantBinding binding2 = assistantActivity.binding;
                    if (binding2 != null) {
                        EditText etQuery2 = binding2.etQuery;
                        Editable editable2 = etQuery2.getText();
                        if (editable2 != null) {
                            // The field is cleared before sending, but queryStr already holds a
                            // trimmed copy, so clearing does not change the text passed to
                            // sendQuery.
                            editable2.clear();
                        }
                        assistantActivity.sendQuery(queryStr);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            case 2: {
                AssistantActivity activity2 = activity;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                intent.putExtra("android.speech.extra.PROMPT", "Ask about your transactions...");
                try {
                    // The recognizer result returns to the activity tagged with request code 202.
                    // If no app can handle the intent, the exception is caught and a toast is
                    // shown instead of a crash.
                    activity2.startActivityForResult(intent, 202);
                } catch (Exception e) {
                    Toast.makeText(activity2, "Voice input is not supported on this device.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                // Preset prompts skip the text field and go straight to sendQuery.
                activity.sendQuery("Summarize today's sales");
                break;
            }
            case 4: {
                activity.sendQuery("Did I receive a payment from John?");
                break;
            }
            case 5: {
                activity.sendQuery("Check weekly collection");
                break;
            }
            case 6: {
                activity.sendQuery("List the last 3 payments");
                break;
            }
            default: {
                Context context = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");

                SpeechManager speechManager = SpeechManager.Companion.getInstance(context);
                TextToSpeech tts = speechManager.tts;
                if (tts != null) {
                    // Any speech in progress is stopped before re-initialisation is scheduled, and
                    // a null engine is skipped.
                    tts.stop();
                }

                speechManager.scheduleInit();
                break;
            }
        }
    }
}
