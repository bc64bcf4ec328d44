/*
 * Builds the splash view and drives its looping loading progress bar. createView must run first,
 * as it assigns the binding read by getSplashAdContainer, startProgressAnimation and the delayed
 * callbacks. SplashFlags checks there choose the loading text and any delayed business ID write,
 * and startProgressAnimation keeps the animator that cancelAnimator stops.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.obsadex.play.databinding.ActivitySplashBinding
import com.cszs.freemusicasyoulike.R
import com.hncj.android.ad.repository.localcache.AdConfigCache

class SplashAdView : SplashAdContract {
    /**
     * Assigned only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySplashBinding
    private var animator: ObjectAnimator? = null

    /**
     * 将协议 ID 控件的文本设置为业务 ID
     */
    private fun setAgreementIdText(splashAdView: SplashAdView) {
        splashAdView.binding.root.findViewById<TextView>(R.id.tv_agreement_id)
            .text = AdConfigCache.getBusinessId().toString()
    }

    /**
     * 控件存在时，将协议 ID 控件的文本设置为业务 ID
     */
    private fun setAgreementIdTextSafe(splashAdView: SplashAdView) {
        // Unlike setAgreementIdText, does nothing when the layout has no tv_agreement_id view.
        splashAdView.binding.root.findViewById<TextView>(R.id.tv_agreement_id)?.let {
            it.text = AdConfigCache.getBusinessId().toString()
        }
    }

    /**
     * 消耗触摸事件，阻止 SeekBar 的拖动操作
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

    /**
     * 检查网络状态
     */
    private fun checkNetwork(context: Context) {
        // Runs after the flag branches, so when offline this message replaces whatever loading
        // text they set.
        if (!NetworkMonitor.isConnected(context)) {
            binding.loadingLayout.tvLoading.text = "请检查网络连接！！"
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun createView(context: Context): View {
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))

        // 根据不同的标志设置不同的初始化行为
        when {
            // Only the first matching branch runs: the third needs none of flags A to E, so the
            // else covers C, D or E without A or B.
            SplashFlags.isFlagA() -> {
                // 显示应用名称和加载提示
                binding.loadingLayout.tvLoading.text = context.getString(R.string.app_name) + "加载中..."
            }
            SplashFlags.isFlagB() -> {
                // 显示加载提示，并在延迟后设置协议 ID 文本
                binding.loadingLayout.tvLoading.text = "加载中..."
                // The 200 ms post defers the write to the view's message queue instead of running
                // it during createView.
                binding.root.postDelayed({ setAgreementIdText(this) }, 200)
            }
            !SplashFlags.isFlagC() && !SplashFlags.isFlagD() && !SplashFlags.isFlagE() -> {
                binding.loadingLayout.tvLoading.text = "正在加载中..."
            }
            else -> {
                // 延迟后设置协议 ID 文本
                binding.root.postDelayed({ setAgreementIdTextSafe(this) }, 200)
            }
        }

        // Returning true consumes every touch, so the bar cannot be dragged.
        if (SplashFlags.isFlagF()) {
            // 禁用 SeekBar 的拖动操作
            (binding.loadingLayout.progressBar as SeekBar).setOnTouchListener { view, event -> consumeTouch(view, event) }
        }

        // 执行网络检查
        checkNetwork(context)
        return binding.root
    }

    override fun onDetach() {
        // 空实现
    }

    override fun getSplashAdContainer(): FrameLayout {
        return binding.splashAdContainer
    }

    override fun cancelAnimator() {
        // 取消动画
        animator?.cancel()
    }

    override fun startProgressAnimation() {
        // 启动进度条的进度动画
        animator = ObjectAnimator.ofInt(binding.loadingLayout.progressBar, "progress", 0, 100).apply {
            // One pass from 0 to 100 takes 10 seconds, then restarts at 0 endlessly until
            // cancelAnimator is called.
            duration = 10_000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        // 根据标志设置动画更新监听器，业务 ID 可用时只显示一次
        if (SplashFlags.isFlagG() || SplashFlags.isFlagH() ||
            SplashFlags.isFlagI() || SplashFlags.isFlagJ()
        ) {
            // The captured flag makes the listener write tv_business_id at most once, on the first
            // frame where the business ID is non-empty; later frames skip it.
            var flag = true
            animator?.addUpdateListener {
                if (AdConfigCache.getBusinessId().isNotEmpty() && flag) {
                    flag = false
                    binding.root.findViewById<TextView>(R.id.tv_business_id)?.text = AdConfigCache.getBusinessId()
                }
            }
        }
    }


}
