/*
 * Runs one of several suspend bodies, picked by switchId, each casting value1, value2 and value3
 * to the types it needs. Body 1 produces a channel flow into a fresh channel and re-emits it into
 * a sink. Body 2 registers a Uri and an input event with a registry. Body 3 combines the trackers
 * that apply to a cache holder and feeds distinct results to a listener. Any other id inserts a
 * supported-app row and confirms it with a toast.
 */
package app.rentanor

import android.widget.Toast
import com.fennenia.paymentbox.database.SupportedAppEntity
import app.data.CacheHolder
import app.cache.CacheListener
import app.coroutines.CallbackFlowSource
import app.coroutines.CombinedFlow
import app.coroutines.CoroutineUtils
import app.coroutines.DistinctFlow
import app.coroutines.FlowSource
import app.coroutines.FlowSink
import app.coroutines.ListenerSink
import app.coroutines.StateFlowSource
import app.coroutines.channels.ChannelProducer
import app.coroutines.internal.ChannelFlowSource
import app.coroutines.internal.FlowTask
import app.sources.SourceHolder
import app.data.TransactionRepository
import android.net.Uri
import android.view.InputEvent
import com.fennenia.paymentbox.ui.RentaNorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

// Suspend bodies run in a coroutine scope; switchId picks the body
class RentaNorCoroutine(
    val value1: Any?,
    val value2: Any?,
    val value3: Any?,
    val switchId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Leaves value1 null, which suits bodies that never read value1, such as body 1; bodies 2, 3
     * and the default cast value1 to a non-null type.
     */
    constructor(value2: Any?, value3: Any?, switchId: Int) : this(null, value2, value3, switchId)

    /** The form Java launches: the continuation slot is always null. */
    constructor(value1: Any?, value2: Any?, value3: Any?, continuation: Continuation<*>?, switchId: Int) : this(value1, value2, value3, switchId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0 -> {
                throw IllegalStateException("Not implemented")
            }

            1 -> {
                val collector = value2 as FlowSink
                val channelFlow = value3 as ChannelFlowSource
                val context = channelFlow.context
                // A capacity of -3 is produced with a capacity of -2
                val capacity = if (channelFlow.capacity == -3) -2 else channelFlow.capacity
                // The task wraps the channel flow so the producer runs it as its body.
                val task = FlowTask(channelFlow, null, 0)
                val channel = ChannelFactory.create(capacity, channelFlow.bufferOverflow, 4)
                // The flow's own context is merged into the calling scope's context, so the
                // producer runs under both.
                val producer = ChannelProducer(scope.newCoroutineContext(context), channel)
                // The producer is started before emitAll, so the channel is being filled while the
                // collector drains it.
                producer.start(3, producer, task)
                CoroutineUtils.emitAll(collector, producer, true)
            }

            2 -> {
                val holder = value1 as SourceHolder
                holder.registry.register(value2 as Uri, value3 as InputEvent)
            }

            3 -> {
                val cacheHolder = value2 as CacheHolder
                val repository = value1 as TransactionRepository
                // Only trackers whose appliesTo accepts this cache holder become flow sources.
                val matching = repository.trackers.filter { it.appliesTo(cacheHolder) }
                val flows: List<FlowSource> = matching.map { tracker ->
                    CallbackFlowSource(FlowTask(tracker, null, 5), EmptyCoroutineContext, -2, 1)
                }
                val flowArray = flows.toList().toTypedArray()
                val combined: FlowSource = CombinedFlow(flowArray, 1)
                // A StateFlowSource is passed through as it is; any other combined flow gets a
                // DistinctFlow wrapper.
                val distinct = if (combined !is StateFlowSource) DistinctFlow(combined) else combined
                // collect suspends until the flow ends, feeding each result to the listener
                // together with the cache holder.
                distinct.collect(ListenerSink(value3 as CacheListener, cacheHolder))
            }

            else -> {
                val packageName = value1 as String
                val appName = value2 as String
                val activity = value3 as RentaNorActivity
                // value1 is the package name, value2 the app name and value3 the activity; the row
                // is created with its flag set to true.
                val entity = SupportedAppEntity(packageName, appName, true)
                activity.repository.supportedAppDao.insertApp(entity)
                // The toast is shown only after insertApp returns, so a failed insert shows no
                // message.
                Toast.makeText(activity, "$appName added successfully", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
