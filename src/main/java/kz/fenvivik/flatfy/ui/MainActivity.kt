package kz.fenvivik.flatfy.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.main.MainFragment

/**
 * The launcher: shows [MainFragment] and hands it back presses; when it doesn't handle one, the
 * app closes.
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
                if (mainFragment?.onBackPressed() != true) finish()
            }
        })
    }
}
