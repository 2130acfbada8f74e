/*
 * Attaches tagged headless fragments to an activity's or parent fragment's FragmentManager, so a
 * Callback receives their onCreate, onDestroy and onActivityResult. A lookup first reuses a
 * fragment found by tag, then one still waiting in notCommitted; otherwise it queues a new add and
 * records it there until the fragment's onCreate removes it. The companion links the callback and
 * the fragment both ways, and each call replaces the fragment's callback, so the last Callback for
 * a tag wins.
 */
package androidx.live.lifecycle

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.WeakHashMap

class HolderFragment : Fragment() {

    private val liveData = MutableLiveData<Any>()

    companion object {
        private val HOLDER_TAG = HolderFragment::class.java.name
        private const val LOG_TAG = "HolderFragment"
        // Holders whose add is committed but not yet run, so a second call before it runs finds them.
        private val notCommitted = WeakHashMap<FragmentManager, HashMap<String, HolderFragment>>()

        // Repeated calls with the same tag on the same manager return the same fragment and rebind
        // it to the new callback.
        fun holderFragmentFor(activity: FragmentActivity, callback: Callback, tag: String): HolderFragment {
            val fragment = HolderFragmentManager().holderFragmentFor(activity, tag)
            callback.fragment = fragment
            fragment.callback = callback
            return fragment
        }

        fun holderFragmentFor(fragment: Fragment, callback: Callback, tag: String): HolderFragment {
            val fragment1 = HolderFragmentManager().holderFragmentFor(fragment, tag)
            callback.fragment = fragment1
            fragment1.callback = callback
            return fragment1
        }
    }

    private var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From onCreate on, findFragmentByTag can see this fragment, so it leaves the pending map,
        // which is keyed by the manager it was added to.
        notCommitted[parentFragmentManager]?.values?.remove(this)
        callback?.onCreate()
    }

    override fun onDestroy() {
        callback?.onDestroy()
        // Cleared after notifying, so no later event reaches a callback past destroy.
        callback = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callback?.onActivityResult(requestCode, resultCode, data)
    }

    fun post(block: () -> Unit) {
        // Observing with this fragment as owner delivers only while it is started. Once an earlier
        // post has set a value, an observer added while started gets that value at once, so the
        // block runs synchronously.
        liveData.observe(this, object : Observer<Any> {
            override fun onChanged(value: Any) {
                block()
                liveData.removeObserver(this)
            }
        })
        liveData.postValue("") // postValue 延后到主线程的下一次消息执行
    }


    /**
     * holderFragmentFor assigns fragment before attaching the callback, so the hooks can read it.
     */
    abstract class Callback {
        lateinit var fragment: HolderFragment

        open fun onCreate() {}

        open fun onDestroy() {}

        open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    }


    /**
     * Holds no state of its own, and a fresh one is made per call, so all sharing goes through
     * notCommitted.
     */
    class HolderFragmentManager {

        fun holderFragmentFor(activity: FragmentActivity, source: String): HolderFragment {
            return holderFragmentFor(activity.supportFragmentManager, source)
        }

        fun holderFragmentFor(parentFragment: Fragment, tag: String): HolderFragment {
            return holderFragmentFor(parentFragment.childFragmentManager, tag)
        }

        private fun holderFragmentFor(fm: FragmentManager, source: String): HolderFragment {
            var holder = findHolderFragment(fm, source)
            if (holder != null) {
                return holder
            }
            holder = createHolderFragment(fm, source)
            return holder
        }

        private fun findHolderFragment(fm: FragmentManager, source: String): HolderFragment? {
            // Lookups on a destroyed manager throw instead of returning null.
            if (fm.isDestroyed) {
                throw IllegalStateException("Can't findFragmentByTag from onDestroy")
            }
            val fragment = fm.findFragmentByTag(HOLDER_TAG + "_" + source)
            // A committed fragment takes precedence. The pending map is keyed by the bare source;
            // for example, "login" is looked up as HOLDER_TAG + "_login" first.
            return fragment as? HolderFragment ?: notCommitted[fm]?.get(source)
        }
        private fun createHolderFragment(fragmentManager: FragmentManager, source: String): HolderFragment {
            val holder = HolderFragment()
            // The add runs later, and commitAllowingStateLoss doesn't throw once the host has
            // saved its state.
            fragmentManager.beginTransaction().add(holder, HOLDER_TAG + "_" + source).commitAllowingStateLoss()
            // Recorded so that a call made before the transaction runs returns this holder instead
            // of adding a second one.
            notCommitted.getOrPut(fragmentManager) { HashMap() }[source] = holder
            return holder
        }
    }
}
