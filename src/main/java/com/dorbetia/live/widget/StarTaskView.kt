/*
 * Shows a star-task badge with a stage level icon and number, the current task icon with its
 * progress, a brief done mark when the task changes, and a level-up animation. updateView binds a
 * whole entry at once, while updateTaskView and updateLevelView show an overlay first and apply
 * the new values after a delay. Delays run in a coroutine scope, and UI changes switch back to the
 * main thread. currentTask and taskJob are shared, so a newer call cancels a pending task update.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.animview.svga.setSource
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.star.LiveStarTask
import com.dorbetia.live.bean.star.StarEntry
import com.dorbetia.live.databinding.ViewStarTaskBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StarTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Only the children of this scope are cancelled on detach, so the scope itself stays usable if
     * the view is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Inflation happens on the first access through any view getter and attaches the layout to
     * this LinearLayout.
     */
    private val binding: ViewStarTaskBinding by lazy {
        ViewStarTaskBinding.inflate(layoutInflater, this, true)
    }
    private val ivDone get() = binding.ivDone
    private val ivLevel get() = binding.ivLevel
    private val tvLevel get() = binding.tvLevel
    private val tvTask get() = binding.tvTask
    private val ivTask get() = binding.ivTask

    /**
     * updateView sets this at once, but updateTaskView sets it only after its one-second delay, so
     * the duplicate check compares against the task last shown.
     */
    private var currentTask: LiveStarTask? = null
    private var taskJob: Job? = null

    fun updateView(item: StarEntry) {
        // Cancelling first stops a pending task update from later overwriting the entry bound
        // here.
        taskJob?.cancel()
        this.currentTask = item.task
        ivDone.visibility = View.GONE
        ivDone.clear()
        ivLevel.setSource(item.stageIcon ?: "", QiniuUtils.WIDTH_200)
        tvLevel.text = item.level.toString()
        item.task?.apply {
            ivTask.setSource(icon, QiniuUtils.WIDTH_200)
            // Sub type 4 shows only the icon; others show progress over target, e.g. progress 3
            // and target 10 give "3/10".
            if (subType == 4) {
                tvTask.visibility = View.GONE
            } else {
                tvTask.visibility = View.VISIBLE
                tvTask.text = "${progress}/${target}"
            }
        }
        if (item.task == null) {
            tvTask.visibility = View.GONE
            ivTask.loadImage(R.drawable.live_icon_all_star_task_finish)
        }
        // These run last, so the level icon ends at the versioned width-200 URL and the label at
        // stageLv, replacing the level value set above.
        ivLevel.loadImage(QiniuUtils.getVersionUrl(item.stageIcon, QiniuUtils.WIDTH_200))
        tvLevel.text = "${item.stageLv}"
    }

    fun updateTaskView(task: LiveStarTask) {
        //任务任务id 等级没变就不更新view
        if (currentTask?.id == task.id && currentTask?.level == task.level) {
            return
        }
        // The done mark stays for one second; a newer call cancels the earlier job, so only the
        // newest task is applied.
        ivDone.setImageResource(R.drawable.star_task_done)
        ivDone.visibility = View.VISIBLE
        taskJob?.cancel()
        taskJob = scope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                ivDone.visibility = View.GONE
                ivTask.setSource(task.icon, QiniuUtils.WIDTH_200)
                if (task.subType == 4) {
                    tvTask.visibility = View.GONE
                } else {
                    tvTask.visibility = View.VISIBLE
                    tvTask.text = "${task.progress}/${task.target}"
                }
                // A zero target hides the progress text even when the sub type would show it.
                if (task.target == 0) tvTask.visibility = GONE
                this@StarTaskView.currentTask = task
            }
        }
    }

    fun updateLevelView(item: LevelUp) {
        binding.ivLevelUp.run {
            Glide.with(this@StarTaskView).asGif().load(R.drawable.live_star_level_up).into(this)
            setImageResource(R.drawable.live_star_level_up)
            visibility = View.VISIBLE
        }
        // This job is not kept in taskJob, so updateView does not cancel it and only detaching
        // does; after two seconds it applies the new level and hides the overlay.
        scope.launch {
            delay(2000)
            withContext(Dispatchers.Main) {
                // Without a new division the stage icon is left as it was.
                item.newDivision?.apply { ivLevel.setSource(icon, QiniuUtils.WIDTH_200) }
                tvLevel.text = item.newLevel.toString()
                binding.ivLevelUp.visibility = View.GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling the scope's jobs stops pending delayed hides, so they never touch a detached view.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }
}
