/*
 * Runs a chat about the shop's payments in which each question is sent to the AI provider along
 * with a text summary built from the database. onCreate makes a repository from the database and
 * wires every button and chip to AssistantClickListener by a kind number. Spoken questions return
 * through onActivityResult. sendQuery shows the question at once, then, in the lifecycle scope,
 * builds the figures, waits for askModel, and shows and speaks the reply. The messages list is the
 * only chat history, and each change submits a fresh copy of it to the adapter.
 */
package com.fennenia.paymentbox.ui

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.AssistantClickListener
import app.actions.ChatAdapter
import app.actions.ChatMessage
import app.actions.ItemDiffCallback
import app.ai.AiServiceManager
import app.data.TransactionRepository
import app.notifications.SpeechManager
import com.fennenia.paymentbox.database.AppDatabase
import com.fennenia.paymentbox.databinding.ActivityAssistantBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** A chat about the shop's own payments, answered by the AI provider and spoken aloud. */
class AssistantActivity : AppCompatActivity() {
    lateinit var binding: ActivityAssistantBinding
    private lateinit var repository: TransactionRepository
    /**
     * The adapter is created with the activity and shows whatever list addMessage last submitted.
     */
    private val chatAdapter = ChatAdapter(ItemDiffCallback.INSTANCE)
    /**
     * This is the full conversation in order. It lives only as long as this activity instance.
     */
    private val messages = ArrayList<ChatMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssistantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val db = AppDatabase.getDatabase(applicationContext, lifecycleScope)
        repository = TransactionRepository(db.transactionDao(), db.supportedAppDao())

        binding.rvChat.layoutManager = LinearLayoutManager(this)
        binding.rvChat.adapter = chatAdapter
        // The kinds are AssistantClickListener's: 0 back, 1 send, 2 voice, 3 to 6 sample
        // questions, 7 restart the speech engine.
        binding.btnBack.setOnClickListener(AssistantClickListener(this, 0))
        binding.btnSend.setOnClickListener(AssistantClickListener(this, 1))
        binding.btnVoice.setOnClickListener(AssistantClickListener(this, 2))
        binding.chipTodaySales.setOnClickListener(AssistantClickListener(this, 3))
        binding.chipPaymentFrom.setOnClickListener(AssistantClickListener(this, 4))
        binding.chipWeekly.setOnClickListener(AssistantClickListener(this, 5))
        binding.chipLastPayments.setOnClickListener(AssistantClickListener(this, 6))
        binding.btnRestartSpeech.setOnClickListener(AssistantClickListener(this, 7))
    }

    /** The voice input's result (request 202): its first recognised text is sent as a question. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 202 is used, so a cancelled recognition or any
        // other request falls through. A blank or missing first result sends nothing.
        if (requestCode == 202 && resultCode == RESULT_OK) {
            val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (!spoken.isNullOrBlank()) {
                sendQuery(spoken)
            }
        }
    }

    /** Shows the question, asks the AI provider with the shop's figures, shows and speaks the answer. */
    fun sendQuery(text: String) {
        addMessage(ChatMessage(text, true))
        // The coroutine belongs to the lifecycle scope, so leaving the screen cancels a pending
        // request and no reply is added afterwards.
        lifecycleScope.launch {
            // shopFigures is evaluated before askModel is called, so every database read finishes
            // first. The model receives the figures block, a blank line, then "Question: " and the
            // text. A null reply counts as failure.
            val reply = AiServiceManager.askModel(this@AssistantActivity, SYSTEM_PROMPT, shopFigures() + "\n\nQuestion: " + text, 0.3)
            if (reply != null) {
                addMessage(ChatMessage(reply, false))
                SpeechManager.getInstance(applicationContext).speak(reply)
            } else {
                addMessage(ChatMessage("Sorry, I could not reach the AI service. Please check your API key in Settings.", false))
            }
        }
    }

    private fun addMessage(message: ChatMessage) {
        messages.add(message)
        // A new copy is submitted each time, so the adapter's diff compares two different list
        // objects rather than one mutated list with itself. The scroll waits for the commit
        // callback, so the newest row exists when it is scrolled to.
        chatAdapter.submitList(ArrayList(messages)) { binding.rvChat.scrollToPosition(messages.size - 1) }
    }

    /** Today's, this week's and this month's received totals and the recent received payments. */
    private suspend fun shopFigures(): String {
        val dao = repository.transactionDao
        // Every period start keeps the time of day of today's start and changes only the date.
        val today = MainActivity.todayStartMillis()
        // Setting DAY_OF_WEEK to the locale's firstDayOfWeek moves back within the current week.
        // For example, a Wednesday in a Sunday-first locale becomes the Sunday three days earlier,
        // and the Sunday itself stays put.
        val week = Calendar.getInstance().apply {
            timeInMillis = today
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }.timeInMillis
        // Day 1 of the same month: for example, the 17th becomes the 1st.
        val month = Calendar.getInstance().apply {
            timeInMillis = today
            set(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        // first() takes one snapshot of the flow. Debits and fraud-flagged rows are dropped before
        // take, so up to 20 credits are listed, in the flow's own order.
        val recent = repository.transactionsFlow.first()
            .filter { !it.isDebit && !it.isFraud }
            .take(RECENT_PAYMENTS)
            .joinToString("\n") {
                "- Rs. ${MainActivity.formatAmount(it.amount)} from ${it.sender ?: "unknown sender"} via ${it.appName} at ${time.format(Date(it.timestamp))}"
            }
        // Each total falls back to 0.0 when the query emits null, so an empty period reads Rs. 0.
        // With no recent credits the list reads "none". trim removes the raw string's leading and
        // trailing line breaks.
        return """
Current time: ${time.format(Date())}
Received today: Rs. ${MainActivity.formatAmount(dao.getTodayCollectionFlow(today).first() ?: 0.0)}
Received this week: Rs. ${MainActivity.formatAmount(dao.getWeeklyTotalFlow(week).first() ?: 0.0)}
Received this month: Rs. ${MainActivity.formatAmount(dao.getMonthlyTotalFlow(month).first() ?: 0.0)}
Recent payments received, newest first:
${recent.ifEmpty { "none" }}
""".trim()
    }

    private companion object {
        /**
         * Caps how many payment lines go into each prompt.
         */
        const val RECENT_PAYMENTS = 20
        const val SYSTEM_PROMPT = "You are the payment assistant of a small shop. Answer the owner's question " +
            "from the shop's figures given with it, in at most 3 short sentences that read well aloud. " +
            "Do not use markdown symbols."
    }
}
