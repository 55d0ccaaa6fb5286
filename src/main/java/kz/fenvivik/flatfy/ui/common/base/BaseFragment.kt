package kz.fenvivik.flatfy.ui.common.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.fenvivik.flatfy.R

/**
 * The base of the app's screens: its view comes from [binding]; [setupViews] runs once the view
 * exists; [onBackPressed] says whether the screen handled a back press; [animatedTransition]
 * holds its enter, exit, pop-enter and pop-exit animations.
 */
abstract class BaseFragment : Fragment {

    constructor() : super()
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    abstract val binding: ViewBinding

    open val animatedTransition: IntArray = intArrayOf(
        R.anim.fade_in_medium,
        R.anim.fade_out_medium,
        R.anim.fade_in_medium,
        R.anim.fade_out_medium,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    open fun setupViews() = Unit

    open fun onBackPressed(): Boolean = false
}
