/*
 * Runs one chat-completion request for the stored prompts and temperature as a coroutine body.
 * invokeSuspend looks up the configured provider and its API key through AiServiceManager and
 * picks the request helper from the provider's ordinal. It returns the helper's result, or null
 * when no key is set or the call throws. invoke and create build a fresh copy that carries the
 * same four fields for each run, so one instance can be started more than once.
 */
package app.ai;

import android.content.Context;
import android.util.Log;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AiCompletionTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String systemPrompt;
   public final String userMessage;
   public final double temperature;
   public final Context context;

   @Override
   public final Object invoke(Object value, Object completion) {
      // Every invocation runs on a new copy bound to the given continuation; the value argument is
      // ignored and Unit is passed as the resume result.
      return ((AiCompletionTask)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public AiCompletionTask(Context context, String systemPrompt, String userMessage, double temperature, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.systemPrompt = systemPrompt;
      this.userMessage = userMessage;
      this.temperature = temperature;
   }

   @Override
   public final Object invokeSuspend(Object result){
      // Rethrows a failed resume result before any request work starts.
      ResultKt.throwOnFailure(result);
      Context context = this.context;
      AiProvider provider = AiServiceManager.getProvider(context);
      String apiKey = AiServiceManager.getApiKey(context, provider);
      String modelName = provider.modelName;
      String displayName = provider.displayName;

      String url;
      String message;
      // An empty key ends the run with a warning and no network call.
      if (apiKey.length() == 0) {
         Log.w("AiServiceManager", "No API key configured for provider: " + displayName);
         return null;
      } else {
         try {
            // The case numbers follow the declaration order of AiProvider (0 is the first
            // constant, 4 the fifth), so reordering or inserting enum constants changes which
            // endpoint each provider reaches.
            switch (provider.ordinal()) {
               case 0:
                  url = "https://integrate.api.nvidia.com/v1/chat/completions";
                  return AiServiceManager.callChatCompletions(url, apiKey, modelName, this.systemPrompt, this.userMessage, this.temperature);
               case 1:
                  // This provider has its own helper that takes no URL; the other four share
                  // callChatCompletions and differ only in the endpoint string.
                  return AiServiceManager.callGemini(apiKey, modelName, this.systemPrompt, this.userMessage, this.temperature);
               case 2:
                  url = "https://api.openai.com/v1/chat/completions";
                  return AiServiceManager.callChatCompletions(url, apiKey, modelName, this.systemPrompt, this.userMessage, this.temperature);
               case 3:
                  url = "https://api.groq.com/openai/v1/chat/completions";
                  return AiServiceManager.callChatCompletions(url, apiKey, modelName, this.systemPrompt, this.userMessage, this.temperature);
               case 4:
                  url = "https://api.deepseek.com/chat/completions";
                  return AiServiceManager.callChatCompletions(url, apiKey, modelName, this.systemPrompt, this.userMessage, this.temperature);
               default:
                  throw new NoWhenBranchMatchedException();
            }
         } catch (Exception e) {
            message = "Error executing AI completion with " + displayName + ": " + e.getMessage();
            Log.e("AiServiceManager", message, (Throwable)e);
            return null;
         }
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The copy shares the field values of this instance and differs only in its continuation.
      return (Continuation)(new AiCompletionTask(this.context, this.systemPrompt, this.userMessage, this.temperature, completion));
   }
}
