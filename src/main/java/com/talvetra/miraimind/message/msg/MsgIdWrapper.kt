/*
 * Carries just an immutable message id, with no further logic.
 */
package com.talvetra.miraimind.message.msg

class MsgIdWrapper(val msgId: String)
