package kz.fenvivik.flatfy.ui.common.extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Offers [deepLink] to the apps that share text.
 */
fun Fragment.shareDeepLink(deepLink: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, deepLink)
    startActivity(Intent.createChooser(send, null))
}

/**
 * Hands each value to [action] while [owner] is at least resumed.
 */
fun <T> Flow<T>.observe(owner: LifecycleOwner, action: (T) -> Unit): Job =
    owner.lifecycleScope.launchWhenResumed { collect { action(it) } }

/**
 * Hands the first value to [action] once [owner] is at least resumed.
 */
fun <T> Flow<T>.observeOnce(owner: LifecycleOwner, action: (T) -> Unit): Job =
    owner.lifecycleScope.launchWhenResumed { action(first()) }
