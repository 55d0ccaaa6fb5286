package kz.fenvivik.flatfy.ui.ask

import android.widget.EditText
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.user.UserMessage
import com.jalvomex.sdk.JalvomexSdkMainCoroutineScope
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.validation.EmailValidator
import com.jalvomex.sdk.validation.PhoneValidator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.setPhoneDigitsInput
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * A question form: the user's name, phone and e-mail (filled from the signed-in user) and the
 * question. It can be sent with a name, a valid phone, a question and, if one is given, a valid
 * e-mail; once sent the "question sent" screen opens.
 */
abstract class AskFormViewModel(
    protected val mainRouter: MainRouter,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    private val name = MutableStateFlow(userRepository.userContacts.fullName.orEmpty())
    private val phone = MutableStateFlow(userRepository.userContacts.phone.orEmpty())
    private val email = MutableStateFlow(userRepository.userContacts.email.orEmpty())
    private val question = MutableStateFlow("")

    fun getName(): String = name.value

    fun setName(value: String) {
        name.value = value
    }

    fun getPhone(): String = phone.value

    fun setPhone(value: String) {
        phone.value = value
    }

    fun getEmail(): String = email.value

    fun setEmail(value: String) {
        email.value = value
    }

    fun setupPhoneInput(input: EditText) = input.setPhoneDigitsInput()

    fun handleQuestionInput(text: CharSequence?) {
        question.value = text?.toString().orEmpty()
    }

    fun isSendBtnEnabled(): Flow<Boolean> = combine(name, phone, email, question) { name, phone, email, question ->
        name.isNotBlank() && PhoneValidator.isValid(phone.trim()) && (email.isBlank() || EmailValidator.isValid(email.trim())) &&
            question.isNotBlank()
    }

    /**
     * The message this form sends about its building, layout or developer.
     */
    protected abstract fun message(name: String, phone: String, email: String?, question: String): UserMessage

    private var sending: Job? = null

    /**
     * Sends the question even when the form closes at once (the send outlives the screen).
     */
    fun sendQuestion() {
        val message = message(name.value.trim(), phone.value.trim(), email.value.trim().ifBlank { null }, question.value.trim())
        sending = JalvomexSdkMainCoroutineScope.launch(handler) { userRepository.sendUserMessage(message) }
    }

    /**
     * Closes the form; once a question sent from it reaches the server, the "question sent" screen
     * opens over the screen under the form, whichever comes first.
     */
    override fun exit() {
        mainRouter.exit()
        val sending = sending ?: return
        JalvomexSdkMainCoroutineScope.launch {
            sending.join()
            if (!sending.isCancelled) mainRouter.runCommands(Forward(Screens.Ask.success))
        }
    }
}
