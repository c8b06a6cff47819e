/*
 * Runs a fixed sequence of liveness tasks frame by frame. process starts the current task on its
 * first frame and rejects frames with no face or with several faces. It moves to the next task
 * once the current one reports success, and the listener hears each step.
 */
package com.allenex.lib.facecheck_module.facedetect.core.core

import com.google.mlkit.vision.face.Face

/**
 * 活体检测：依次执行检测任务，每帧把检测到的人脸交给当前任务
 */
class LivenessDetector(vararg tasks: DetectionTask) {

    private val tasks = tasks.asList()
    private var taskIndex = 0
    /**
     * -1 matches no index, so the first frame after construction or reset starts task 0.
     */
    private var lastTaskIndex = -1
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * 处理一帧中检测到的人脸
     */
    fun process(faces: List<Face>?) {
        // Past the last task getOrNull yields null, so frames are ignored until reset.
        val task = tasks.getOrNull(taskIndex) ?: return
        if (taskIndex != lastTaskIndex) {
            lastTaskIndex = taskIndex
            task.start()
            listener?.onTaskStarted(task)
        }
        if (faces.isNullOrEmpty()) {
            listener?.onTaskFailed(task, ERROR_NO_FACE)
            return
        }
        if (faces.size > 1) {
            listener?.onTaskFailed(task, ERROR_MULTI_FACES)
            return
        }
        // Unfinished or rejected frames leave taskIndex alone, so a task keeps its progress across
        // faceless frames.
        if (task.process(faces[0])) {
            listener?.onTaskCompleted(task, taskIndex == tasks.lastIndex)
            taskIndex++
        }
    }

    /**
     * 从第一个任务重新开始
     */
    fun reset() {
        taskIndex = 0
        lastTaskIndex = -1
    }

    interface Listener {
        fun onTaskStarted(task: DetectionTask)

        fun onTaskCompleted(task: DetectionTask, isLastTask: Boolean)

        fun onTaskFailed(task: DetectionTask, code: Int)
    }

    companion object {
        const val ERROR_NO_FACE = 0
        const val ERROR_MULTI_FACES = 1
    }
}
