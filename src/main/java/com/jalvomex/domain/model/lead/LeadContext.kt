package com.jalvomex.domain.model.lead

/**
 * Which ways of contacting the seller an object offers.
 */
interface LeadContext {
    val isLeadPhoneCallAvailable: Boolean
    val leadPhones: List<String>
    val isLeadWhatsAppAvailable: Boolean
    val isLeadMessageAvailable: Boolean
    val isShareAvailable: Boolean
}
