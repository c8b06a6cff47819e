/*
 * Holds one answer text and its status, which starts as Waiting.
 */
package com.allenex.lib.play_module.fragment

data class ChatContent(
      var content: String,
      var status: MessageStatus = MessageStatus.Waiting,
)
