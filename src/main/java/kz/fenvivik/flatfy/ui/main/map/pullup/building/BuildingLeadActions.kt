/*
 * Decides from a Building's flags and phone list whether phone, chat or WhatsApp contact can be
 * offered. Phone needs both the flag and at least one usable number, while WhatsApp needs only a
 * number.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingContactPhone

/**
 * How the building's seller can be reached from its pull-up.
 */
class BuildingLeadActions(private val building: Building) {

    fun isPhoneAvailable(): Boolean = building.isLeadPhonesAvailable && phones(BuildingContactPhone.Target.PHONE).isNotEmpty()

    fun isChatAvailable(): Boolean = building.isLeadFormAvailable

    fun isWhatsAppAvailable(): Boolean = phones(BuildingContactPhone.Target.WHATSAPP).isNotEmpty()

    /**
     * Null and blank numbers are dropped; order and duplicates stay as in building.phones.
     */
    fun phones(target: BuildingContactPhone.Target): List<String> =
        building.phones.filter { it.target == target }.mapNotNull { it.number?.takeIf(String::isNotBlank) }
}
