/*
 * Channel listener that prints each subscribed channel name and logs every event's text under
 * DataFromSocket.
 */
package pusher

import logging.AppLogger
import ie.a_2
import ie.d_2

class ChannelEventListener : a_2 {

    override fun b(channelName: String) {
        println("Subscribed_to_channel: $channelName")
    }

    override fun a(event: d_2?) {
        AppLogger.log("DataFromSocket", event.toString())
    }

}
