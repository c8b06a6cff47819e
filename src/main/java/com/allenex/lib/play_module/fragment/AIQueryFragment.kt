/*
 * Runs a chat screen where a typed question is posted as a form request carrying account,
 * conversation and class fields, and the answer streams back as server-sent events. Each send
 * pushes a user message through updateMessage, and the stream listener fills in the AI message's
 * answer chunk by chunk and posts it again. The updateMessage observer either inserts the message
 * as a new row or refreshes the list, then scrolls to the last row. isGenerating goes true while a
 * stream runs and false when it ends, fails or is cancelled, and it toggles whether the input box
 * can be edited. Restart and becoming hidden clear the messages and cancel the stream; restart and
 * becoming visible start a fresh conversationId and reset num.
 */
package com.allenex.lib.play_module.fragment

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.allenex.lib.base_module.core.BaseEmptyViewFragment
import com.allenex.lib.base_module.data.BaseSp
import com.allenex.lib.base_module.http.OkHttpUtils
import com.allenex.lib.base_module.utils.ButtonUtils
import com.allenex.lib.base_module.view.BaseEditText
import com.allenex.lib.base_module.view.BaseImageView
import com.allenex.lib.base_module.view.BaseTextView
import com.allenex.lib.play_module.R
import com.allenex.lib.play_module.adapter.AiQueryMessageAdapter
import com.allenex.lib.play_module.bean.AIResultBean
import com.allenex.lib.play_module.utils.createAIMessage
import com.allenex.lib.play_module.utils.createUserMessage
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class AIQueryFragment : BaseEmptyViewFragment() {
    private var rlChatEmpty: RelativeLayout? = null
    private var chatRecyclerView: RecyclerView? = null
    private var inputQuery: BaseEditText? = null
    private var sendQuery: BaseImageView? = null
    private var reStart: BaseTextView? = null
    /**
     * Created in initData; setUserVisibleHint checks isInitialized before using it because that
     * callback may run before initData.
     */
    private lateinit var messageAdapter: AiQueryMessageAdapter

    //    会话ID
    private var conversationId: String = ""

    //    AI问答开始为0，
//    第一次提问拼接conversationId，num=0
//    开启新会话conversationId，num=0
//    每次提问+1
    private var num: Int = 0

//    班级
    private var cwCode: String = ""

    override fun getLayoutId(): Int {
        return R.layout.exo_fragment_aiquery
    }

    //    聊天内容
    val messages = mutableListOf<ChatMessage>()

    //    当前更新的消息
    val updateMessage = MutableLiveData<ChatMessage>()

    //    请求参数
    private val requestParams = HashMap<String, String>()

    //    流状态
    var eventSource: EventSource? = null
    /**
     * Its observer disables the input box while it is true, so only one question can be in
     * progress at a time.
     */
    var isGenerating: MutableLiveData<Boolean> = MutableLiveData()

    //    监听器
    private var messageEventListener: MessageEventSourceListener? = null

    override fun initView() {
        rlChatEmpty = mView.findViewById(R.id.aiquery_rl_chatempty)
        chatRecyclerView = mView.findViewById(R.id.chat_recycler_view)
        inputQuery = mView.findViewById(R.id.input_field)
        sendQuery = mView.findViewById(R.id.send_button)
        reStart = mView.findViewById(R.id.restart_chat)
    }

    /**
     * The value is read each time a request body is built, so calling this changes only questions
     * sent afterwards.
     */
    fun setCwCode(cwCode: String) {
        this.cwCode = cwCode
    }

    override fun initData() {
        inputQuery?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Whitespace-only text counts as empty, so the send button stays grey and disabled
            // until there is real text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().trim().isEmpty()) {
                    sendQuery?.setImageResource(R.mipmap.icon_input_send_gray)
                    sendQuery?.isEnabled = false
                } else {
                    sendQuery?.setImageResource(R.mipmap.icon_input_send_blue)
                    sendQuery?.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // The keyboard's send action does the same work as the send button; returning false leaves
        // the action unconsumed.
        inputQuery?.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                rlChatEmpty?.visibility = View.GONE
                chatRecyclerView?.visibility = View.VISIBLE
                // num is raised before the request is built, so the first question after a reset
                // sends num "1", the second "2", and so on.
                num += 1
                handleSend()
            }
            false
        }
        // Together with turning off horizontal scrolling, long input wraps onto up to 10 visible
        // lines instead of scrolling sideways.
        inputQuery?.setMaxLines(10)
        inputQuery?.setHorizontallyScrolling(false)
        ButtonUtils.setClickListener(sendQuery) {
            rlChatEmpty?.visibility = View.GONE
            chatRecyclerView?.visibility = View.VISIBLE
            num += 1
            handleSend()
        }
        ButtonUtils.setClickListener(reStart) {
//            重置聊天
            conversationId = System.currentTimeMillis().toString()
            num = 0
            messages.clear()
            // Null is ignored by the observer, so clearing the value stops the last message from
            // being delivered again.
            updateMessage.value = null
            messageAdapter.notifyDataSetChanged()
            rlChatEmpty?.visibility = View.VISIBLE
            chatRecyclerView?.visibility = View.GONE

//            取消生成
            eventSource?.cancel()
            // Re-enables the input at once instead of waiting for a stream callback.
            isGenerating.value = false
        }
        // The adapter shares the messages list, so every change to the list must be followed by a
        // notify call.
        messageAdapter = AiQueryMessageAdapter(activity, messages)
        chatRecyclerView?.adapter = messageAdapter
