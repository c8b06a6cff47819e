/*
 * Scrolls a chat list to a given row after the next layout pass, so that the bottom of that row is
 * visible even when the row is taller than the list.
 */
@file:JvmName("AiQueryFragmentKt")

package com.allenex.lib.play_module.fragment

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun scrollToBottomOfItem(recyclerView: RecyclerView, position: Int,message: ChatMessage) {
    Log.d("AIQueryFragment", "scrollToBottomOfItem: position = $position")
    // Deferred with post so that a row that was just inserted has been laid out before its view is
    // looked up.
    recyclerView.post {
        try {
            // A layout manager that is not a LinearLayoutManager throws here, and the catch block
            // falls back to a plain scrollToPosition.
            val manager = recyclerView.layoutManager as LinearLayoutManager
//            找到对应位置的view
            val view =
                manager.findViewByPosition(position)
//           view是否有效
            if (view != null) {
                // For example, a row 1500 px tall in a 1000 px list gives topMargin 500; an offset
                // of -500 puts the row's top 500 px above the list, so its bottom lines up with
                // the list's bottom.
                if (view.height > recyclerView.height) {
//                    锚定在 item 的底部
                    val topMargin =
                        view.height - recyclerView.height
                    Log.d("AIQueryFragment", "scrollToBottomOfItem: topMargin = $topMargin")
                    manager.scrollToPositionWithOffset(position, -topMargin)
                } else {
                    Log.d("AIQueryFragment", "scrollToBottomOfItem: position = $position !!!")
//          滚动到底部
                    recyclerView.scrollToPosition(position)
                }
            } else {
                // The row has no view yet, for example because it is off screen, so a plain scroll
                // brings it into view.
                Log.d("AIQueryFragment", "scrollToBottomOfItem: view is null")
                recyclerView.scrollToPosition(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("AIQueryFragment", "scrollToBottomOfItem: $e")
            recyclerView.scrollToPosition(position)
        }
    }

}
