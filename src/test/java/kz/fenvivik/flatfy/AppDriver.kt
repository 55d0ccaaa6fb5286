package kz.fenvivik.flatfy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvomex.domain.error.AuthRequestRequireConfirmationException
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.auth.AuthCredentials
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import com.jalvomex.stubserver.StubApiServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kz.fenvivik.flatfy.core.AndroidConfig
import kz.fenvivik.flatfy.core.platform.AndroidPlatformStorage
import kz.fenvivik.flatfy.di.Injection
import kz.fenvivik.flatfy.ui.MainActivity
import kz.fenvivik.flatfy.ui.auth.AuthFragment
import kz.fenvivik.flatfy.ui.auth.confirm.AuthConfirmFragment
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.main.MainFragment
import kz.fenvivik.flatfy.ui.main.listing.ListingFragment
import kz.fenvivik.flatfy.ui.main.listing.apartments.ApartmentsFragment
import kz.fenvivik.flatfy.ui.main.profile.ProfileFragment
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the started app as a user would in the tests: taps, text, and waiting for what the
 * stand-in server answers. The app starts [onboarded] unless told otherwise.
 */
class AppDriver(onboarded: Boolean = true) {

    init {
        if (onboarded) onboardingPassed()
    }

    val main: MainFragment = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .supportFragmentManager.fragments.single() as MainFragment

    val current: Fragment? get() = main.currentFragment

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("The app never got there")
    }

    fun <T : Any> waitFor(value: () -> T?): T {
        var found: T? = null
        waitUntil { value().also { found = it } != null }
        return found!!
    }

    /**
     * The first shown fragment of type [T], at any depth.
     */
    inline fun <reified T : Fragment> find(): T? = all(main.parentFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.isResumed }

    fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Taps after a pause, so debounced buttons take the tap.
     */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    inline fun <reified T : Fragment> page(): T = main.childFragmentManager.fragments.filterIsInstance<T>().single()

    fun Fragment.view(id: Int): View = requireView().findViewById(id)

    fun Fragment.text(id: Int): String = (view(id) as TextView).text.toString()

    fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /**
     * The list of the listing's sale page, once it shows rows.
     */
    fun saleList(): RecyclerView {
        tap(main.view(R.id.btnMainListing))
        val listing = page<ListingFragment>()
        tap((listing.view(R.id.containerMainListingTabs) as ViewGroup).children.first { (it as TabListing).tabType == ListingTabType.SALE })
        val list = listing.childFragmentManager.fragments.filterIsInstance<ApartmentsFragment>().single().view(R.id.rvListingPage) as RecyclerView
        waitUntil { list.adapter!!.itemCount > 0 }
        return list
    }

    /**
     * The row at [position] of [list], scrolled to.
     */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /**
     * Makes [name] the app's country from the profile tab.
     */
    fun chooseCountry(name: String) {
        tap(main.view(R.id.btnMainJalvomex))
        val profile = page<ProfileFragment>()
        tap(profile.view(R.id.btnProfileSettingsCountry))
        tap(current!!.requireView().withText(name)!!)
        waitUntil { current == null && profile.text(R.id.btnProfileSettingsCountry) == "Country: $name" }
    }

    /**
     * Signs in from the profile tab as the stand-in server's user, the wrong [codes] first.
     */
    fun signIn(vararg codes: String = arrayOf("1234"), onWrongCode: () -> Unit = {}) {
        tap(main.view(R.id.btnMainJalvomex))
        tap(page<ProfileFragment>().view(R.id.btnProfileAuthorize))
        authorize(*codes, onWrongCode = onWrongCode)
    }

    /**
     * Fills the open sign-in screen with the stand-in server's user and [codes].
     */
    fun authorize(vararg codes: String = arrayOf("1234"), onWrongCode: () -> Unit = {}) {
        val auth = current as AuthFragment
        (auth.view(R.id.inputAuthPhoneEmail) as EditText).setText("+77010000000")
        tap(auth.view(R.id.btnAuthSignIn))
        waitUntil { current is AuthConfirmFragment }
        val confirm = current as AuthConfirmFragment
        codes.forEach { code ->
            (confirm.view(R.id.inputAuthConfirmCode) as EditText).setText(code)
            tap(confirm.view(R.id.btnAuthConfirm))
            if (code != "1234") onWrongCode()
        }
        waitUntil { current !is AuthConfirmFragment && current !is AuthFragment }
    }
}

/**
 * Has the app keep, as it does at the onboarding's end, that its onboarding was gone through.
 */
fun onboardingPassed() = sdkStorage().setString(UserStorageKey.ONBOARDING_PASSED, AndroidConfig().version)

/**
 * The SDK's stored settings, as the app keeps them; written before a start, they are read by it.
 */
fun sdkStorage() = UserStorage(AndroidPlatformStorage(RuntimeEnvironment.getApplication(), "jalvomex_sdk"), Json)

/**
 * Signs [contact] in to [sdk] (the app's unless told) with the code the stand-in server sends.
 */
fun signInToSdk(
    sdk: JalvomexSdk = Injection.component(RuntimeEnvironment.getApplication()).sdk(),
    contact: String = "+77010000000",
    type: AuthContactType = AuthContactType.PHONE,
) = runBlocking {
    try {
        sdk.userRepository.requestSignIn(contact, type)
    } catch (expected: AuthRequestRequireConfirmationException) {
    }
    sdk.userRepository.signIn(AuthCredentials(contact, type, 1234))
}

/**
 * Runs the stand-in API server on the port the build passes to the tests, for each test.
 */
class StubServerRule : ExternalResource() {
    lateinit var server: StubApiServer

    override fun before() {
        server = StubApiServer.start(System.getProperty("jalvomex.api.port")!!.toInt())
    }

    override fun after() = server.stop()
}
