// Stand-in for the customer-support chat library (Intercom bubble; no registry serves it): keeps the
// config and, when attached, shows a plain launcher bubble that opens nothing outside the app.
package com.obvomex.chatlibrary

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import chat.ChatConfig

class AMSChatViewImpl(private val activity: Activity) {
    var chatConfig: ChatConfig? = null
        private set
    var bubble: TextView? = null
        private set

    fun setChatConfig(config: ChatConfig) {
        chatConfig = config
    }

    /** Puts the chat bubble on the activity's content, bottom end. */
    fun attach(host: Activity, owner: LifecycleOwner) {
        val content = host.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = TextView(host).apply {
            text = "Chat"
            contentDescription = "chat_bubble"
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.END
            )
        }
        content.addView(view)
        bubble = view
    }
}
