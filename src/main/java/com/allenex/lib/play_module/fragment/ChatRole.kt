/*
 * Marks whether a chat message comes from the user or the AI.
 */
package com.allenex.lib.play_module.fragment

enum class ChatRole {
    User,
    AI
}
