/*
 * finishPage is false when omitted; as a plain class it compares by identity.
 */
package com.talvetra.miraimind.event

class RefreshDraftEvent(val finishPage: Boolean = false)
