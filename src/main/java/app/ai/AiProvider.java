/*
 * Lists the selectable AI providers, each with a label used in log messages and the model id sent
 * in requests; the constant order is the ordinal that AiCompletionTask switches on.
 */
package app.ai;

public enum AiProvider {
    NVIDIA_NIM("NVIDIA NIM (LLaMA 3.1)", "meta/llama-3.1-8b-instruct"),
    GOOGLE_GEMINI("Google Gemini (1.5 Flash)", "gemini-1.5-flash"),
    OPENAI("OpenAI (GPT-4o mini)", "gpt-4o-mini"),
    GROQ("Groq (LLaMA 3.3 70B)", "llama-3.3-70b-versatile"),
    DEEPSEEK("DeepSeek (V3 Chat)", "deepseek-chat");

    public final String displayName;
    public final String modelName;

    AiProvider(String displayName, String modelName) {
        this.displayName = displayName;
        this.modelName = modelName;
    }
}