//        监听recyclerview触摸,发生触摸的时候收起软键盘
        chatRecyclerView?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Hides the keyboard on any touch and returns the default result, so scrolling and
            // item touches still work.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                hideKeyboard()
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        // A message that is already in the list is one being streamed in place, so the whole list
        // is refreshed; a new message is appended and inserted. Both paths scroll to the last row.
        updateMessage.observe(viewLifecycleOwner) {
            Log.d("AIQueryFragment", "updateMessage: $it")
            if (it != null) {
                if (messages.contains(it)) {
                    messageAdapter.notifyDataSetChanged()
                    chatRecyclerView?.apply {
//                        滚动到底部
                        scrollToBottomOfItem(chatRecyclerView!!, (adapter?.itemCount ?: 1) - 1,it)
                    }
                } else {
                    messages.add(it)
                    messageAdapter.notifyItemInserted(messages.size - 1)
                    chatRecyclerView?.apply {
//                        滚动到底部
                        scrollToBottomOfItem(chatRecyclerView!!, (adapter?.itemCount ?: 1) - 1,it)
                    }
                }
            }
        }
        isGenerating.observe(viewLifecycleOwner) {
            if (it) {
//                输入框不可用
                inputQuery?.isEnabled = false
            } else {
//                输入框可用
                inputQuery?.isEnabled = true
            }
        }
    }

    /**
     * Empty input does nothing. Otherwise the box is cleared and the user message is shown before
     * the stream starts. The AI message is not added here: it first appears when onOpen posts it.
     */
    private fun handleSend() {
        val questionText = inputQuery?.text.toString().trim()
        if (questionText.isNotEmpty()) {
            hideKeyboard()
            chatRecyclerView?.requestFocus()
            inputQuery?.setText("")
//            创建人类消息,并更新
            updateMessage.value = createUserMessage(questionText, MessageStatus.Finished)
            // setValue notifies the observer synchronously, so the user message is already in the
            // list; resetting to null keeps it from being delivered again.
            updateMessage.value = null
            requestAIAnswer(createAIMessage(questionText))
            isGenerating.value = true
        }
    }

    /**
     * Opens the stream straight away. The listener writes into answer slot answerIndex of this
     * message. eventSource keeps only the newest stream, so only that one can be cancelled.
     */
    private fun requestAIAnswer(message: ChatMessage) {
//        创建请求
        val request = Request.Builder()
            .url("https://chatai.example/cwai/api/chat/chatProcess")
            .addHeader("Accept", "text/event-stream")
            .post(getRequestFormBody(message.question)).build()
        val okHttpClient = OkHttpUtils.getAIOkHttpClient()
        val factory = EventSources.createFactory(okHttpClient)
        eventSource = factory.newEventSource(
            request,
            getEventSourceListener(message, message.answerIndex)
        )
    }

    /**
     * 功能描述: 构建表单请求体
     */
    fun getRequestFormBody(question: String): RequestBody {
        // requestParams is reused across questions, so it is cleared first and no field from the
        // previous question survives.
        requestParams.clear()
        requestParams.putAll(getAIParams(question))
        val builder = FormBody.Builder()
        // The HashMap's iteration order is not defined, so the order of the form fields is
        // arbitrary.
        for ((key, value) in requestParams) {
            builder.add(key, value)
        }
        return builder.build()
    }

    /**
     * Reads conversationId, num and cwCode at call time, so the request reflects their state at
     * the moment the question is sent. Null preference values are sent as empty strings.
     */
    fun getAIParams(question: String): Map<String, String> {
        val params = mapOf(
            //            账号
            "userCode" to (BaseSp.getInstance().userCode ?: ""),
//            会话
            "conversationId" to conversationId,
//            school/studentId
            "accountId" to (BaseSp.getInstance().accountId ?: ""),
//            班级服务代号
            "cwCode" to cwCode,
//            提问次数
            "num" to "$num",
//            学校服务代号
            "partnerId" to (BaseSp.getInstance().partnerId ?: ""),
//            提问内容
            "prompt" to question,
        )
        return params
    }

    private fun getEventSourceListener(
        message: ChatMessage,
        index: Int
    ): MessageEventSourceListener {
        // Replaces any earlier listener reference with the one for this request.
        messageEventListener = MessageEventSourceListener(message, index)
        return messageEventListener!!
    }

    /**
     * Handles one stream for one message. Its callbacks run off the main thread, which is why
     * every LiveData update here uses postValue. gptBuffer holds the whole reply received so far.
     */
    inner class MessageEventSourceListener(
        private val message: ChatMessage,
        private val index: Int
    ) : EventSourceListener() {

        //        gpt回复缓存
        private val gptBuffer = StringBuffer()

        //        更新再次消息
        private fun postUpdateMessage(status: MessageStatus, content: String) {
            // If index is out of range, the answer is left unchanged, but the message is still
            // posted.
            message.answerList.getOrNull(index)?.apply {
                this.status = status
                this.content = content
            }
            // The same message instance is posted each time, so the first post inserts the row and
            // later posts refresh it in place.
            updateMessage.postValue(message)
        }

        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            Log.d("AIQueryFragment", "onOpen: $response")
            isGenerating.postValue(true)
            // Posting the Waiting placeholder is what first adds the AI message to the list.
            postUpdateMessage(MessageStatus.Waiting, "正在生成中...")

        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            Log.d("AIQueryFragment", "onClosed: $eventSource")
            isGenerating.postValue(false)
//            如果没有回复内容
            message.answerList.getOrNull(index)?.apply {
                // Only a stream that closed while still Waiting or Sending with no text is turned
                // into an error; a finished answer is left alone.
                if (content.isEmpty() && (status == MessageStatus.Waiting || status == MessageStatus.Sending)) {
                    postUpdateMessage(MessageStatus.ERROR, "出错了！")
                }
            }
        }

        override fun onEvent(
            eventSource: EventSource,
            id: String?,
            type: String?,
            data: String
        ) {
            super.onEvent(eventSource, id, type, data)
            Log.d("AIQueryFragment", "onEvent: $data")
            isGenerating.postValue(true)
//            解析gpt的返回值
            val result: AIResultBean = try {
                JSON.parseObject(data, AIResultBean::class.java)
            } catch (e: Exception) {
                Log.d("AIQueryFragment", "Exception: $e")
                postUpdateMessage(MessageStatus.ERROR, "解析错误")
                eventSource.cancel()
                isGenerating.postValue(false)
                null
            } ?: return

//            添加回复内容
            try {
                // Each event carries only a delta. Deltas "Hel" and then "lo" produce posts of
                // "Hel" and then "Hello".
                val content = result.choices[0].delta.content
                gptBuffer.append(content)
//            finish_reason为stop时表示回复结束
                if (result.choices[0].finishReason.equals("stop")) {
                    postUpdateMessage(MessageStatus.Finished, gptBuffer.toString())
                } else {
                    postUpdateMessage(MessageStatus.Sending, gptBuffer.toString())
                }
            } catch (e: Exception) {
                // A chunk without choices or delta ends the stream and keeps the text received so
                // far in the error state.
                postUpdateMessage(MessageStatus.ERROR, gptBuffer.toString())
                eventSource.cancel()
                isGenerating.postValue(false)
            }
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            super.onFailure(eventSource, t, response)
            Log.d("AIQueryFragment", "onFailure: ${t?.message ?: response?.message}")
            isGenerating.postValue(false)
            message.answerList.getOrNull(index)?.apply {
                // The contains check stops a message that was cleared by a restart or by hiding
                // the fragment from being re-added by the observer. A failure while Waiting shows
                // the generic error text; a failure while Sending keeps the partial text.
                if (messages.contains(message) && (status == MessageStatus.Waiting || status == MessageStatus.Sending)) {
                    postUpdateMessage(MessageStatus.ERROR, if (status == MessageStatus.Waiting) "出错了！" else content)
                }
            }
        }
    }

    private fun hideKeyboard() {
        val context = activity
        val manager: InputMethodManager =
            context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }

    /**
     * Becoming visible starts a new conversation: the id comes from the current time, num resets
     * and input is enabled. Becoming hidden clears the chat, shows the empty state and cancels the
     * stream.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {//当前fragment对用户可见
//            重置聊天
            conversationId = System.currentTimeMillis().toString()
            num = 0
            isGenerating.value = false
        } else {//当前fragment对用户不可见
//            重置聊天
            messages.clear()
            if (::messageAdapter.isInitialized) messageAdapter.notifyDataSetChanged()
            // postValue is used rather than setValue, so the null arrives on the main thread
            // later.
            updateMessage.postValue(null)
            rlChatEmpty?.visibility = View.VISIBLE
            chatRecyclerView?.visibility = View.GONE
//            取消生成
            eventSource?.cancel()
        }
    }

    //解析字符串,泛型
    inline fun <reified T> String.parseObject(): T {
        // A reified-type wrapper around fastjson parseObject, so the target class can be inferred
        // from the call site.
        return JSON.parseObject(this, T::class.java)
    }

}
