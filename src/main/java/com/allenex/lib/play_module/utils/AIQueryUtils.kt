/*
 * Builds ChatMessage objects for the two chat roles. Each starts with exactly one ChatContent
 * entry, and answerIndex points at that entry. A user message keeps its text as both the question
 * and that single answer. An AI message starts with an empty Waiting entry by default.
 */
package com.allenex.lib.play_module.utils

import com.allenex.lib.play_module.fragment.ChatContent
import com.allenex.lib.play_module.fragment.ChatMessage
import com.allenex.lib.play_module.fragment.ChatRole
import com.allenex.lib.play_module.fragment.MessageStatus

/**
 * 创建用户消息
 * @param content 消息内容
 * @param status 消息状态，默认为发送中
 * @param createDate 创建时间，默认为当前时间
 */
fun createUserMessage(
    content: String,
    status: MessageStatus = MessageStatus.Sending,

    createDate: Long = System.currentTimeMillis()
): ChatMessage {
    val msg = ChatMessage(
        role = ChatRole.User,
        question = content,
        createDate = createDate
    )
    // The user's text is stored a second time as the only answer entry, carrying the given status.
    msg.answerList.add(ChatContent(content, status))
    // Selects the entry just added, which is index 0 when answerList started empty.
    msg.answerIndex = 0
    return msg
}

/**
 * 创建AI消息
 * @param question 问题
 * @param content 消息内容，默认为空
 * @param status 消息状态，默认为等待中
 */
fun createAIMessage(
    question: String,
    content: String = "",
    status: MessageStatus = MessageStatus.Waiting
): ChatMessage {
    val msg = ChatMessage(
        role = ChatRole.AI,
        question = question
    )
    // With the defaults this is a placeholder: an empty string in Waiting status.
    msg.answerList.add(ChatContent(content, status))
    msg.answerIndex = 0
    return msg
}
