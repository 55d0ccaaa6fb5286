/*
 * Ways of acting on a listing's seller: call, WhatsApp, message, share.
 */
package com.jalvomex.domain.model.lead

enum class LeadAction {
    CALL,
    WHATSAPP,
    MESSAGE,
    SHARE
}
