/*
 * Holds one chat turn with its question and alternative answers. answerIndex picks the answer
 * shown, and an out-of-range index gives empty content and Waiting.
 */
package com.allenex.lib.play_module.fragment

data class ChatMessage(
    val role: ChatRole,
    val question: String,
    val answerList: MutableList<ChatContent> = mutableListOf(),
    var answerIndex: Int = -1,
    var createDate: Long = System.currentTimeMillis()
) {
    fun getCurrentContent():String{
        return answerList.getOrNull(answerIndex)?.content ?: ""
    }
    fun getCurrentStatus():MessageStatus{
        return answerList.getOrNull(answerIndex)?.status ?: MessageStatus.Waiting
    }
}
