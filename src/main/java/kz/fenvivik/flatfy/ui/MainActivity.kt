package kz.fenvivik.flatfy.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.main.MainFragment

/**
 * The launcher: shows [MainFragment] and hands it back presses; with no screen open over the tabs,
 * back closes the app.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activityFragmentContainer, MainFragment())
                .commit()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val mainFragment = supportFragmentManager.findFragmentById(R.id.activityFragmentContainer) as? MainFragment
                // With a screen open, an unhandled back has already closed it through the router.
                val screenOpen = mainFragment?.currentFragment != null
                if (mainFragment?.onBackPressed() != true && !screenOpen) finish()
            }
        })
    }
}
