/*
 * One parsed chunk of a streamed AI answer. It holds a list of choices, and each choice holds a
 * delta with a piece of text plus a finish reason. The list and the delta stay null when they are
 * not set.
 */
package com.allenex.lib.play_module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * AI问答流中的一段
 */
public class AIResultBean implements Serializable {
    private List<Choice> choices;

    public List<Choice> getChoices() {
        return choices;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public static class Choice implements Serializable {
        private Delta delta;
        /**
         * Fastjson maps the JSON key finish_reason to this field; the field starts as an empty
         * string, so a chunk without that key gives "" rather than null.
         */
        @com.alibaba.fastjson.annotation.JSONField(name = "finish_reason")
        private String finishReason = "";

        public Delta getDelta() {
            return delta;
        }

        public void setDelta(Delta delta) {
            this.delta = delta;
        }

        public String getFinishReason() {
            return finishReason;
        }

        public void setFinishReason(String finishReason) {
            this.finishReason = finishReason;
        }
    }

    public static class Delta implements Serializable {
        /**
         * Has no default, so a delta without text leaves this null rather than "".
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
