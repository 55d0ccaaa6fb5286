/*
 * Hosts a pager of main pages that is switched only through custom buttons, which route into a
 * bottom navigation view. A button click calls handleTabOpen, which sets the bottom view's
 * selected item. That view's listener moves the pager without animation, and the pager's page
 * callback then highlights the matching button, tells the view model and fades the pager in. For
 * the listing and favorites pages, a callback stored by handleTabOpen runs half a second later.
 * The injected navigator holder holds this fragment's navigator only between onResume and onPause.
 */
package kz.fenvivik.flatfy.ui.main

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMainBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.extensions.visible

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment(R.layout.fragment_main) {
    override val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)

    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var mainNavigatorHolder: NavigatorHolder
    /**
     * Created once on first use, so the same navigator is set again on every resume.
     */
    private val mainNavigator: Navigator by lazy {
        MainNavigator(this)
    }

    private val adapterMainPages by lazy {
        MainPagesAdapter(this)
    }

    /**
     * Replaced on every handleTabOpen call, so a call without a callback clears any earlier one.
     */
    var mainMenuItemChanged: (() -> Unit)? = null

    /**
     * Null when the container holds no fragment or one that is not a BaseFragment.
     */
    val currentFragment: BaseFragment?
        get() = childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? BaseFragment

    override fun setupViews() {
        Insettie.applyTo(
            arrayOf<View>(binding.cardMainNavigationButtons),
            Insettie.navigationBar
        )

        binding.setupPager()
        binding.setupBottomNavigation()
        binding.setupAddRealty()
        viewModel.scheduleInitialWorker(activity)
    }

    private fun FragmentMainBinding.setupBottomNavigation() {
        bottomNavMain.setOnItemSelectedListener {
            // The menu item's order is used as the page index, so menu order must match the
            // adapter's page positions; for example, the item with order 2 opens page 2.
            pagerMain.setCurrentItem(it.order, false)
            viewModel.hidePullUp()
            true
        }

        // Disable 'bottomNavMain' elements.
        cardMainNavigationButtons.setOnTouchListener { view, event ->
            view.performClick()
            true
        }
        btnMainMap.isCheckable = true
        btnMainListing.isCheckable = true
        btnMainFavorites.isCheckable = true
        btnMainJalvomex.isCheckable = true

        // These clicks pass no callback, so they clear any pending mainMenuItemChanged.
        btnMainMap.setOnClickListener { handleTabOpen(R.id.bottomNavMenuMap) }
        btnMainListing.setOnClickListener { handleTabOpen(R.id.bottomNavMenuListing) }
        btnMainFavorites.setOnClickListener { handleTabOpen(R.id.bottomNavMenuFavorites) }
        btnMainJalvomex.setOnClickListener { handleTabOpen(R.id.bottomNavMenuJalvomex) }
    }


    private fun FragmentMainBinding.setupPager(): ViewPager2.OnPageChangeCallback {
        return pagerMain.run {
            adapter = adapterMainPages
            // Swiping is off, so pages change only through setCurrentItem from the bottom
            // navigation listener.
            isUserInputEnabled = false
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3

            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    handleBottomTabChanged(position)

                    // Each selection restarts the pager at full transparency and fades it back in.
                    alpha = 0f
                    animate()
                        ?.alpha(1f)
                        ?.start()
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                override fun onPageScrollStateChanged(state: Int) {}
            }

            registerOnPageChangeCallback(callback)
            callback
        }
    }

    private fun handleBottomTabChanged(position: Int) {
        // Assumes the page position equals the menu item's index, the same match that the
        // order-based call in setupBottomNavigation relies on.
        val item = binding.bottomNavMain.menu.getItem(position)
        selectButton(item.itemId)
        viewModel.handleBottomTabChanged(item.itemId)

        // Lazy loading ListingFragment on page switching
        if (item.itemId == R.id.bottomNavMenuListing || item.itemId == R.id.bottomNavMenuFavorites) {
            // If the view has no lifecycle owner, the callback never runs; if that lifecycle ends
            // within the delay, the coroutine is cancelled.
            binding.root.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                delay(500L)
                // The field is read after the delay, so a handleTabOpen call during those 500 ms
                // decides which callback runs, or whether any runs.
                mainMenuItemChanged?.invoke()
            }
        }
    }

    /**
     * The Jalvomex button shows its state by swapping its icon, not through isSelected.
     */
    private fun unselectAll() {
        binding.btnMainMap.isSelected = false
        binding.btnMainListing.isSelected = false
        binding.btnMainFavorites.isSelected = false
        binding.btnMainJalvomex.setIconResource(R.drawable.ic_menu_logo_default)
    }

    /**
     * An unknown id leaves every button unselected; the sort popup is hidden on every tab change.
     */
    private fun selectButton(menuId: Int) {
        unselectAll()

        when (menuId) {
            R.id.bottomNavMenuMap -> binding.btnMainMap.isSelected = true
            R.id.bottomNavMenuListing -> binding.btnMainListing.isSelected = true
            R.id.bottomNavMenuFavorites -> binding.btnMainFavorites.isSelected = true
            R.id.bottomNavMenuJalvomex -> binding.btnMainJalvomex.setIconResource(R.drawable.ic_menu_logo_active)
        }

        viewModel.hideSortPopup()
    }

    fun handleTabOpen(menuId: Int, onMainMenuItemChanged: (() -> Unit)? = null) {
        mainMenuItemChanged = onMainMenuItemChanged

        // Animation will call from 'bottomNavMain.setOnItemSelectedListener'
        binding.bottomNavMain.selectedItemId = menuId
    }

    private fun FragmentMainBinding.setupAddRealty() {
        btnMainAddRealty.apply {
            // This only shows the button and never hides it, so its starting visibility comes from
            // the layout.
            if (viewModel.isRealtyFormAvailable()) visible()
            setOnClickListener { viewModel.openAddRealtyForm() }
        }
    }

    /// Lifecycle
    override fun onResume() {
        super.onResume()
        mainNavigatorHolder.setNavigator(mainNavigator)
    }

    override fun onPause() {
        super.onPause()
        mainNavigatorHolder.removeNavigator()
    }

    /**
     * Returns true only when the child consumed the press; otherwise it tells the view model and
     * returns false. With no child, it returns false without telling the view model.
     */
    override fun onBackPressed(): Boolean {
        val fragment = currentFragment ?: return false
        if (fragment.onBackPressed()) return true
        viewModel.onBackPressed()
        return false
    }

}
